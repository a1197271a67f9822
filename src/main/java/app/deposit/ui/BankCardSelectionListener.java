/*
 * Single-method callback contract that receives the card bottom-sheet fragment it concerns.
 */
package app.deposit.ui;

import io.nordadex.stadroid.wallet.presentation.fiat.deposit.BankCardBottomSheetFragment;

public interface BankCardSelectionListener {
    void onCardSelected(BankCardBottomSheetFragment fragment);
}
