package extensions

import alertbanner.BannerType

/** The banner style a remote-config type names ("info", "success", "warning", "danger"/"error"). */
fun String.toBannerType(): BannerType? = BannerType.of(this)
