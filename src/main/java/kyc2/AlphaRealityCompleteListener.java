/*
 * Callback interface whose single method, onComplete, takes no arguments.
 */
package kyc2;

public interface AlphaRealityCompleteListener {

    void onComplete();

}
