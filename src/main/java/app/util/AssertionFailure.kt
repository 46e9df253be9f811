/*
 * Subclasses Error, so catch blocks for Exception do not intercept it.
 */
package app.util

class AssertionFailure(message: String) : Error(message)
