/*
 * Records that a survey was seen, as a background Callable that returns null. It first adds the
 * survey id to the pending seen set in answer storage. Then, for a survey not yet stored as seen
 * or for a recurring one, it updates the stored last presentation time and the seen id set in
 * survey storage. Last it reloads both caches from storage, so they hold what was persisted.
 */
package app.survey.session;

import app.storage.PreferencesAnswerStorage;
import app.storage.PreferencesSurveyStorage;
import com.talsano.surveys.entities.SeenObservationTuple;
import com.talsano.surveys.entities.Survey;
import com.talsano.surveys.entities.SurveySettings;

import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

public final class MarkSurveySeenTask implements Callable<Object> {

  public final SdkContext sdk;

  public final Survey survey;

  public final Date seenDate;

  public MarkSurveySeenTask(SdkContext sdk, Survey survey, Date seenDate) {
    this.sdk = sdk;
    this.survey = survey;
    this.seenDate = seenDate;
  }

  @Override public final Object call() throws Exception {
    SurveyStore store = sdk.store;
    PreferencesAnswerStorage answerStorage = (PreferencesAnswerStorage) store.seenStore;
    // Copies the cached pending set so the cached instance is not changed in place; the cache must
    // already be loaded, since a null value makes the HashSet constructor throw.
    Set<String> surveyIdsToSend = new HashSet<>(store.seenSurveyIdsCache.value);
    surveyIdsToSend.add(survey.id);
    answerStorage.preferences.edit().putStringSet("seenSurveyToSendIds", surveyIdsToSend).commit();

    SurveySettings surveySettings = survey.settings;
    boolean isRecurring = surveySettings != null && surveySettings.getRecurring();
    PreferencesSurveyStorage surveyStorage = (PreferencesSurveyStorage) store.preferenceStore;
    Set<String> seenSurveyIds = surveyStorage.getSeenSurveyIds();
    // A survey is marked only once unless it is recurring.
    if (isRecurring || !seenSurveyIds.contains(survey.id)) {
      Map<String, Date> presentationTimes = surveyStorage.getLastPresentationTimes();
      if (presentationTimes.containsKey(survey.id)) {
        presentationTimes.remove(survey.id);
      }
      // Example: a recurring survey seen again gets its stored time replaced by seenDate, and its
      // id is added again to a set that already holds it, leaving the set unchanged.
      presentationTimes.put(survey.id, seenDate);
      surveyStorage.preferences.edit()
        .putString("lastPresentationTimesKey", surveyStorage.serializer.serializeLastPresentationTimes(presentationTimes))
        .apply();
      seenSurveyIds.add(survey.id);
      surveyStorage.preferences.edit().putStringSet("seenSurveyIds", seenSurveyIds).commit();
    }
    // The cache is reread from storage after the synchronous commits, so it matches what was
    // persisted; set only now, as its observer sends the seen mark, unseen unless stored as seen above.
    store.seenSurveyIdsCache.setValue(answerStorage.getSeenSurveyToSendIds());
    store.seenObservationCache.setValue(
      new SeenObservationTuple(surveyStorage.getSeenSurveyIds(), surveyStorage.getLastPresentationTimes()));
    return null;
  }
}
