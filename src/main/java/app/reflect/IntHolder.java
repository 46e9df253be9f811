package app.reflect;

import java.io.Serializable;

/**
 * A mutable int wrapped as a reference type, so a closure can share and change a single value.
 */
public final class IntHolder implements Serializable {

        public int value = 0;

        @Override
        public String toString() {
                // Prints only the number, for example "5".
                return String.valueOf(this.value);
        }
}
