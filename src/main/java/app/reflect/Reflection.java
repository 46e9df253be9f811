/*
 * Chooses one ReflectionFactory when the class loads and routes class references through it. It
 * uses Kotlin's full reflection factory when that class can be loaded and built, otherwise the
 * basic factory.
 */
package app.reflect;

import app.reflect.types.TypeReference;

public class Reflection {
        /**
         * Set once in static initialization; every call to classReference shares this instance.
         */
        public static final ReflectionFactory factory = reflectionFactory();

        public static TypeReference classReference(Class javaClass) {
                return Reflection.factory.classReference(javaClass);
        }

        // Uses the full reflection implementation when it is available, otherwise the basic factory.
        static ReflectionFactory reflectionFactory() {
                ReflectionFactory result;

                try {
                        // Loading, instantiating or casting can each fail; those four exception
                        // types select the basic factory, while any other throwable propagates.
                        Class factoryClass = Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl");
                        Object instance = factoryClass.newInstance();
                        result = (ReflectionFactory) instance;
                } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {
                        result = new ReflectionFactory();
                }

                return result;
        }
}
