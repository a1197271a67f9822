package app.model;

import java.util.Objects;

/** A user trait for the survey SDK: a key and its value (a null value removes the trait). */
public final class UserAttribute {
    public final String key;
    public final String value;

    public UserAttribute(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UserAttribute && Objects.equals(key, ((UserAttribute) o).key)
                && Objects.equals(value, ((UserAttribute) o).value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, value);
    }
}
