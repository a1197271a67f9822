/*
 * Builds the user-scoped component from the application component alone; each build() returns a
 * new UserRepositoryProvider and needs no setter called first.
 */
package app.di3;

import io.nordadex.stadroid.data.di.AuthUserComponent;

public final class AuthUserComponentBuilderImpl implements AuthUserComponent.Builder {
    public final AppComponent singletonCImpl;

    public AuthUserComponentBuilderImpl(AppComponent singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
    }

    @Override
    public final AuthUserComponent build() {
        return new UserRepositoryProvider(singletonCImpl);
    }
}
