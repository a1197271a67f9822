package common;

/** Kept by the survey SDK's context; the SDK draws its request ids from java.util.UUID. */
public final class IdGenerator {
}
