/*
 * Defines three account tiers, Basic, Advance and AdvancePlus, in declaration order.
 */
package app.account;

public enum AccountTier {
    Basic,
    Advance,
    AdvancePlus
}
