package banner

import alertbanner.AlertBannerModel
import alertbanner.BannerType

/** What AlertBannerComponent shows: title, text, start-icon key, end-icon action and style. */
class BannerItem(val title: String?, val description: String?, val startIconKey: String?, val endIconText: String?, val bannerSource: BannerType) {
    constructor(model: AlertBannerModel) : this(null, model.message, model.iconURL, model.androidLink, model.type)
}
