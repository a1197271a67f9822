/*
 * Shared DELETE that removes every BalanceOverview row; the base class hands it out through
 * acquire and takes it back through release.
 */
package app.price;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BalanceOverviewDeleteAllQuery extends SharedSQLiteStatement {
  public BalanceOverviewDeleteAllQuery(RoomDatabase database) {
    super(database);
  }

  @Override
  protected String createQuery() {
    String query = "DELETE FROM BalanceOverview";
    return query;
  }
}
