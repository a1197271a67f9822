package app.storage;

/** Keeps what the survey server sent (workspace, surveys, seen ids, presentation times, visitor, traits); see PreferencesSurveyStorage. */
public interface SurveyStorage {
}
