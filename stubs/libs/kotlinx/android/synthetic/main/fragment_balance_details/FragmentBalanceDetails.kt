// Stands in for kotlinx.android.synthetic (the removed Kotlin Android Extensions plugin): the views of
// layout fragment_balance_details that the app reads, each looked up by its id.
package kotlinx.android.synthetic.main.fragment_balance_details

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import io.nordadex.stadroid.component.stateview.StateViewComponent

/**
 * Before onCreateView, or after onDestroyView, requireView() throws IllegalStateException, whereas
 * the plugin's synthetic properties give null there. The plugin also caches each found view, while
 * here every read looks it up again.
 */
val Fragment.text_wallet_total_amount get() = requireView().findViewById<AppCompatTextView>(R.id.text_wallet_total_amount)
val Fragment.text_wallet_total_secondary_amount get() = requireView().findViewById<AppCompatTextView>(R.id.text_wallet_total_secondary_amount)
val Fragment.text_wallet_total_primary_amount get() = requireView().findViewById<AppCompatTextView>(R.id.text_wallet_total_primary_amount)
val Fragment.text_active_orders_amount get() = requireView().findViewById<AppCompatTextView>(R.id.text_active_orders_amount)
val Fragment.show_balance_value_toggle get() = requireView().findViewById<AppCompatImageButton>(R.id.show_balance_value_toggle)
val Fragment.icon_wallet_details_symbol get() = requireView().findViewById<AppCompatImageView>(R.id.icon_wallet_details_symbol)
val Fragment.layout_deposit get() = requireView().findViewById<FrameLayout>(R.id.layout_deposit)
val Fragment.layout_withdraw get() = requireView().findViewById<FrameLayout>(R.id.layout_withdraw)
val Fragment.layout_swap get() = requireView().findViewById<FrameLayout>(R.id.layout_swap)
val Fragment.layout_trade get() = requireView().findViewById<FrameLayout>(R.id.layout_trade)
val Fragment.header_container get() = requireView().findViewById<MotionLayout>(R.id.header_container)
val Fragment.coming_soon get() = requireView().findViewById<MaterialTextView>(R.id.coming_soon)
val Fragment.total_active_order_layout get() = requireView().findViewById<FrameLayout>(R.id.total_active_order_layout)
val Fragment.list_transactions get() = requireView().findViewById<RecyclerView>(R.id.list_transactions)
val Fragment.transactions_refresh get() = requireView().findViewById<SwipeRefreshLayout>(R.id.transactions_refresh)
val Fragment.balanceDetailScrolling get() = requireView().findViewById<NestedScrollView>(R.id.balanceDetailScrolling)
val Fragment.transactionStateView1 get() = requireView().findViewById<StateViewComponent>(R.id.transactionStateView1)
val Fragment.transaction_type_button get() = requireView().findViewById<MaterialButton>(R.id.transaction_type_button)
