package app.ext;

import dimens.DimensionsKt;

/** dp in pixels on the system display, under the name ListScreen calls. */
final class Dimensions {
    static int dpToPx(int dp) {
        return DimensionsKt.dpToPx(dp);
    }
}
