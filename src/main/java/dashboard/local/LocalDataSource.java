package dashboard.local;

import io.nordadex.stadroid.data.StemeraldDatabase;

import py.b0_2;

/**
 * Holds the StemeraldDatabase given at construction. The final field is never reassigned.
 */
public final class LocalDataSource {
    public final StemeraldDatabase database;

    public LocalDataSource(StemeraldDatabase stemeraldDatabase) {
        b0_2.h(stemeraldDatabase, "localDataSource");
        this.database = stemeraldDatabase;
    }
}
