package io.nordadex.stadroid.main.presentation

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment

/** The deep link of a screen of the navigation graph, as navigateToFragmentByName builds it
 *  (android-app://<the fragment's full class name>), with its arguments as query parameters. */
@Suppress("DEPRECATION")
fun Class<out Fragment>.requestForScreen(args: Bundle? = null): Uri = Uri.Builder().scheme("android-app").authority(name)
    .apply { args?.keySet()?.forEach { appendQueryParameter(it, args.get(it)?.toString()) } }.build()
