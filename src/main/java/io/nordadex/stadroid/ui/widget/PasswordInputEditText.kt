/*
 * Wraps the password field from layout_password_input and validates it. init attaches a rules
 * watcher, a focus listener and an extra character filter to the inner EditText. isPasswordValid
 * then checks the text, shows the first failing message on the TextInputLayout and returns whether
 * no message was set.
 */
package io.nordadex.stadroid.ui.widget

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.exbito.app.R
import app.ui3.ForbiddenCharFilter
import app.widget.KeyboardLanguageWarning
import app.widget.PasswordFocusListener
import app.widget.PasswordRulesWatcher

class PasswordInputEditText(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs, 0) {

    private val viewCache = mutableMapOf<Int, View?>()
    /**
     * Caches lookups by id; getOrPut treats a stored null as missing, so an id that is not found
     * is looked up again on each call.
     */
    fun findCachedView(@IdRes id: Int): View? =
        viewCache.getOrPut(id) { findViewById(id) }
    /**
     * Read by isPasswordValid; nothing in this class sets it, so it stays false until outside code
     * does.
     */
    @JvmField var rulesMet = false


    init {
        inflate(context, R.layout.layout_password_input, this@PasswordInputEditText)
        (findCachedView(R.id.input_password) as TextInputLayout).editText?.addTextChangedListener(
            PasswordRulesWatcher(
                this@PasswordInputEditText
            )
        )
        (findCachedView(R.id.input_password) as TextInputLayout).editText?.onFocusChangeListener =
            PasswordFocusListener(this@PasswordInputEditText)
        (findCachedView(R.id.input_password) as TextInputLayout).editText?.let {
            // Existing filters are spread first so a length limit from the layout stays in force,
            // with the forbidden-character filter appended.
            it.filters = arrayOf<InputFilter>(
                *(findCachedView(R.id.input_password) as TextInputLayout).editText!!.filters,
                ForbiddenCharFilter(
                    KeyboardLanguageWarning(this@PasswordInputEditText)
                )
            )
        }
    }

    fun isPasswordValid(): Boolean {
        val password = (findCachedView(R.id.input_password) as TextInputLayout).editText?.text.toString()

        // The first matching branch sets the message, so order decides which error shows. For
        // example, with rulesMet true, "abc def12" passes the length check but fails the pattern,
        // which allows only 8 to 32 characters from 0x21 to 0x7E and so no space.
        when {
            password.isEmpty() ->
                (findCachedView(R.id.input_password) as TextInputLayout?)?.error =
                    context.getString(R.string.error_field_required)
            !rulesMet ->
                (findCachedView(R.id.input_password) as TextInputLayout?)?.error =
                    context.getString(R.string.password_doesnt_meet_minimum_rules)

            password.length > 32 ->
                (findCachedView(R.id.input_password) as TextInputLayout?)?.error =
                    context.getString(R.string.password_length_long)
            !"^[\\x21-\\x7E]{8,32}$".toRegex().matches(password) ->
                (findCachedView(R.id.input_password) as TextInputLayout?)?.error =
                    context.getString(R.string.error_invalid_password)
            else -> {
                (findCachedView(R.id.input_password) as TextInputLayout?)?.error = null
            }
        }

        // Valid exactly when the else branch has cleared the error.
        return (findCachedView(R.id.input_password) as TextInputLayout?)?.error == null
    }

    companion object {
        /** No input flags. */
        const val NO_FLAGS = 0
    }
}
