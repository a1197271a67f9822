// Stand-in for PFLockScreen (com.beautycoder, not served): a PIN screen. With a stored code (q) it checks
// the code typed and answers the app's login listener (n); without one it takes a new code twice and
// hands it to the create listener (m). Member names are those the app's code uses: g(config) takes the
// configuration, w is the left button's click listener; the login listener's a() is a wrong code and
// b() a right one (c()/d() are the fingerprint answers, not offered here).
package com.beautycoder.pflockscreen.fragments

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment

class PFLockScreenFragment : Fragment() {
    interface h_2 { fun a(); fun b(); fun c(); fun d() }
    fun interface CodeCreateListener { fun a(encodedCode: String) }

    @JvmField var config: Any? = null
    @JvmField var w: View.OnClickListener? = null
    @JvmField var m: CodeCreateListener? = null
    @JvmField var n: h_2? = null
    @JvmField var q: String? = null
    @JvmField var codeLength = 6
    private var firstCode: String? = null

    fun g(config: Any?) { this.config = config }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        val title = TextView(ctx).apply { gravity = Gravity.CENTER }
        val input = EditText(ctx).apply {
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            filters = arrayOf(InputFilter.LengthFilter(codeLength)); gravity = Gravity.CENTER
        }
        fun showTitle() { title.text = if (q != null) "Enter PIN" else if (firstCode == null) "Choose PIN" else "Repeat PIN" }
        showTitle()
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (s.length < codeLength) return
                val code = s.toString()
                input.post { input.setText("") }
                val stored = q
                when {
                    stored != null -> if (code == stored) n?.b() else n?.a()
                    firstCode == null -> firstCode = code
                    firstCode == code -> m?.a(code)
                    else -> firstCode = null
                }
                showTitle()
            }
        })
        val left = Button(ctx).apply { text = "Cancel"; setOnClickListener { w?.onClick(it) } }
        return LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL; gravity = Gravity.CENTER
            addView(title); addView(input); addView(left)
        }
    }
}
