// Stand-in for the FloatWindow library (com.github.yhaolpz:FloatWindow, not served): FloatWindow,
// the windows by tag and the builder (a_2) that makes one. Only the default tag is used.
package c.i.a;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import c.i.a.b.l;

public class b_2 {
    static final String TAG = "default_float_window_tag";

    /**
     * The built windows by tag. Destroying a window removes it from here.
     */
    public static Map<String, l> a = new HashMap<>();

    /**
     * The window under the default tag, or null when there is none.
     */
    public static l a() {
        return a.get(TAG);
    }

    /**
     * Collects what the window is made of; build (a()) makes it under the default tag.
     */
    public static class a_2 {
        public Context a;
        public View b;
        public int c_4;
        public int f;
        public int g;
        public c.i.a.a.a_2 j;
        public int k;
        public int l;
        public boolean o;

        public a_2(Context context) {
            a = context.getApplicationContext();
        }

        /**
         * A second window under a tag that is still taken is rejected.
         */
        public void a() {
            if (b_2.a.containsKey(TAG)) {
                throw new IllegalArgumentException("FloatWindow of this tag is already built: destroy it first");
            }
            b_2.a.put(TAG, new l(this));
        }
    }
}
