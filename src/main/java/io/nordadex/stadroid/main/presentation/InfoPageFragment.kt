package io.nordadex.stadroid.main.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment

/** A page of one title and one text, both string resources named by the arguments "title" and "text" (the nav graph's). */
class InfoPageFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val pad = (16 * resources.displayMetrics.density).toInt()
        val column = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL; setPadding(pad, pad, pad, pad) }
        listOf("title" to 20f, "text" to 14f).forEach { (key, size) ->
            column.addView(TextView(requireContext()).apply { textSize = size; setPadding(0, 0, 0, pad); text = getString(requireArguments().getInt(key)) })
        }
        return ScrollView(requireContext()).apply { addView(column) }
    }
}
