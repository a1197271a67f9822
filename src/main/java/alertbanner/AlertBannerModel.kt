package alertbanner

/** The text, end-icon action, style and start-icon key of a banner shown by AlertBannerComponent. */
data class AlertBannerModel(val message: String?, val androidLink: String?, val type: BannerType, val iconURL: String?) {
    constructor(content: String?, type: BannerType, icon: String?, actionText: String?) : this(content, actionText, type, icon)
    @JvmField val action: String? = androidLink
}
