/*
 * Shared cache for the survey workspace key, filled lazily by SurveyUrlProvider.buildUrl from the
 * weakly held context; the field is volatile so other threads see it once it is filled.
 */
package survey.config;

import android.content.Context;

import common.ErrorReporter;

import java.lang.ref.WeakReference;

public final class WorkspaceKeyHolder {
    public volatile String workspaceKey;
    public WeakReference<Context> contextRef;
    public final ErrorReporter config;

    public WorkspaceKeyHolder(WeakReference<Context> contextRef, ErrorReporter config) {
        this.contextRef = contextRef;
        this.config = config;
    }

}
