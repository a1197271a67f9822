/*
 * Keeps the app's Room database passed in at construction, rejecting null through Kotlin's
 * parameter check, and exposes it as a final field.
 */
package dashboard.local;

import io.nordadex.stadroid.data.StemeraldDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class LocalDataSource {
    public final StemeraldDatabase database;

    public LocalDataSource(StemeraldDatabase stemeraldDatabase) {
        Intrinsics.checkNotNullParameter(stemeraldDatabase, "localDataSource");
        this.database = stemeraldDatabase;
    }
}
