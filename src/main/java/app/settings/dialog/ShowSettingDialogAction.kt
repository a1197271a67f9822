/*
 * Builds the settings screen's choice dialogs from the integer passed to invoke. 0 lists app
 * languages, 1 lists themes, and 2 navigates to notification settings; any other number does
 * nothing. Both dialogs inflate the same layout and add one styled RadioButton per option to its
 * RadioGroup, pre-checking the current choice. The button ids carry the selection: a language
 * button's id is its index in AppUrls.languages, and a theme button's id is its theme key. The
 * positive-button listeners receive the inflated view so they can read the checked id back.
 */
package app.settings.dialog

import android.content.DialogInterface
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.res.ResourcesCompat
import app.banking.ui.StringUtilsKt.getLocaleName
import app.di3.AppUrls
import app.ui3.createStyledDialog
import app.util.FragmentExtensions.getLocale
import app.util.FragmentExtensions.navController
import com.exbito.app.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dimens.dpToPx
import io.nordadex.stadroid.more.setting.SettingFragment
import navigation.ActionDirections

/**
 * Implements Function1 so it can be passed wherever a (Any?) -> Unit callback is expected. It
 * holds the fragment whose inflater, context and theme manager both dialogs use.
 */
class ShowSettingDialogAction(
    private val settingFragment: SettingFragment,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        // The value is cast to Number, so any numeric type works and anything else fails the cast;
        // a fractional value is truncated, so 1.7 becomes 1 and opens the theme dialog.
        when ((value as Number).toInt()) {
            0 -> {
        val fragment = settingFragment
        // The layout is inflated against the fragment's view for its layout params but is not
        // attached (false); a null fragment view fails the ViewGroup cast.
        val mDialogView = fragment.layoutInflater.inflate(
            R.layout.dialog_change_setting, fragment.view as ViewGroup, false
        )
                // Each language gets a fresh button, added to the group in list order.
                AppUrls.languages.forEachIndexed { index, s ->
                    val group = mDialogView.findViewById<RadioGroup>(R.id.items)
                    val radioButton = RadioButton(fragment.requireContext())
                    radioButton.text = getLocaleName(s)
                    radioButton.setTextColor(
                        ResourcesCompat.getColorStateList(
                            radioButton.resources, R.color.radio_button_text_color_selector, null
                        )
                    )
                    // The id is the list index, which DialogClickListener2 reads back as the
                    // checked id; for example, the third language gets id 2.
                    radioButton.id = index
                val userLocale = getLocale(fragment.requireContext())
                // Only the button whose code equals the current locale's language starts checked;
                // if getLocale returns null, no button is checked.
                radioButton.isChecked = userLocale?.language == s
                radioButton.typeface = ResourcesCompat.getFont(
                    fragment.requireContext(), R.font.sans_main_med
                )
                    val params = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // The 16 dp gap is converted to pixels for the device's density.
                    params.bottomMargin = dpToPx(fragment.requireContext(), 16)
                    radioButton.layoutParams = params
                    group.addView(radioButton)
        }

                // Submit passes the inflated view and the fragment to DialogClickListener2 with
                // kind 0, its language branch; cancel only dismisses.
                createStyledDialog(
                    MaterialAlertDialogBuilder(fragment.requireContext(), 0).apply {
                setTitle(R.string.choose_app_language)
            }.setView(mDialogView).setPositiveButton(R.string.submit, DialogClickListener2(mDialogView, fragment, 0)).setNegativeButton(
                R.string.cancel, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
            )
                )
            }
            1 -> {
        val fragment = settingFragment
        val mDialogView = fragment.layoutInflater.inflate(
            R.layout.dialog_change_setting, fragment.view as ViewGroup, false
        )

        // The active id is read once, before the loop, and compared against each theme key below.
        val activeThemeId = fragment.themeManager.getActiveThemeId()
        val themes = fragment.themeManager.getThemes()

                // A null theme map adds no buttons, but the dialog is still created with an empty
                // group.
                themes?.forEach { (k, v) ->
                    val group = mDialogView.findViewById<RadioGroup>(R.id.items)
                    val radioButton = RadioButton(fragment.requireContext())
                    radioButton.text = v
                    radioButton.setTextColor(
                        ResourcesCompat.getColorStateList(
                            radioButton.resources, R.color.radio_button_text_color_selector, null
                        )
                    )
                    // The theme key becomes the view id, so the checked button's id is the
                    // selected theme key.
                    radioButton.id = k
                radioButton.typeface = ResourcesCompat.getFont(
                    fragment.requireContext(), R.font.sans_main_med
                )
                // The button is pre-checked only when its key equals the active theme id.
                radioButton.isChecked = k == activeThemeId
                    val params = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    params.bottomMargin = dpToPx(fragment.requireContext(), 16)
                    radioButton.layoutParams = params
                    group.addView(radioButton)
        }

                // Change theme passes the same view and fragment to DialogClickListener with kind
                // 0; cancel only dismisses.
                createStyledDialog(
                    MaterialAlertDialogBuilder(fragment.requireContext(), 0).apply {
                setTitle(R.string.choose_app_theme)
            }.setView(mDialogView).setPositiveButton(R.string.change_theme, DialogClickListener(mDialogView, fragment, 0)).setNegativeButton(
                R.string.cancel, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
            )
                )
            }
            // This option opens no dialog and navigates straight to the notification settings
            // screen.
            2 -> navController(settingFragment).navigate(
                ActionDirections(R.id.action_settingFragment_to_notificationSettingsFragment)
            )
        }
    }
}
