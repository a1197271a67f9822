// Stand-in for dotsindicator (com.tbuonomo, not served): one dot per page of a ViewPager2, the current
// one highlighted; a tap on a dot turns to its page.
package com.tbuonomo.viewpagerdotsindicator

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class DotsIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var selectedDotColor = 0xFF3D7BF7.toInt()
    var dotsColor = 0xFFCCCCCC.toInt()
    private var pager: ViewPager2? = null

    fun setViewPager2(viewPager2: ViewPager2) {
        pager = viewPager2
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = refresh()
        })
        viewPager2.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = refresh()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = refresh()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = refresh()
        })
        refresh()
    }

    private fun refresh() {
        val p = pager ?: return
        val count = p.adapter?.itemCount ?: 0
        // Dots here are a fixed 8dp with 4dp margins on each side, and the colours start at these
        // defaults; the XML attributes are not read, unlike the library, which takes dot size,
        // spacing and colours from them.
        val size = (8 * resources.displayMetrics.density).toInt()
        removeAllViews()
        for (i in 0 until count) addView(View(context).apply {
            background = GradientDrawable().apply { shape = GradientDrawable.OVAL; setColor(if (i == p.currentItem) selectedDotColor else dotsColor) }
            setOnClickListener { p.currentItem = i }
        }, LayoutParams(size, size).apply { marginStart = size / 2; marginEnd = size / 2 })
    }
}
