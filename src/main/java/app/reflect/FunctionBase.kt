package app.reflect

/**
 * A function object that knows its number of parameters: the Kotlin runtime's own FunctionBase.
 */
typealias FunctionBase<R> = kotlin.jvm.internal.FunctionBase<R>
