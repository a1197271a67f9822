/*
 * Keeps the UserRepository passed to its constructor in the final field dataSource.
 */
package app.dependency;

import app.profile.repository.UserRepository;

public final class DataSourceHolder {
    public final UserRepository dataSource;

    public DataSourceHolder(UserRepository dataSource) {
        this.dataSource = dataSource;
    }
}
