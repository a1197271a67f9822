/*
 * Single-method contract for objects that can be asked to refresh themselves through refresh().
 */
package addressbook;

public interface Refreshable {
   void refresh();
}
