/*
 * Mutable x and y integer pair that implements Bounded.
 */
package app.geometry;

import bounds.Bounded;

public class Coordinates implements Bounded {

    public int x;
    public int y;
}
