/*
 * Start, end and top integer insets that implement Bounded.
 */
package app.geometry;

import bounds.Bounded;

public final class Margins implements Bounded {

    public int start;
    public int end;
    public int top;
}
