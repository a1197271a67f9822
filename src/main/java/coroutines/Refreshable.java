package coroutines;

/**
 * Hilt_WithdrawDepositTransactionsFragment casts its fragment component to this and calls it once on attach.
 */
public interface Refreshable {
  void refresh();
}
