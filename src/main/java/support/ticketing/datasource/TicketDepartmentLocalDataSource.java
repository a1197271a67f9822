/*
 * Wraps the app database passed to its constructor, exposing it as a public field.
 */
package support.ticketing.datasource;

import io.nordadex.stadroid.data.StemeraldDatabase;

public final class TicketDepartmentLocalDataSource {
    public final StemeraldDatabase database;

    public TicketDepartmentLocalDataSource(StemeraldDatabase localDataSource) {
        this.database = localDataSource;
    }
}
