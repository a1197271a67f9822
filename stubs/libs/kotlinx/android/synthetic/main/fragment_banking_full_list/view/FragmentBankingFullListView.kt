// Stands in for kotlinx.android.synthetic (the removed Kotlin Android Extensions plugin): the views of
// layout fragment_banking_full_list on a View holding it that the app reads, each looked up by its id.
package kotlinx.android.synthetic.main.fragment_banking_full_list.view

import android.view.View
import android.widget.FrameLayout
import com.exbito.app.R
import com.google.android.material.button.MaterialButton

val View.button_confirm get() = findViewById<MaterialButton>(R.id.button_confirm)
val View.card_banking_cards get() = findViewById<FrameLayout>(R.id.card_banking_cards)
