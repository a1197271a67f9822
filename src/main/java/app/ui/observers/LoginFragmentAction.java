package app.ui.observers;

import io.nordadex.stadroid.authentication.login.LoginFragment;

/**
 * Interface for login fragment actions.
 */
public interface LoginFragmentAction {
    /**
     * Single abstract method, so a lambda taking the fragment can implement it.
     */
    void apply(LoginFragment fragment);
}
