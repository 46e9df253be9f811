package app.reflect;

import app.reflect.types.TypeReference;

/**
 * The Kotlin runtime's basic reflection factory (used when kotlin-reflect is absent), plus class
 * references of this package.
 */
public class ReflectionFactory extends kotlin.jvm.internal.ReflectionFactory {

    public TypeReference classReference(Class javaClass) {
        return new ClassReferenceImpl(javaClass);
    }
}
