package sessionsdi;

/**
 * Hilt_SessionsFragment casts its fragment component to this and calls it once on attach.
 */
public interface SessionsFragment_GeneratedInjector {
  void injectSessionsFragment();
}
