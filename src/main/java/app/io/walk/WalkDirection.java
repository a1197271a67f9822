/*
 * Walk orders for FileTreeWalk; createEntry depends on this constant order.
 */
package app.io.walk;

public enum WalkDirection {
    TOP_DOWN,
    BOTTOM_UP
}
