/*
 * Single mutable integer value that implements Bounded.
 */
package app.geometry;

import bounds.Bounded;

public final class Radius implements Bounded {

    public int value;
}
