package app.support;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import androidx.room.migration.AutoMigrationSpec;
import sqlite.SupportOpenHelper;

/**
 * Holds the database settings as given. Lists are kept by reference, not copied.
 */
public final class DatabaseConfig {
    /**
     * Factory used to build the SupportOpenHelper for this database.
     */
    public final SupportOpenHelper.Factory openHelperFactory;
    /**
     * The context to use while connecting to the database.
     */
    public final Context context;
    /**
     * The name of the database file.
     */
    public final String name;
    /**
     * Collection of available migrations.
     */
    public final RoomDatabase.MigrationContainer migrationContainer;

    /**
     * Whether queries may run on the main thread.
     */
    public final boolean allowMainThreadQueries;
    /**
     * The journal mode for this database.
     */
    public final RoomDatabase.JournalMode journalMode;
    /**
     * The Executor used to execute asynchronous queries.
     */
    public final Executor queryExecutor;
    /**
     * The Executor used to execute asynchronous transactions.
     */
    public final Executor transactionExecutor;
    /**
     * Whether destructive migrations are enabled; always false here.
     */
    public final boolean destructiveMigrationEnabled;
    /**
     * Whether this instance of the database is used for multi-instance invalidation.
     */
    public final boolean multiInstanceInvalidation;
    /**
     * The set of available type converter instances; always empty here.
     */
    public final List<Object> typeConverters;
    /**
     * Whether destructive migrations are allowed on downgrade.
     */
    public final boolean allowDestructiveMigrationOnDowngrade;
    /**
     * List of {@link AutoMigrationSpec} instances; always empty here.
     */
    public final List<AutoMigrationSpec> autoMigrationSpecs;
    /**
     * The list passed in as callbacks.
     */
    public final List<RoomDatabase.Migration> callbacks;

    /**
     * Groups the {@link RoomDatabase} configuration so that it can be passed around in one place.
     *
     * @param context                              The context.
     * @param name                                 The name of the database file.
     * @param openHelperFactory                    The open helper factory to use.
     * @param migrationContainer                   The migration container.
     * @param callbacks                            The list of callbacks.
     * @param allowMainThreadQueries               Whether to allow main thread reads/writes or not.
     * @param journalMode                          The journal mode for this database.
     * @param queryExecutor                        The Executor used to execute asynchronous queries.
     * @param transactionExecutor                  The Executor used to execute asynchronous
     *                                             transactions.
     * @param multiInstanceInvalidation            Whether this database uses multi-instance
     *                                             invalidation.
     * @param allowDestructiveMigrationOnDowngrade True if destructive migrations are allowed on
     *                                             downgrade, false otherwise.
     */
    @SuppressLint("LambdaLast")
    public DatabaseConfig(
            Context context,
            String name,
            SupportOpenHelper.Factory openHelperFactory,
            RoomDatabase.MigrationContainer migrationContainer,
            List<RoomDatabase.Migration> callbacks,
            boolean allowMainThreadQueries,
            RoomDatabase.JournalMode journalMode,
            Executor queryExecutor,
            Executor transactionExecutor,
            boolean multiInstanceInvalidation,
            boolean allowDestructiveMigrationOnDowngrade) {
        this.openHelperFactory = openHelperFactory;
        this.context = context;
        this.name = name;
        this.migrationContainer = migrationContainer;
        // Stored by reference, so later changes the caller makes to this list show up here.
        this.callbacks = callbacks;
        this.allowMainThreadQueries = allowMainThreadQueries;
        this.journalMode = journalMode;
        this.queryExecutor = queryExecutor;
        this.transactionExecutor = transactionExecutor;
        // Always false. No constructor argument can turn it on.
        this.destructiveMigrationEnabled = false;
        this.multiInstanceInvalidation = multiInstanceInvalidation;
        this.allowDestructiveMigrationOnDowngrade = allowDestructiveMigrationOnDowngrade;
        // Collections.emptyList() is immutable, so adding converters or migration specs to these
        // lists throws UnsupportedOperationException.
        this.typeConverters = Collections.emptyList();
        this.autoMigrationSpecs = Collections.emptyList();
    }

    /**
     * Returns whether a migration is required between the given versions.
     *
     * @param startVersion The current database version.
     * @param endVersion   The new database version.
     * @return False on a downgrade that allows destructive migration, otherwise whether the
     *         versions differ.
     */
    public final boolean isMigrationRequired(int startVersion, int endVersion) {
        // Equal versions do not count as a downgrade.
        boolean isDowngrade = startVersion > endVersion;
        // A destructive downgrade skips migration. Going from 5 to 3 with the flag set returns
        // false.
        if (isDowngrade && allowDestructiveMigrationOnDowngrade) {
            return false;
        }
        // Upgrades need a migration; equal versions do not. Going from 3 to 5 returns true,
        // from 3 to 3 returns false.
        return startVersion != endVersion;
    }
}
