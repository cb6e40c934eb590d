/*
 * Declares an empty package-private class with no fields or methods.
 */
package info.solretor.downloadvideopro.adapter;

class EmptyPlaceholder {
}
