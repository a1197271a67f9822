package app.support;

import sqlite.SupportStatement;

/**
 * An InsertionAdapter that can insert the object T into its corresponding table.
 * <p>
 * Each item is bound with {@link #bind(SupportStatement, Object)} and then inserted.
 *
 * @param <T> The type parameter of the entity to be inserted.
 */
public abstract class EntityInsertionAdapter<T> extends SharedStatement {
    /**
     * Creates an InsertionAdapter that can insert the object T into the corresponding table.
     *
     * @param database The database which holds the insertion adapter.
     */
    public EntityInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    /**
     * Inserts the entity into the database.
     *
     * @param entity The entity to insert.
     */
    public final void insert(T entity) {
        // Acquired before try, so if acquire fails there is nothing to release.
        final SupportStatement statement = acquire();
        try {
            bind(statement, entity);
            statement.executeInsert();
        } finally {
            release(statement);
        }
    }

    /**
     * Inserts the entities into the database.
     *
     * @param entities The entities to be inserted.
     */
    public final void insertArray(T[] entities) {
        final SupportStatement stmt = acquire();
        try {
            // Rows inserted before a failure stay unless the caller wraps the call in a
            // transaction. An empty array inserts nothing. A null array throws, but the statement
            // is still released.
            for (T entity : entities) {
                // The statement is reused for every entity, so bind must set every argument each
                // time.
                bind(stmt, entity);
                stmt.executeInsert();
            }
        } finally {
            release(stmt);
        }
    }

    /**
     * Inserts a collection of entities into the database.
     *
     * @param entities A collection of entities to insert
     */
    public final void insertAll(Iterable<? extends T> entities) {
        final SupportStatement stmt = acquire();
        try {
            // This behaves the same as insertArray, but accepts any Iterable.
            for (T entity : entities) {
                bind(stmt, entity);
                stmt.executeInsert();
            }
        } finally {
            release(stmt);
        }
    }

    /**
     * Binds the entity into the given statement.
     *
     * @param statement The SQLite statement that should be bound through the entity's index.
     * @param entity    The entity which holds the information to be bound.
     */
    public abstract void bind(SupportStatement statement, T entity);
}
