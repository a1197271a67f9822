package injection;

/**
 * Hilt_CompanyRegisteredInfoStep casts its fragment component to this and calls it once on attach.
 */
public interface CompanyRegisteredInfoStep_GeneratedInjector {
  void injectCompanyRegisteredInfoStep();
}
