package app.reflect

import a.a.a.b.f_2
import app.reflect.types.TypeReference

/**
 * Stub implementation of class type
 * @property jClass Class Java class
 */
class ClassReferenceImpl(val jClass: Class<*>) : TypeReference<Any>, KClassRef {
    /**
     * Equality and hashCode both go through f_2.a, so equal references always hash alike.
     */
    override fun equals(other: Any?): Boolean =
            other is ClassReferenceImpl && f_2.a(jClass.kotlin) == f_2.a(other.jClass.kotlin)

    override fun hashCode(): Int = f_2.a(jClass.kotlin).hashCode()

    override val annotations: List<Annotation>
        get() = jClass.annotations.toList()

    override fun toString(): String = "$jClass (Kotlin reflection is not available)"
}
