/*
 * Declares one navigation step that acts on the More screen's fragment.
 */
package more;

import io.nordadex.stadroid.more.MoreFragment;

public interface MoreNavigator {
    void navigate(MoreFragment fragment);
}
