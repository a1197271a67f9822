/*
 * Declares a single refresh callback for a security-logs screen to implement.
 */
package app.securitylogs;

public interface SecurityLogsCallbacks {
    void onRefresh();
}
