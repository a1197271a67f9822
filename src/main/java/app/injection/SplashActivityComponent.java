/*
 * Declares the component contract whose single method injects dependencies into a SplashActivity.
 */
package app.injection;

import io.nordadex.stadroid.splashscreen.presentation.SplashActivity;

public interface SplashActivityComponent {
    void inject(SplashActivity obj);
}
