/*
 * Declares a single no-argument hook, checkMutation, for implementers.
 */
package app.market.depth;

public interface MutationCheck {

    void checkMutation();
}
