/*
 * Callback interface whose single method, onNavigateBack, takes no arguments.
 */
package kyc2;

public interface AlphaRealityNavigationListener {

    void onNavigateBack();

}
