/*
 * One static MultiCallback slot, null until a caller assigns it.
 */
package typeface;

import callbacks.MultiCallback;

/** Typeface factory in use (library copy); none is installed. */
public final class TypefaceFactory {
    public static MultiCallback impl;
}
