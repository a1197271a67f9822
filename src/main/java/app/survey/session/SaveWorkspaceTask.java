/*
 * Saves a new workspace to preferences and then to the workspace cache. The workspace is stamped
 * with the current time and holds the given surveys. SurveyManager runs it after the installed
 * event returns surveys.
 */
package app.survey.session;

import app.storage.PreferencesSurveyStorage;
import com.talsano.surveys.entities.Survey;
import com.talsano.surveys.entities.Workspace;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Task to save the survey workspace to persistent storage and to the in-memory cache.
 */
public final class SaveWorkspaceTask implements Callable<Object> {

  public final SurveyManager manager;

  public final List<Survey> surveys;

  public SaveWorkspaceTask(SurveyManager manager, List<Survey> surveys) {
    this.manager = manager;
    this.surveys = surveys;
  }

  @Override
  public final Object call() throws Exception {
    Workspace workspace = new Workspace(new Date(), surveys);
    SurveyStore store = manager.store;
    PreferencesSurveyStorage surveyStorage = (PreferencesSurveyStorage) store.preferenceStore;
    // apply() writes to disk asynchronously, so the cache is set before the write is sure to have
    // finished.
    surveyStorage.preferences.edit().putString("workspace", surveyStorage.serializer.serializeWorkspace(workspace)).apply();
    store.workspaceCache.setValue(workspace);
    return null;
  }
}
