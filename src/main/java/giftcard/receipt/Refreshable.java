/*
 * Declares a single refresh operation with no arguments and no result.
 */
package giftcard.receipt;

public interface Refreshable {
   void refresh();
}
