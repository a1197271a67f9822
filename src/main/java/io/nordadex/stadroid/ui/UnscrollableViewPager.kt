/*
 * A ViewPager that ignores swipes while pagingEnabled is false. In that case both touch hooks
 * return false without calling the base, so drags pass through and only code can change the page.
 */
package io.nordadex.stadroid.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class UnscrollableViewPager : ViewPager {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    var pagingEnabled = false


    override fun onInterceptTouchEvent(event: MotionEvent): Boolean = pagingEnabled && super.onInterceptTouchEvent(event)

    override fun onTouchEvent(event: MotionEvent): Boolean = pagingEnabled && super.onTouchEvent(event)

}
