/*
 * Callback interface whose single method, onFinished, takes no arguments.
 */
package kyc2;

public interface LiveNessListener {

    void onFinished();
}
