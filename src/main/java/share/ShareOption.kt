package share

import com.exbito.app.R

/** The targets under a shared image: an app the image is sent to (by package), or saving it. */
enum class ShareOption(val title: Int, val icon: Int, val backgroundColor: Int, val shareAppPackageName: String?) {
    Telegram(R.string.telegram, R.drawable.ic_share, R.color.telegram, "org.telegram.messenger"),
    Twitter(R.string.twitter, R.drawable.ic_share, R.color.twitter, "com.twitter.android"),
    Save(R.string.save_in_gallery, R.drawable.ic_round_save_white_24, R.color.colorAccent, null)
}
