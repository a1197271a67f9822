package profileinjection;

/**
 * Hilt_PersonalInformationFragment casts its fragment component to this and calls it once on attach.
 */
public interface PersonalInformationFragment_GeneratedInjector {
  void onRetry();
}
