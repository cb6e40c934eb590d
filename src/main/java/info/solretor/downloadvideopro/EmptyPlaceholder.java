/*
 * Declares a package-private class with no fields or behavior beyond an empty constructor.
 */
package info.solretor.downloadvideopro;

class EmptyPlaceholder {
    EmptyPlaceholder() {
    }
}
