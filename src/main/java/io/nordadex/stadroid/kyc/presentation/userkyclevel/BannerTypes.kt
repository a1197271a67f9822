package io.nordadex.stadroid.kyc.presentation.userkyclevel

import alertbanner.BannerType
import app.util.AndroidUtils

/** The banner style of a remote-config type, under the name this package's callers use. */
fun AndroidUtils.getBannerType(type: String): BannerType? = BannerType.of(type)
