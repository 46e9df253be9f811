// Stand-in for two outside helpers under this obfuscated name: the FloatWindow library's Util
// (com.github.yhaolpz:FloatWindow, not served; screen sizes) and Kotlin's JvmClassMapping
// (the Java object type of a class reference).
package a.a.a.b;

import android.content.Context;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class f_2 {
    private f_2() {
    }

    /**
     * The Java class of the reference, boxed for primitives (javaObjectType).
     */
    public static <T> Class<T> a(KClass<T> ref) {
        return JvmClassMappingKt.getJavaObjectType(ref);
    }

    /**
     * Screen height in pixels.
     */
    public static int h(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Screen width in pixels.
     */
    public static int i(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
