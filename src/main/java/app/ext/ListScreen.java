/*
 * Maps each of ten list screens to the view-binder models shown when loading fails or returns
 * nothing. getErrorState builds the failure view. It uses the screen's title string, the shared
 * fail_connection message and a try_again button, plus a screen-specific wrapper that forwards to
 * the caller's click callback. getEmptyState builds the no-data view, with the button and action
 * slots left null, so it takes no callback. Both look strings up through the given Context, so a
 * null Context fails with a NullPointerException at the first getString.
 */
package app.ext;

import android.content.Context;

import com.exbito.app.R;

import app.ui.errorstate.ActionButtonState;
import app.ui.errorstate.ErrorStateViewBinder;
import app.ui.errorstate.ErrorStateViewModel;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public enum ListScreen {
    Notification,
    Swap,
    Transaction,
    Wallet,
    CharityHistory,
    BankCard,
    BankAccount,
    SecurityLog,
    Ticket,
    TransactionHistory;

    /**
     * Builds a new binder on every call, and the caller's callback is wrapped in this screen's own
     * RetryAction class. Every branch passes the same ActionButtonState: try_again text, null and
     * 6.
     */
    public final ErrorStateViewBinder getErrorState(Context context, Function0<Unit> actionButtonClick) {
        // Covers all ten constants. A constant later added to the enum without a branch here
        // reaches default and throws NoWhenBranchMatchedException.
        switch (this) {
            // Notification, Swap, Transaction, TransactionHistory, Wallet and CharityHistory pass
            // an icon resource and the size Dimensions.dpToPx(70), and end with 192.
            case Notification:
                return new ErrorStateViewBinder(new ErrorStateViewModel(context.getString(R.string.title_notification), context.getString(R.string.fail_connection), Integer.valueOf(R.drawable.ic_exchange), Dimensions.dpToPx(70), new ActionButtonState(context.getString(R.string.try_again), null, 6), new NotificationRetryAction(actionButtonClick), null, 192));
            case Swap:
                return new ErrorStateViewBinder(new ErrorStateViewModel(context.getString(R.string.swaps_history_title), context.getString(R.string.fail_connection), Integer.valueOf(R.drawable.ic_exchange), Dimensions.dpToPx(70), new ActionButtonState(context.getString(R.string.try_again), null, 6), new SwapRetryAction(actionButtonClick), null, 192));
            case Transaction:
                return new ErrorStateViewBinder(new ErrorStateViewModel(context.getString(R.string.transaction_history), context.getString(R.string.fail_connection), Integer.valueOf(R.drawable.ic_wallet), Dimensions.dpToPx(70), new ActionButtonState(context.getString(R.string.try_again), null, 6), new TransactionRetryAction(actionButtonClick), null, 192));
            // Same title, message, icon and button as Transaction; only the wrapper class differs.
            case TransactionHistory:
                return new ErrorStateViewBinder(new ErrorStateViewModel(context.getString(R.string.transaction_history), context.getString(R.string.fail_connection), Integer.valueOf(R.drawable.ic_wallet), Dimensions.dpToPx(70), new ActionButtonState(context.getString(R.string.try_again), null, 6), new TransactionHistoryRetryAction(actionButtonClick), null, 192));
            case Wallet:
                return new ErrorStateViewBinder(new ErrorStateViewModel(context.getString(R.string.title_wallet), context.getString(R.string.fail_connection), Integer.valueOf(R.drawable.ic_wallet), Dimensions.dpToPx(70), new ActionButtonState(context.getString(R.string.try_again), null, 6), new WalletRetryAction(actionButtonClick), null, 192));
            case CharityHistory:
                return new ErrorStateViewBinder(new ErrorStateViewModel(context.getString(R.string.donation_history), context.getString(R.string.fail_connection), Integer.valueOf(R.drawable.ic_charity), Dimensions.dpToPx(70), new ActionButtonState(context.getString(R.string.try_again), null, 6), new CharityHistoryRetryAction(actionButtonClick), null, 192));
            // BankCard, BankAccount, SecurityLog and Ticket pass a null icon and size 0, and end
            // with 204 rather than 192.
            case BankCard:
                return new ErrorStateViewBinder(new ErrorStateViewModel(context.getString(R.string.bank_cards), context.getString(R.string.fail_connection), null, 0, new ActionButtonState(context.getString(R.string.try_again), null, 6), new BankCardRetryAction(actionButtonClick), null, 204));
            case BankAccount:
                return new ErrorStateViewBinder(new ErrorStateViewModel(context.getString(R.string.bank_accounts), context.getString(R.string.fail_connection), null, 0, new ActionButtonState(context.getString(R.string.try_again), null, 6), new BankAccountRetryAction(actionButtonClick), null, 204));
            case SecurityLog:
                return new ErrorStateViewBinder(new ErrorStateViewModel(context.getString(R.string.security_logs), context.getString(R.string.fail_connection), null, 0, new ActionButtonState(context.getString(R.string.try_again), null, 6), new SecurityLogRetryAction(actionButtonClick), null, 204));
            case Ticket:
                return new ErrorStateViewBinder(new ErrorStateViewModel(context.getString(R.string.tickets), context.getString(R.string.fail_connection), null, 0, new ActionButtonState(context.getString(R.string.try_again), null, 6), new TicketRetryAction(actionButtonClick), null, 204));
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Returns a new binder per call. The button and action arguments are null in every branch, so
     * the empty view offers no retry.
     */
    public final ErrorStateViewBinder getEmptyState(Context context) {
        switch (this) {
            // Notification, Swap, Transaction and TransactionHistory pass a literal message string
            // instead of a resource looked up through context. Transaction and TransactionHistory
            // share the same literal.
            case Notification:
                return new ErrorStateViewBinder(new ErrorStateViewModel(context.getString(R.string.title_notification), "\u0645\u0648\u0631\u062f\u06cc \u0628\u0631\u0627\u06cc \u0646\u0645\u0627\u06cc\u0634 \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f .", Integer.valueOf(R.drawable.ic_notifications_black_32dp), Dimensions.dpToPx(70), null, null, null, 240));
            case Swap:
                return new ErrorStateViewBinder(new ErrorStateViewModel(context.getString(R.string.swaps_history_title), "\u062a\u0628\u062f\u06cc\u0644\u06cc \u0628\u0631\u0627\u06cc \u0646\u0645\u0627\u06cc\u0634 \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f .", Integer.valueOf(R.drawable.ic_exchange), Dimensions.dpToPx(70), null, null, null, 240));
            case Transaction:
                return new ErrorStateViewBinder(new ErrorStateViewModel(context.getString(R.string.transaction_history), "\u062a\u0631\u0627\u06a9\u0646\u0634\u06cc \u0628\u0631\u0627\u06cc \u0646\u0645\u0627\u06cc\u0634 \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f .", Integer.valueOf(R.drawable.ic_wallet), Dimensions.dpToPx(70), null, null, null, 240));
            case TransactionHistory:
                return new ErrorStateViewBinder(new ErrorStateViewModel(context.getString(R.string.transaction_history), "\u062a\u0631\u0627\u06a9\u0646\u0634\u06cc \u0628\u0631\u0627\u06cc \u0646\u0645\u0627\u06cc\u0634 \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f .", Integer.valueOf(R.drawable.ic_wallet), Dimensions.dpToPx(70), null, null, null, 240));
            // Wallet and CharityHistory use the shared empty_state_text resource while keeping
            // their icon, the 70dp size and the final 240.
            case Wallet:
                return new ErrorStateViewBinder(new ErrorStateViewModel(context.getString(R.string.title_wallet), context.getString(R.string.empty_state_text), Integer.valueOf(R.drawable.ic_wallet), Dimensions.dpToPx(70), null, null, null, 240));
            case CharityHistory:
                return new ErrorStateViewBinder(new ErrorStateViewModel(context.getString(R.string.donation_history), context.getString(R.string.empty_state_text), Integer.valueOf(R.drawable.ic_charity), Dimensions.dpToPx(70), null, null, null, 240));
            // The icon-less screens pass null and 0 for icon and size and end with 252.
            case BankCard:
                return new ErrorStateViewBinder(new ErrorStateViewModel(context.getString(R.string.bank_cards), context.getString(R.string.empty_state_text), null, 0, null, null, null, 252));
            case BankAccount:
                return new ErrorStateViewBinder(new ErrorStateViewModel(context.getString(R.string.bank_accounts), context.getString(R.string.empty_state_text), null, 0, null, null, null, 252));
            case SecurityLog:
                return new ErrorStateViewBinder(new ErrorStateViewModel(context.getString(R.string.security_logs), context.getString(R.string.empty_state_text), null, 0, null, null, null, 252));
            case Ticket:
                return new ErrorStateViewBinder(new ErrorStateViewModel(context.getString(R.string.tickets), context.getString(R.string.empty_state_text), null, 0, null, null, null, 252));
            // Reached only by a constant that has no branch above.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
