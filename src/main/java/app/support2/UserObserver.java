/*
 * LiveData observer for User values, shared through INSTANCE. The untyped onChanged casts its
 * argument to User and forwards it to the typed overload.
 */
package app.support2;

import androidx.lifecycle.Observer;

import io.nordadex.stadroid.more.support.SupportFragment;
import io.nordadex.stadroid.profile.data.model.User;

public final class UserObserver implements Observer {
    public static final UserObserver INSTANCE = new UserObserver();

    public UserObserver() {
    }

    @Override
    public void onChanged(Object value) {
        // A non-null value that is not a User fails the cast with ClassCastException.
        this.onChanged((User)value);
    }

    public final void onChanged(User it) {
        int defaultIndex = SupportFragment.DEFAULT_INDEX;
    }
}
