package app.banking.callbacks;

/**
 * Single callback with no arguments, signalling a completed submission.
 */
public interface BankingActionListener {
    void onSubmitted();
}
