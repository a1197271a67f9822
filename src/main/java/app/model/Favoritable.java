package app.model;

import java.io.Serializable;

public interface Favoritable extends Serializable {
    /**
     * Favorite state is reported as an int, not a boolean.
     */
    int isFavorite();
}
