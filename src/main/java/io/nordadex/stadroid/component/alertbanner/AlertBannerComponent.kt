/*
 * Inflates the alert banner layout into this ConstraintLayout and fills it from a BannerItem.
 * Text, colors and icons come from the item and from its source's model. Taps on the end icon pass
 * the item's end-icon text to a callback. Both AlertBannerModel overloads wrap the model in a
 * BannerItem and take the same path, so a repeated bind restyles the views inflated once in init.
 */
package io.nordadex.stadroid.component.alertbanner

import alertbanner.AlertBannerModel
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import banner.BannerItem
import colors.ColorResources
import com.exbito.app.R
import kotlinx.android.synthetic.main.alert_banner_component.view.*

class AlertBannerComponent(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {
    // With attachToRoot true, inflate returns this component itself, so binding lookups and the
    // bare synthetic lookups find the same views.
    private var binding: View

    init {
        binding =
            LayoutInflater.from(context).inflate(R.layout.alert_banner_component, this, true)
    }

    fun bindBanner(bannerModel: AlertBannerModel, handler: (String) -> Unit) = bindBanner(BannerItem(bannerModel), handler)

    fun bind(bannerModel: AlertBannerModel, handler: (String) -> Unit) = bindBanner(bannerModel, handler)

    fun bindBanner(banner: BannerItem, onEndIconClick: (String) -> Unit) {
        // A null or empty title hides the title view, but its text is still assigned.
        binding.bannerTitle.isVisible = !banner.title.isNullOrEmpty()
        binding.bannerTitle.text = banner.title
        binding.bannerDescription.text = banner.description
        val bannerModel = banner.bannerSource.bannerModel
        // Shown for any non-null key, including one with no matching drawable, or when the model
        // has a start background.
        binding.startIcon.isVisible = banner.startIconKey != null || bannerModel.startBackground != null
        binding.endIcon.isVisible = !banner.endIconText.isNullOrEmpty()

        bannerDescription.setTextColor(ColorResources.getColor(context, bannerModel.textColor))
        bannerBorder.setColorFilter(
            ColorResources.getColor(
                context,
                bannerModel.borderColor
            )
        )
        bannerLayout.setBackgroundColor(ColorResources.getColor(context, bannerModel.layoutColor))
        // Only applied when set, so a background from an earlier bind otherwise stays.
        bannerModel.endBackground?.let {
            binding.endIcon.setBackgroundResource(it)
        }

        // known keys get their own start icon, anything else falls back to the model's styling
        when (banner.startIconKey) {
            "fingerprint" -> R.drawable.fingerprint
            "danger" -> R.drawable.ic_warning_outline_24
            "mail" -> R.drawable.sms_icon
            else -> null
        }?.let {
            // For example, the key "danger" gets the warning outline drawable, tinted with the
            // model's text color rather than startIconColor.
            startIcon.setImageResource(it)
            startIcon.setColorFilter(ColorResources.getColor(context, bannerModel.textColor))
        } ?: run {
            // Unknown or null keys leave the image as it was and only apply the model's optional
            // tint and background.
            bannerModel.startIconColor?.let {
                binding.startIcon.setColorFilter(ColorResources.getColor(startIcon.context, it))
            }
            bannerModel.startBackground?.let {
                binding.startIcon.setBackgroundResource(it)
            }
        }

        // endIconText is read at click time, and a null value makes the tap do nothing; each bind
        // replaces the previous listener.
        endIcon.setOnClickListener { banner.endIconText?.let { onEndIconClick.invoke(it) } }
    }
}
