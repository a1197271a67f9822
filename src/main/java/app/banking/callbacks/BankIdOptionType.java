/*
 * Options offered for a bank account: pin it, or delete it.
 */
package app.banking.callbacks;

public enum BankIdOptionType {
    PIN, DELETE
}
