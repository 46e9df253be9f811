package app.reflect.types

/**
 * An element that carries annotations: Kotlin's KAnnotatedElement.
 */
typealias KAnnotated = kotlin.reflect.KAnnotatedElement
