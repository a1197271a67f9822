package io.nordadex.stadroid.more.setting.notifications

import android.view.ViewGroup

/** The sections are built from the server's preferences; until they arrive the container holds nothing. */
fun ViewGroup.prepareContent() = removeAllViews()
