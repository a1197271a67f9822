/*
 * Single-method contract that BaseApplication casts its component to in order to inject the
 * Application.
 */
package app.di3;

import io.nordadex.stadroid.Application;

public interface ApplicationInjector {
    void injectApplication(Application application);
}
