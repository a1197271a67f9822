/*
 * Dimensions plus three axis offsets and a depth, all ints.
 */
package app.geometry;

public final class ExtendedDimensions extends Dimensions {

    public int offsetX;
    public int offsetY;
    public int offsetZ;
    public int depth;
}
