/*
 * Tracks whether a JWT token is stored, as LiveData that starts from the current settings and is
 * updated by preference-change callbacks once the constructor registers itself.
 */
package profile.settings;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import io.nordadex.stadroid.util.UserSettings;

import kotlin.jvm.internal.Intrinsics;

public class AuthStateViewModel extends ViewModel implements SharedPreferences.OnSharedPreferenceChangeListener {
  public final UserSettings userSettings;
  public final MutableLiveData<Boolean> isLoggedIn;

  public AuthStateViewModel(UserSettings userSettings) {
    Intrinsics.checkNotNullParameter(userSettings, "userSettings");
    this.userSettings = userSettings;
    this.isLoggedIn = new MutableLiveData<>(userSettings.hasJwtToken());
    userSettings.registerPrefListener(this);
  }

  @Override
  public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    if (Intrinsics.areEqual(key, "jwtToken")) {
      // postValue allows the callback to run off the main thread, and a null preferences object or
      // a missing token yields false.
      isLoggedIn.postValue((sharedPreferences != null ? sharedPreferences.getString("jwtToken", null) : null) != null);
    }
  }
}
