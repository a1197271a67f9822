/*
 * Holds a copy of the given items, a position, and a selected flag that the constructor always
 * sets to false. Equality and hash use the items and the flag but not the position, so two states
 * that differ only in position compare equal.
 */
package app.diffing;

import java.util.ArrayList;
import java.util.List;

public final class ItemListState {
  public ItemListState(final List items, int position) {
    this.items = new ArrayList<>();
    this.selected = false;
    this.items.addAll(items);
    this.position = position;
  }

  @Override
  public boolean equals(Object even) {
    if (!(even instanceof ItemListState)) {
      return false;
    }
    final ItemListState thatState = (ItemListState) even;
    return (this.items.equals(thatState.items)) && (this.selected == thatState.selected);
  }

  @Override
  public int hashCode() {
    return this.items.hashCode() ^ Boolean.valueOf(selected).hashCode();
  }

  @Override
  public String toString() {
    return "{ " + this.items + " }";
  }

  public final ArrayList items;
  public final int position;
  public final boolean selected;
}
