package app.listeners

import android.widget.EditText

/** A password field with a show/hide toggle: ClickHandler's action 0 flips its masking and then its icon. */
interface PasswordFieldHolder {
    fun getPasswordField(): EditText?
    fun updateVisibilityIcon()
}
