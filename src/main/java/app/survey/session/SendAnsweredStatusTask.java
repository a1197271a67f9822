/*
 * Queues an answered-survey request, as a background Callable that returns null. It builds visitor
 * data holding only the user traits changed since the last recorded send. It stamps every answer
 * with a completion rate and creates a visitor uuid if none is stored. Then it adds the request to
 * the pending set, which is persisted in answer storage and mirrored in its cache.
 */
package app.survey.session;

import app.model.UserAttribute;
import app.storage.PreferencesAnswerStorage;
import app.storage.PreferencesSurveyStorage;
import com.talsano.surveys.entities.Survey;
import com.talsano.surveys.entities.SurveyAnswer;
import com.talsano.surveys.infrastructure.network.AnsweredSurveyStatusRequest;
import com.talsano.surveys.infrastructure.network.VisitorDataRequest;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;

public final class SendAnsweredStatusTask implements Callable<Object> {

  public final SdkContext sdk;

  public final Survey survey;

  public final int remainingCount;

  public final Long contactId;

  public final List<SurveyAnswer> answers;

  public SendAnsweredStatusTask(SdkContext sdk, Survey survey, int remainingCount, List<SurveyAnswer> answers, Long contactId) {
    this.sdk = sdk;
    this.survey = survey;
    this.remainingCount = remainingCount;
    this.answers = answers;
    this.contactId = contactId;
  }

  @Override
  public final Object call() throws Exception {
    VisitorDataRequest visitorData = new VisitorDataRequest();
    PreferencesSurveyStorage surveyStorage = (PreferencesSurveyStorage) sdk.store.preferenceStore;
    Map<String, String> alreadySentAttributes;
    // A missing key or an unreadable stored value both start from an empty map, so every current
    // trait counts as changed; a read error is also reported.
    try {
      if (surveyStorage.preferences.contains("alreadySendAttributes")) {
        alreadySentAttributes = surveyStorage.serializer.deserializeAttributes(
          surveyStorage.preferences.getString("alreadySendAttributes", ""));
      } else {
        alreadySentAttributes = new HashMap<>();
      }
    } catch (IOException e) {
      surveyStorage.errorReporter.report(e);
      alreadySentAttributes = new HashMap<>();
    }
    List<UserAttribute> userTraits = surveyStorage.getUserTraits();
    // Only traits changed since the last send are included; traits no longer set are sent as null.
    Map<String, String> changedAttributes = new HashMap<>();
    // Each trait equal to its sent value is dropped from the copy, so after the loop the copy
    // holds only keys sent before but no longer set. Example: sent {a=1,b=2} and current [a=1,c=3]
    // give changes {c=3,b=null}.
    for (UserAttribute attribute : userTraits) {
      if (alreadySentAttributes.containsKey(attribute.key)
        && alreadySentAttributes.get(attribute.key).equals(attribute.value)) {
        alreadySentAttributes.remove(attribute.key);
        continue;
      }
      alreadySentAttributes.remove(attribute.key);
      changedAttributes.put(attribute.key, attribute.value);
    }
    for (Map.Entry<String, String> entry : alreadySentAttributes.entrySet()) {
      changedAttributes.put(entry.getKey(), null);
    }
    visitorData.c = changedAttributes;
    visitorData.a = surveyStorage.getVisitorId();
    visitorData.b = surveyStorage.getVisitorUuid();


    // The survey's answered count is incremented in place before use. Example: 2 answered before
    // and 3 remaining give 3/(3+3)*100 = 50.0 on each answer.
    int answeredCount = ++survey.answeredCount;
    double completionRate = (double) answeredCount / (answeredCount + remainingCount) * 100.0;
    for (SurveyAnswer answer : answers) {
      answer.completionRate = completionRate;
    }

    AnsweredSurveyStatusRequest answeredRequest = new AnsweredSurveyStatusRequest();
    // A visitor without a stored uuid gets a new random one, saved to preferences and to the uuid
    // cache.
    if (visitorData.b == null) {
      String uuid = UUID.randomUUID().toString();
      visitorData.b = uuid;
      sdk.store.saveVisitorUuid(uuid);
    }
    answeredRequest.b = visitorData;
    answeredRequest.a = contactId;
    answeredRequest.f = answers;
    answeredRequest.e = survey.id;

    SurveyStore store = sdk.store;
    // Copies the cached set, which must already be loaded. It adds the request and saves the set,
    // and only then updates the cache.
    Set<AnsweredSurveyStatusRequest> requests = new HashSet<>(store.answeredRequestsCache.value);
    requests.add(answeredRequest);
    ((PreferencesAnswerStorage) store.seenStore).saveAnsweredSurveys(requests);
    store.answeredRequestsCache.setValue(requests);
    return null;
  }
}
