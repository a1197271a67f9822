/*
 * Enumerates the release, debug and beta build types, each paired with its lowercase name.
 */
package app.ui4;

public enum BuildType {
    RELEASE("release"),
    DEBUG("debug"),
    BETA("beta");

    private final String value;

    BuildType(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
