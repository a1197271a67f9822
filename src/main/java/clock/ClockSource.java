package clock;

/** The survey SDK's source of the current time (the system clock). */
public final class ClockSource {
}
