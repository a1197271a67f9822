/*
 * Callback interface whose single method, onSubmitted, takes no arguments.
 */
package kyc2;

public interface SerialNumberListener {

    void onSubmitted();

}
