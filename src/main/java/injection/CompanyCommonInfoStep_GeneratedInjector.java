package injection;

/**
 * Hilt_CompanyCommonInfoStep casts its fragment component to this and calls it once on attach.
 */
public interface CompanyCommonInfoStep_GeneratedInjector {
  void injectCompanyCommonInfoStep();
}
