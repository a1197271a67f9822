package history;

/**
 * Hilt_SwapsHistoryFragment casts its fragment component to this and calls it once on attach.
 */
public interface Refreshable {
  void refresh();
}
