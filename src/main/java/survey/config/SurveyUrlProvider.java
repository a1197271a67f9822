/*
 * Builds survey URLs from two base addresses, each read from manifest meta-data at construction,
 * with a built-in default when the entry is absent. buildUrl appends a path to a base and replaces
 * the {workspaceKey} placeholder with the key held in the shared WorkspaceKeyHolder. That key is
 * loaded from meta-data on first use under a double-checked lock.
 */
package survey.config;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import text.StringUtils;

import common.ErrorReporter;
import survey.core.MetaDataReader;

import java.util.Objects;

public final class SurveyUrlProvider {
    public final WorkspaceKeyHolder keyHolder;
    public final String respondentBaseUrl;
    public final String surveyBaseUrl;
    public final ErrorReporter config;

    public SurveyUrlProvider(Context context, WorkspaceKeyHolder keyHolder, ErrorReporter config) {
        this.config = config;
        this.keyHolder = keyHolder;

        String surveyBaseUrl = null;
        try {
            // A missing package entry is swallowed and treated like an absent key, so either case
            // falls back to the default address.
            surveyBaseUrl = MetaDataReader.readMetaData("com.talsano.surveys.surveyBaseUrl", context);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        if (surveyBaseUrl == null) {
            surveyBaseUrl = "https://survey.talsano.com/";
        } else {
            Objects.requireNonNull(this.config);
        }
        // Both the meta-data value and the default pass through AppUrls.onServer before they are
        // stored.
        this.surveyBaseUrl = app.di3.AppUrls.onServer(surveyBaseUrl);

        String respondentBaseUrl = null;
        try {
            respondentBaseUrl = MetaDataReader.readMetaData("com.talsano.surveys.respondentBaseUrl", context);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        if (respondentBaseUrl == null) {
            respondentBaseUrl = "https://respondent.talsano.com/";
        } else {
            Objects.requireNonNull(this.config);
        }
        this.respondentBaseUrl = app.di3.AppUrls.onServer(respondentBaseUrl);
    }

    public final String buildUrl(String baseUrl, String path) {
        String url = StringUtils.concat(baseUrl, path);
        WorkspaceKeyHolder holder = keyHolder;
        // The workspace key is read from the manifest meta-data once, on first use.
        if (holder.workspaceKey == null) {
            synchronized (holder) {
                if (holder.workspaceKey == null) {
                    String workspaceKey;
                    try {
                        // The weakly held context is cast to Application, so the holder must be
                        // given an Application context.
                        workspaceKey = MetaDataReader.readMetaData("com.talsano.surveys.workspaceKey", (Application) holder.contextRef.get());
                    } catch (PackageManager.NameNotFoundException e) {
                        throw new IllegalStateException("You need to provide Workspace Key in AndroidManifest.xml meta-data");
                    }
                    if (workspaceKey == null) {
                        throw new IllegalStateException("You need to provide Workspace Key in AndroidManifest.xml meta-data");
                    }
                    holder.workspaceKey = workspaceKey;
                    Objects.requireNonNull(holder.config);
                }
            }
        }
        // Every occurrence of the placeholder is replaced, and a URL without one comes back
        // unchanged.
        return url.replace("{workspaceKey}", holder.workspaceKey);
    }


}
