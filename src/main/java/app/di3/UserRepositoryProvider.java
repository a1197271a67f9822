/*
 * Exposes a user repository built lazily from five application bindings, with DoubleCheck caching
 * the first result so userRepository() returns the same object for the life of this provider.
 */
package app.di3;

import io.nordadex.stadroid.data.di.UserModule_ProvideUserRepositoryFactory;
import app.profile.repository.UserRepository;
import dagger.internal.DoubleCheck;

public final class UserRepositoryProvider extends AuthUserComponentBase {
    public javax.inject.Provider<UserRepository> userRepositoryProvider;

    public UserRepositoryProvider(AppComponent component) {
        this.userRepositoryProvider =
                DoubleCheck.provider(new UserRepositoryFactory<UserRepository>(component));
    }

    @Override
    public final UserRepository userRepository() {
        return userRepositoryProvider.get();
    }

    public static final class UserRepositoryFactory<T> implements javax.inject.Provider<T> {
        public final AppComponent component;

        public UserRepositoryFactory(AppComponent component) {
            this.component = component;
        }

        @Override
        public final T get() {
            // Each get() resolves the database, dispatcher, settings, and remote and local sources
            // in the order provideUserRepository expects; the cast to T is unchecked.
            return (T) UserModule_ProvideUserRepositoryFactory.provideUserRepository(component.database.get(), component.coroutineDispatcher.get(), component.provideUserSettings(), component.userRemoteDataSource.get(), component.userLocalDataSource.get());
        }
    }
}
