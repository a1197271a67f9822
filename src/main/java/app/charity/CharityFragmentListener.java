/*
 * Callback contract for handing a CharityFragment to an implementer through bindFragment.
 */
package app.charity;

import io.nordadex.stadroid.more.charity.presentation.CharityFragment;

public interface CharityFragmentListener {
    void bindFragment(CharityFragment fragment);
}
