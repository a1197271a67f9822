/*
 * Two kinds of banking product: a bank account or a card.
 */
package app.banking.remote;

public enum AccountType {
    ACCOUNT,
    CARD;

}
