package welcome;

import io.nordadex.stadroid.profile.welcome.WelcomeActivity;

/**
 * Hilt_WelcomeActivity casts its activity component to this to inject the activity.
 */
public interface WelcomeActivityInjector {
  void inject(WelcomeActivity activity);
}
