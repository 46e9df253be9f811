/*
 * Marker type with no methods; the adapter casts stored delegates to ViewTypeDelegate.
 */
package ui.delegate;

public interface ItemDelegate<T>
{
}
