package charity.remote;

import io.nordadex.stadroid.data.ParseApiResult;
import io.nordadex.stadroid.util.UserSettings;

import nv.m_2;

import py.b0_2;

import rv.d_2;

public final class SessionClearer extends ParseApiResult {

  public final CharityApi apiService;

  public final UserSettings userSettings;

  public SessionClearer( CharityApi apiService, UserSettings userSettings) {
    super();
    // Only apiService is checked for null here; userSettings is stored as given.
    b0_2.h(
        apiService,
        "apiService");
    this.apiService = apiService;
    this.userSettings = userSettings;
  }

  @Override
  public final Object clearSession( d_2<? super m_2> $completion) {
    return m_2.a;
  }
}
