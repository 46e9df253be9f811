package app.reflect

import java.io.Serializable

/**
 * Base class to be extended by lambdas
 */
abstract class LambdaImpl<out R>(arity: Int) : FunctionBase<R>, Serializable {
    override val arity: Int = arity

    /**
     * The text comes from Reflection.factory, not from the subclass.
     */
    override fun toString(): String = Reflection.factory.renderLambdaToString(this)
}
