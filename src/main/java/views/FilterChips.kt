package views

import android.content.Context
import android.view.View
import com.google.android.material.chip.Chip

/** A filter chip with [text] whose close icon runs [onClose] (ViewInflater.createChip). */
fun createFilterChip(context: Context, text: String, onClose: (View) -> Any?): Chip = ViewInflater.createChip(context, text) { onClose(it) }
