package app.storage;

/** Keeps what waits to be sent to the survey server (seen ids, answered requests); see PreferencesAnswerStorage. */
public interface AnswerStorage {
}
