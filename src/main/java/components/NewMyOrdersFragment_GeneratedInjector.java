package components;

/**
 * Hilt_NewMyOrdersFragment casts its fragment component to this and calls it once on attach.
 */
public interface NewMyOrdersFragment_GeneratedInjector {
  void onRefresh();
}
