package app.ui3;

import android.content.Context;

import c.b_2;
import io.nordadex.stadroid.ui.Hilt_BaseActivity;

public final class ActivityInjector implements b_2 {
    public final Hilt_BaseActivity activity;

    public ActivityInjector(Hilt_BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Context context) {
        this.activity.inject();
    }
}
