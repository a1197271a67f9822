/*
 * Holds the StemeraldDatabase passed in, and throws at construction through Kotlin's parameter
 * null check if it is null.
 */
package app.market.dao;

import io.nordadex.stadroid.data.StemeraldDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class MarketLocalSource {
    public final StemeraldDatabase database;

    public MarketLocalSource(
        StemeraldDatabase localDataSource
    ) {
        Intrinsics.checkNotNullParameter(localDataSource, "localDataSource");
        database = localDataSource;
    }
}
