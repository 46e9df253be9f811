package app.reflect.types

/**
 * Reflection for types
 */
interface TypeReference<T> : KAnnotated
