package textformat

import android.text.Spannable
import android.text.Spanned
import app.ui3.DescriptionFormatter

/** The string resource's HTML as styled text, and a tap action on its links (app.ui3.DescriptionFormatter). */
fun CharSequence.toSpanned(): Spanned = DescriptionFormatter.toSpanned(this)
fun Spannable.setClickSpan(action: () -> Unit) = DescriptionFormatter.setClickableSpan(this, action)
