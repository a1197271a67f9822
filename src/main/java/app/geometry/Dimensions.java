/*
 * Mutable width and height integers, both zero after construction.
 */
package app.geometry;

import bounds.Bounded;

public class Dimensions implements Bounded {

    public int width;
    public int height;

    public Dimensions() {

    }
}
