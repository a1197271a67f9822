/*
 * Defines three address actions named Edit, Remove and ADDRESS.
 */
package app.common.status;

public enum AddressAction {
    Edit,
    Remove,
    ADDRESS
}
