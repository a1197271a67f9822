package stepsdi;

/**
 * Hilt_SoftwareSecondFactorStepsConfigureFragment casts its fragment component to this and calls it once on attach.
 */
public interface SoftwareSecondFactorStepsConfigureFragment_GeneratedInjector {
  void injectSoftwareSecondFactorStepsConfigureFragment();
}
