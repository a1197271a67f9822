/*
 * Callback that receives the options bottom sheet when an option is selected.
 */
package app.banking.callbacks;

import io.nordadex.stadroid.profile.banking.presentation.BankIdMoreOptionBottomSheet;

public interface BankIdSheetListener {
    void onSheetOptionSelected(BankIdMoreOptionBottomSheet sheet);
}
