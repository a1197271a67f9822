/*
 * Mutable row and column pair, both zero after construction.
 */
package app.geometry;

import bounds.Bounded;

public final class Position implements Bounded {

    public int row;
    public int column;

    public Position() {

    }
}
