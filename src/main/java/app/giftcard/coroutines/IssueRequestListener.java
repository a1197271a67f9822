/*
 * Parameterless callback interface with the single method onIssueRequested.
 */
package app.giftcard.coroutines;

public interface IssueRequestListener {
    void onIssueRequested();
}
