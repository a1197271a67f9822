package app.banking.callbacks;

/**
 * Single-method callback invoked when banking data has been updated.
 */
public interface BankingUpdateListener {
    void onBankingUpdated();
}
