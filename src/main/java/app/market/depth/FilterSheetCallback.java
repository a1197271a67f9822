/*
 * Declares a callback that receives a FilterBottomSheet once the sheet is attached.
 */
package app.market.depth;

import io.nordadex.stadroid.market.presentation.depth.FilterBottomSheet;

public interface FilterSheetCallback {
    void onSheetAttached(FilterBottomSheet sheet);
}
