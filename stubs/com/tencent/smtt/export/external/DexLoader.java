// Stand-in for the X5/TBS web engine's com.tencent.smtt.export.external.DexLoader: calls methods of
// classes found through a class loader by name.
package com.tencent.smtt.export.external;

public class DexLoader
{
    private final ClassLoader classLoader;

    public DexLoader(final ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    /**
     * Returns the method's result, or null when the class or method is missing or the call throws.
     */
    public Object invokeMethod(final Object target, final String className, final String methodName, final Class<?>[] parameterTypes, final Object... args) {
        try {
            return this.classLoader.loadClass(className).getMethod(methodName, parameterTypes).invoke(target, args);
        }
        catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
