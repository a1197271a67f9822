/*
 * Pairs an optional View with an optional list of AssetModel entries.
 */
package io.nordadex.stadroid.telrenex.data.model

import android.view.View
import androidx.annotation.Keep

@Keep
data class AdapterModel(
    val view: View?,
    val list: List<AssetModel>?
)
