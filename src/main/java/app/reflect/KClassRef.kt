/*
 * Marker interface for class references that adds nothing beyond KAnnotated.
 */
package app.reflect

import app.reflect.types.KAnnotated

interface KClassRef : KAnnotated
