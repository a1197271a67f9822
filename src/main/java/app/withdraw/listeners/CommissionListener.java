package app.withdraw.listeners;

/**
 * Notified when the withdraw commission changes; takes no arguments.
 */
public interface CommissionListener {
    void onCommissionChanged();
}
