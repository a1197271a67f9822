/*
 * Dimensions plus horizontal and vertical offsets, all public ints.
 */
package app.geometry;

public final class OffsetDimensions extends Dimensions {

    public int offsetX;
    public int offsetY;

}
