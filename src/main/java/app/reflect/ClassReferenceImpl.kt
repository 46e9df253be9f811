package app.reflect

import app.reflect.types.TypeReference

/**
 * Stub implementation of class type
 * @property jClass Class Java class
 */
class ClassReferenceImpl(val jClass: Class<*>) : TypeReference<Any>, KClassRef {
    /**
     * Equality and hashCode both go through javaObjectType, so equal references always hash alike.
     */
    override fun equals(other: Any?): Boolean =
            other is ClassReferenceImpl && jClass.kotlin.javaObjectType == other.jClass.kotlin.javaObjectType

    override fun hashCode(): Int = jClass.kotlin.javaObjectType.hashCode()

    override val annotations: List<Annotation>
        get() = jClass.annotations.toList()

    override fun toString(): String = "$jClass (Kotlin reflection is not available)"
}
