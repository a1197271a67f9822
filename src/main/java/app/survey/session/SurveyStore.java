package app.survey.session;

import async.AsyncTask;
import clock.ClockSource;
import common.Observable;
import app.model.UserAttribute;
import app.storage.AnswerStorage;
import app.storage.PreferencesAnswerStorage;
import app.storage.PreferencesSurveyStorage;
import app.storage.SurveyStorage;
import com.talsano.surveys.entities.SeenObservationTuple;
import com.talsano.surveys.entities.Workspace;
import com.talsano.surveys.infrastructure.network.AnsweredSurveyStatusRequest;

import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

public final class SurveyStore {

  /**
   * Stores the data coming from the backend.
   */
  public final SurveyStorage preferenceStore;

  /**
   * Stores data which is pending to be sent to the backend: seen surveys and answered requests.
   */
  public final AnswerStorage seenStore;

  // Caches
  public final Observable<Workspace> workspaceCache = new Observable<>();

  public final Observable<List<UserAttribute>> userTraitsCache = new Observable<>();

  public final Observable<SeenObservationTuple> seenObservationCache = new Observable<>();

  public final Observable<Set<String>> seenSurveyIdsCache = new Observable<>();

  public final Observable<Set<AnsweredSurveyStatusRequest>> answeredRequestsCache = new Observable<>();

  public final Observable<Long> userIdCache = new Observable<>();

  public final Observable<String> visitorUuidCache = new Observable<>();

  /**
   * Both storages are cleared when the stored SDK version differs from the current one.
   *
   * @param preferenceStore - stores the data coming from the backend
   * @param seenStore       - stores the data pending to be sent
   * @param appContext      - the app’s context
   */
  public SurveyStore(SurveyStorage preferenceStore, AnswerStorage seenStore, ClockSource appContext) {
    this.preferenceStore = preferenceStore;
    this.seenStore = seenStore;

    PreferencesSurveyStorage surveyPrefs = (PreferencesSurveyStorage) preferenceStore;
    // A missing key reads as the default, which differs from the version, so a fresh install also
    // clears both storages.
    String sdkVersionKey = surveyPrefs.preferences.getString("sdkVersionKey", "");
    if (!"1.5.12".equals(sdkVersionKey)) {
      surveyPrefs.preferences.edit().clear().commit();

      PreferencesAnswerStorage answerPrefs = (PreferencesAnswerStorage) seenStore;
      answerPrefs.preferences.edit().clear().commit();

      // The version is written last, after both clears are committed. An interruption before this
      // point makes the next start clear again.
      surveyPrefs.preferences.edit()
        .putString("sdkVersionKey", "1.5.12")
        .commit();
    }

    // The loads start only after any clearing, so no cache receives data from before the clear.
    // The caches hold null until their background load finishes.
    loadIntoCache(workspaceCache, new WorkspaceLoader(preferenceStore));
    loadIntoCache(userTraitsCache, new UserTraitsLoader(preferenceStore));
    loadIntoCache(seenSurveyIdsCache, new SeenSurveyIdsLoader(seenStore));
    loadIntoCache(answeredRequestsCache, new AnsweredRequestsLoader(seenStore));

    // seenObservationCache is not loaded by this constructor.
    loadIntoCache(userIdCache, new UserIdLoader(preferenceStore));
    loadIntoCache(visitorUuidCache, new VisitorUuidLoader(preferenceStore));
  }

  /**
   * Loads the value in the background and puts it into the cache unless the cache was set meanwhile.
   */
  public final <T> void loadIntoCache(Observable<T> memoryCache, Callable<T> callable) {
    // The load runs on a background thread. CacheSetter keeps any value set on the cache while
    // the load is running.
    new AsyncTask<>(new CallableWrapper<>(callable)).execute(new CacheSetter<>(memoryCache), null);
  }

  /**
   * Returns the last time the survey was presented, or null if it never was.
   */
  public final Date getLastPresentationTime(String surveyId) {
    Map<String, Date> times = ((PreferencesSurveyStorage) preferenceStore).getLastPresentationTimes();
    // A survey with no recorded time gives null.
    if (times.containsKey(surveyId)) {
      return times.get(surveyId);
    }
    return null;
  }

  //region Answered request pipeline methods
  /**
   * Removes the request from the pending requests pipeline.
   */
  public final void removeAnsweredRequest(AnsweredSurveyStatusRequest request) {
    // Copies the cache, removes, persists, then replaces the cache. The cache must already hold a
    // set.
    Set<AnsweredSurveyStatusRequest> requests = new HashSet<>(answeredRequestsCache.value);
    requests.remove(request);
    ((PreferencesAnswerStorage) seenStore).saveAnsweredSurveys(requests);
    answeredRequestsCache.setValue(requests);
  }
  //endregion

  //region Seen Survey pipeline methods
  /**
   * Removes the specified survey ID from the pending seen pipeline.
   */
  public final void removeSeenSurveyId(String id) {
    Set<String> ids = new HashSet<>(seenSurveyIdsCache.value);
    ids.remove(id);
    ((PreferencesAnswerStorage) seenStore).preferences.edit().putStringSet("seenSurveyToSendIds", ids).commit();
    // The cache is reread from storage rather than set from ids, so it reflects what was
    // committed.
    seenSurveyIdsCache.setValue(((PreferencesAnswerStorage) seenStore).getSeenSurveyToSendIds());
  }
  //endregion

  //region Visitor data
  public final void saveAlreadySentAttributes(Map<String, String> attributes) {
    // Entries with null values are removed from the caller's map in place, so stored attributes
    // never hold null.
    Iterator<Map.Entry<String, String>> iterator = attributes.entrySet().iterator();
    while (iterator.hasNext()) {
      if (iterator.next().getValue() == null) {
        iterator.remove();
      }
    }
    PreferencesSurveyStorage surveyPrefs = (PreferencesSurveyStorage) preferenceStore;
    // apply() writes asynchronously.
    surveyPrefs.preferences.edit()
      .putString("alreadySendAttributes", surveyPrefs.serializer.serializeAttributes(attributes))
      .apply();
  }

  public final void saveVisitorUuid(String uuid) {
    ((PreferencesSurveyStorage) preferenceStore).preferences.edit().putString("visitorUuid", uuid).apply();
    // The cache is set directly from uuid, without reading back from storage.
    visitorUuidCache.setValue(uuid);
  }
  //endregion

  //region Workspace

  /**
   * Returns the workspace from persistent storage.
   */
  public final Workspace getWorkspace() {
    // Reads persistent storage directly, not workspaceCache.
    return ((PreferencesSurveyStorage) preferenceStore).getWorkspace();
  }
  //endregion
}
