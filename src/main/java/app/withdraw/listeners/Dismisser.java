package app.withdraw.listeners;

/**
 * Single-method callback; implementers close themselves when dismiss is called.
 */
public interface Dismisser {
    void dismiss();
}
