/*
 * Fills one notification row from a Notification: the card tag, two text views, a relative
 * timestamp, an icon chosen by the template, and a badge that is hidden once the item is read.
 * setNotification or invalidateAll set dirty bits and call requestRebind. executeBindings then
 * reads the notification once and writes every view in a single block whenever bit 0x1 or 0x2 is
 * set. No LiveData or observable fields are registered, so a changed notification only shows after
 * setNotification is called again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui3.BindingAdapters;
import app.ui3.DateUtilsKt;

import com.exbito.app.R;
import com.google.android.material.card.MaterialCardView;

import io.nordadex.stadroid.notification.data.model.Notification;

import java.util.Date;

public final class NotificationItemBindingImpl extends NotificationItemBinding {
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        // Slot 6 is found by its view id; slots 0 to 5 are the views with binding expressions, and
        // the constructor clears the tag on each of them.
        viewIdMap.put(R.id.view, 6);
    }

    public NotificationItemBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, (ViewDataBinding.IncludedLayouts) null, NotificationItemBindingImpl.viewIdMap));
    }

    private NotificationItemBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, (MaterialCardView) bindings[0], (AppCompatTextView) bindings[4], (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[3], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[2]);
        this.dirtyFlags = -1L;
        this.card.setTag(null);
        this.titleText.setTag(null);
        this.icon.setTag(null);
        this.badgeIcon.setTag(null);
        this.timeText.setTag(null);
        this.messageText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // A setNotification that races with this pass sets its bits again, so it is applied on
            // the next pass rather than dropped.
            this.dirtyFlags = 0L;
        }
        final Notification notification = this.notification;
        String description = null;
        String template = null;
        boolean read = false;
        String title = null;
        String formatRelativeTime = null;
        String s = null;
        long n = (dirtyFlags & 0x3L);
        int visibility = 0;
        // With a null notification the texts stay null and read stays false, so the badge stays
        // visible; the null template falls through to the default icon.
        if (n != 0x0L) {
            Date createdAt = null;
            if (notification != null) {
                template = notification.getTemplate();
                description = notification.getDescription();
                read = notification.isRead();
                title = notification.getTitle();
                createdAt = notification.getCreatedAt();
            }
            if (n != 0x0L) {
                if (read) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            // 8 is View.GONE: a read notification shows no badge, while unread ones keep 0,
            // View.VISIBLE.
            if (read) {
                visibility = 8;
            }
            formatRelativeTime = DateUtilsKt.formatRelativeTime(createdAt);
            s = title;
        }
        else {
            formatRelativeTime = null;
            s = null;
            visibility = 0;
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            // Stores the bound Notification on the card view, where getTag() can read it back
            // later.
            this.card.setTag(notification);
            BindingAdapters.setText(this.titleText, description);
            final AppCompatImageView icon = this.icon;
            // Picks the icon for the notification's template
            int iconRes;
            // A switch on a null String throws NullPointerException, so null becomes an empty
            // string. That empty string, like any unknown template, takes ic_notification. For
            // example, push_ticket_answered maps to ic_write_new, and both balance templates map
            // to ic_balance.
            switch (template != null ? template : "") {
                case "push_bank_card_accepted":
                    iconRes = R.drawable.ic_bank_card;
                    break;
                case "push_balance_increased":
                    iconRes = R.drawable.ic_balance;
                    break;
                case "push_bank_account_rejected":
                    iconRes = R.drawable.ic_bank_account;
                    break;
                case "push_transaction_cashout_rejected":
                    iconRes = R.drawable.ic_transaction_chash_out;
                    break;
                case "push_bank_card_rejected":
                    iconRes = R.drawable.ic_bank_card;
                    break;
                case "push_balance_increased_by_jibit_pip":
                    iconRes = R.drawable.ic_balance;
                    break;
                case "push_evidences_verified":
                    iconRes = R.drawable.ic_evidence;
                    break;
                case "push_balance_decreased":
                    iconRes = R.drawable.ic_balance;
                    break;
                case "push_bank_account_accepted":
                    iconRes = R.drawable.ic_bank_account;
                    break;
                case "push_ticket_answered":
                    iconRes = R.drawable.ic_write_new;
                    break;
                case "push_transaction_cashout_accepted":
                    iconRes = R.drawable.ic_transaction_chash_out;
                    break;
                case "push_evidences_rejected":
                    iconRes = R.drawable.ic_evidence;
                    break;
                default:
                    iconRes = R.drawable.ic_notification;
                    break;
            }
            icon.setImageResource(iconRes);
            this.badgeIcon.setVisibility(visibility);
            BindingAdapters.setText(this.timeText, formatRelativeTime);
            BindingAdapters.setText(this.messageText, s);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // There are no included layouts, so only this binding's own bits count.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate bit; it makes the 0x3 test in executeBindings pass, so every
            // view is rewritten.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // Nothing observable is registered, so no field change can trigger a rebind.
        return false;
    }

    @Override
    public final void setNotification(final Notification notification) {
        this.notification = notification;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // 21 is this layout's id for the notification variable, the same id setVariable accepts.
        this.notifyPropertyChanged(21);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (21 == variableId) { setNotification((Notification) variable); return true; }
        return false;
    }
}
