/*
 * Reads stored survey state from SharedPreferences: last presentation times, surveys, user traits,
 * the workspace, seen survey ids, and the visitor's id and UUID. Serialized strings are turned
 * into objects by the injected serializer. An IOException from it is passed to the error reporter
 * instead of being thrown, and the reader then returns an empty map or list or a new workspace.
 * Surveys, traits and the workspace get the same fallback when the stored key is missing or the
 * serializer returns null.
 */
package app.storage;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import com.talsano.surveys.entities.Survey;
import com.talsano.surveys.entities.Workspace;
import com.talsano.surveys.infrastructure.serialization.TalsanoSerializer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressLint("ApplySharedPref")
public final class PreferencesSurveyStorage implements SurveyStorage {
    public final SharedPreferences preferences;
    public final TalsanoSerializer serializer;
    public common.ErrorReporter errorReporter;

    public PreferencesSurveyStorage(SharedPreferences preferences, TalsanoSerializer serializer, common.ErrorReporter errorReporter) {
        this.preferences = preferences;
        this.serializer = serializer;
        this.errorReporter = errorReporter;
    }

    public final Map<String, Date> getLastPresentationTimes() {
        try {
            if (preferences.contains("lastPresentationTimesKey")) {
                return serializer.b(preferences.getString("lastPresentationTimesKey", ""));
            } else {
                return new HashMap<>();
            }
        } catch (final IOException e) {
            errorReporter.report(e);
            return new HashMap<>();
        }
    }

    public final List<Survey> getSurveys() {
        try {
                // A missing key passes null to the serializer; a null result is turned into an
                // empty list.
                List<Survey> surveys = serializer.h(preferences.getString("surveys", null));
                return surveys == null ? new ArrayList<Survey>() : surveys;
        } catch (final IOException e) {
            errorReporter.report(e);
            return new ArrayList<>();
        }
    }

    public final List<app.model.UserAttribute> getUserTraits() {
        try {
            List<app.model.UserAttribute> userTraits = serializer.a(preferences.getString("userTraits", null));
            return userTraits == null ? new ArrayList<app.model.UserAttribute>() : userTraits;
        } catch (final IOException e){
            errorReporter.report(e);
            return new ArrayList<>();
        }
    }

    public final Workspace getWorkspace() {
        try {
            String workspaceString = preferences.getString("workspace", null);
            Workspace workspace;
            // With no stored workspace, or one the serializer returns as null, a new workspace is
            // built from the current date and the stored surveys.
            if (workspaceString == null) {
                workspace = new Workspace(new Date(), getSurveys());
            }
            else {
                workspace = serializer.j(workspaceString);
                if (workspace == null) {
                    workspace = new Workspace(new Date(), getSurveys());
                }
            }
            return workspace;
        } catch (IOException e) {
            errorReporter.report(e);
            // getSurveys reports and absorbs its own IOException, so this fallback does not throw
            // one again.
            return new Workspace(new Date(), getSurveys());
        }
    }

    public final Set<String> getSeenSurveyIds() {
            return preferences.getStringSet("seenSurveyIds", new HashSet<String>());
    }

    public final Long getVisitorId() {
            // Returns null, not 0, when no visitor id was stored, so callers can tell an absent id
            // from a stored zero.
            return preferences.contains("visitorId") ? Long.valueOf(preferences.getLong("visitorId", 0L)) : null;
    }

    public final String getVisitorUuid() {
            return preferences.contains("visitorUuid") ? preferences.getString("visitorUuid", null) : null;
    }
}
