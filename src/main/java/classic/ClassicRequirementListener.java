package classic;

/**
 * Hilt_ClassicMethodRequirementFragment casts its fragment component to this and calls it once on attach.
 */
public interface ClassicRequirementListener {
  void onRequirementReady();
}
