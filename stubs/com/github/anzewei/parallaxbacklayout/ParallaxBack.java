// Stand-in for ParallaxBack of the ParallaxBackLayout library (com.github.anzewei:parallaxbacklayout),
// which the registry does not serve: marks an activity whose content can be swiped away to go back.
package com.github.anzewei.parallaxbacklayout;

import com.github.anzewei.parallaxbacklayout.widget.ParallaxBackLayout;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ParallaxBack {

    /** The edge the swipe starts from. */
    Edge edge() default Edge.LEFT;

    /** Whether the swipe must start at the edge or may start anywhere. */
    EdgeMode edgeMode() default EdgeMode.EDGE;

    /** How the previous activity moves behind the swiped content. */
    Layout layout() default Layout.PARALLAX;

    enum Edge {
        LEFT(ParallaxBackLayout.EDGE_LEFT),
        RIGHT(ParallaxBackLayout.EDGE_RIGHT),
        TOP(ParallaxBackLayout.EDGE_TOP),
        BOTTOM(ParallaxBackLayout.EDGE_BOTTOM);

        private final int value;

        Edge(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    enum EdgeMode {
        FULLSCREEN(ParallaxBackLayout.EDGE_MODE_FULL),
        EDGE(ParallaxBackLayout.EDGE_MODE_DEFAULT);

        private final int value;

        EdgeMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    enum Layout {
        PARALLAX(ParallaxBackLayout.LAYOUT_PARALLAX),
        COVER(ParallaxBackLayout.LAYOUT_COVER),
        SLIDE(ParallaxBackLayout.LAYOUT_SLIDE);

        private final int value;

        Layout(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
