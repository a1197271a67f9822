/*
 * Defines four banner styles as sets of colour resources and turns a style name from config text
 * into one of them.
 */
package alertbanner

import com.exbito.app.R

/** Colours and backgrounds of one banner style (colour and drawable resources). */
class BannerStyle(val textColor: Int, val borderColor: Int, val layoutColor: Int, val startIconColor: Int?, val startBackground: Int?, val endBackground: Int?)

/** The banner styles the remote config names by type. */
enum class BannerType(val bannerModel: BannerStyle) {
    /**
     * In each style the start icon uses the title colour, and both backgrounds are null.
     */
    INFO(BannerStyle(R.color.gray_informative_title, R.color.gray_informative_border, R.color.gray_informative_bg, R.color.gray_informative_title, null, null)),
    SUCCESS(BannerStyle(R.color.green_title, R.color.green_border, R.color.green_bg, R.color.green_title, null, null)),
    WARNING(BannerStyle(R.color.warning_title, R.color.warning_border, R.color.warning_bg, R.color.warning_title, null, null)),
    DANGER(BannerStyle(R.color.red_title, R.color.red_border, R.color.red_bg, R.color.red_title, null, null));

    companion object {
        /**
         * Case is ignored, so "warning" gives WARNING; "error" also maps to DANGER, and any other
         * name gives null.
         */
        @JvmStatic fun of(type: String): BannerType? = values().firstOrNull { it.name.equals(type, true) } ?: if (type.equals("error", true)) DANGER else null
    }
}
