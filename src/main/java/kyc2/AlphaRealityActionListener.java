/*
 * Callback interface whose single method, onActionRequested, takes no arguments.
 */
package kyc2;

public interface AlphaRealityActionListener {

    void onActionRequested();

}
