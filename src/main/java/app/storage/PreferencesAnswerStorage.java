/*
 * Keeps the set of answered-survey status requests in SharedPreferences as one serialized string
 * under answersToSend, and reads seen survey ids from a string set. Writes use commit, which
 * writes synchronously. Reads fall back to an empty set when the key is absent or deserialization
 * throws IOException, which is passed to the error reporter.
 */
package app.storage;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import com.talsano.surveys.infrastructure.network.AnsweredSurveyStatusRequest;
import com.talsano.surveys.infrastructure.serialization.TalsanoSerializer;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/**
 * Suppresses the lint warning about using commit instead of apply.
 */
@SuppressLint("ApplySharedPref")
public final class PreferencesAnswerStorage implements AnswerStorage {
    public final SharedPreferences preferences;
    public final TalsanoSerializer serializer;
    public common.ErrorReporter errorReporter;

    public PreferencesAnswerStorage(SharedPreferences preferences, TalsanoSerializer serializer, common.ErrorReporter errorReporter) {
        this.preferences = preferences;
        this.serializer = serializer;
        this.errorReporter = errorReporter;
    }

    public final Set<AnsweredSurveyStatusRequest> getAnsweredSurveys() {
        if (!preferences.contains("answersToSend")) {
            return new HashSet<>();
        }
        try {
            String answers = preferences.getString("answersToSend", "");
            return serializer.k(answers);
        } catch (final IOException e) {
            errorReporter.report(e);
            return new HashSet<>();
        }
    }

    public final void saveAnsweredSurveys(Set<AnsweredSurveyStatusRequest> answeredSurveys) {
        String serializedAnswers = serializer.c(answeredSurveys);
        preferences.edit().putString("answersToSend", serializedAnswers).commit();
    }

    public final Set<String> getSeenSurveyToSendIds() {
            // An empty set is returned when the key is missing.
            return preferences.getStringSet("seenSurveyToSendIds", new HashSet<String>());
    }
}
