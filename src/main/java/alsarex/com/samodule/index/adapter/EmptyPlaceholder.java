/*
 * An empty package-private class with no fields or methods.
 */
package alsarex.com.samodule.index.adapter;

class EmptyPlaceholder {
}
