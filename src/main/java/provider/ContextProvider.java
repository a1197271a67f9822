package provider;

import android.content.Context;

import java.lang.ref.WeakReference;

/** Holds the application context weakly for the survey SDK. */
public final class ContextProvider {
    public final WeakReference<Context> applicationReference;

    public ContextProvider(WeakReference<Context> applicationReference) {
        this.applicationReference = applicationReference;
    }
}
