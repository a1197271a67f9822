package app.text;

/** The app name/version a session reports, shown as given; null (not reported) stays null. */
public final class AppNameFormatter {
    private AppNameFormatter() {}

    public static String formatAppName(String app) {
        return app == null || app.trim().isEmpty() ? null : app.trim();
    }
}
