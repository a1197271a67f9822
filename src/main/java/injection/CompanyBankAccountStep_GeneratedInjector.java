package injection;

/**
 * Hilt_CompanyBankAccountStep casts its fragment component to this and calls it once on attach.
 */
public interface CompanyBankAccountStep_GeneratedInjector {
  void injectCompanyBankAccountStep();
}
