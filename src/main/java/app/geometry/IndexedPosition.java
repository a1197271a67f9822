/*
 * Coordinates extended with a public mutable integer index.
 */
package app.geometry;

public final class IndexedPosition extends Coordinates {

    public int index;

}
