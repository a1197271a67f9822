/*
 * Hosts one asset's wallet screens in a single container and picks the first fragment from the
 * asset and action extras that createIntent puts on the intent. With no action it shows
 * BalanceDetailFragment. The deposit, withdraw, history and detail actions open the matching
 * crypto or fiat fragment instead, chosen through isCryptocurrencySymbol or isFiatSymbol. The
 * public open methods let hosted fragments replace the container's content later, optionally
 * adding the change to the back stack. A payment result arriving as a new intent is shown as a
 * toolbar message, and pressing back on a fiat pay receipt closes the whole activity.
 */
package io.nordadex.stadroid.wallet.balance

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import io.nordadex.stadroid.wallet.presentation.balance.BalanceDetailViewModel
import com.exbito.app.R
import com.google.android.material.card.MaterialCardView
import im.crisp.client.b.e.b.i_2
import io.nordadex.stadroid.data.isCryptocurrencySymbol
import io.nordadex.stadroid.data.isFiatSymbol
import io.nordadex.stadroid.ui.BaseActivity
import io.nordadex.stadroid.wallet.cryptocurrency.deposit.DepositFragment
import io.nordadex.stadroid.wallet.cryptocurrency.withdraw.WithdrawFragment
import io.nordadex.stadroid.wallet.fiat.DepositFiatFragment
import io.nordadex.stadroid.wallet.fiat.FiatPayReceiptFragment
import io.nordadex.stadroid.wallet.fiat.WithdrawFiatFragment
import io.nordadex.stadroid.wallet.transactions.CryptocurrencyTransactions
import io.nordadex.stadroid.wallet.transactions.FiatTransactions
import io.nordadex.stadroid.wallet.transactions.TransactionDetailFragment
import snackbar.showErrorMessage
import messages.showSuccessMessage
import timber.log.Timber
import zw.b_2

class BalanceDetailActivity : BaseActivity() {
    companion object {
        /**
         * The action defaults to an empty string, which onCreate treats like no action, so the
         * balance summary is shown.
         */
        fun createIntent(context: Context, asset: String, action: String = "") =
            Intent(context, BalanceDetailActivity::class.java)
                .putExtra("asset", asset)
                .putExtra("action", action)
    }

    /**
     * onCreate hides the default action bar title, so the title is copied into the custom toolbar
     * TextView; fragments that set the activity title end up here.
     */
    override fun setTitle(title: CharSequence?) {
        findViewById<TextView>(R.id.toolbar_title).text = title
        super.setTitle(title)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        try {
            val uri: Uri? = intent?.data
            // A URI ending in ?result=successful shows the success message, and ?result=declined
            // shows the unsuccessful text followed by ": declined". A missing or empty parameter,
            // or an intent with no data URI, shows nothing.
            val result = uri?.getQueryParameter("result")
            when {
                result == "successful" -> {
                    showSuccessMessage(findViewById<Toolbar>(R.id.toolbar), R.string.payment_successful)
                }
                !result.isNullOrEmpty() -> {
                    showErrorMessage(
                        findViewById<Toolbar>(R.id.toolbar),
                        "${getString(R.string.payment_unsuccessful)}: $result"
                    )
                }
            }

        } catch (e: Exception) {
            // Any exception from reading the URI or showing a message is logged instead of
            // crashing the activity.
            Timber.e(e)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_balance_details)
        curveCornerOfContainerLayout(findViewById<MaterialCardView>(R.id.container_holder))

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(i_2(this@BalanceDetailActivity))
        }

        // defining view-model
        val viewModel = ViewModelProvider(this)
            .get(BalanceDetailViewModel::class.java)
        // The view model is scoped to this activity, so fragments that request it with the
        // activity as owner get this same instance and read this asset name.
        viewModel.assetName.value = intent.getStringExtra("asset")

        // check if need open any page after loading balance detail.
        val action = intent.getStringExtra("action")
        val asset = intent.getStringExtra("asset")

        // Both extras must be non-empty, otherwise the balance summary is shown. An action that
        // matches none of the four branches opens no fragment.
        if (!action.isNullOrEmpty() && !asset.isNullOrEmpty()) {
            // Each fragment opened here is the first one in the container, and none of these
            // branches adds to the back stack, so back leaves the activity.
            when (action) {
                "deposit" -> openDeposit(asset, false)
                "withdraw" -> openWithdraw(asset, false)
                "history" -> {
                    // An asset that is neither crypto nor fiat gets no history fragment, and the
                    // container stays empty.
                    val fragment = when {
                        isCryptocurrencySymbol(asset) -> CryptocurrencyTransactions()
                        isFiatSymbol(asset) -> FiatTransactions()
                        else -> null // user can't open history for other asset.
                    }
                    if (fragment != null) {
                        supportFragmentManager.beginTransaction().apply {
                            setCustomAnimations(
                                android.R.animator.fade_in,
                                android.R.animator.fade_out
                            )
                            b_2.p(
                                fragment,
                                "asset" to intent.getStringExtra("asset")
                            )
                            replace(R.id.container, fragment)
                            commit()
                        }
                    }
                }
                "detail" -> {
                    val dnIntent = getIntent()
                    // A missing id extra becomes -1.
                    val id = dnIntent.getStringExtra("id")?.toInt() ?: -1
                    // toString turns a missing type into the text "null", which matches no branch
                    // in openTransactionByType, so nothing opens.
                    val txType = dnIntent.getStringExtra("type").toString()

                    openTransactionByType(asset, id, txType)
                }
            }
        } else {
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.container, BalanceDetailFragment())
                commit()
            }
        }
    }

    /**
     * When added, the back stack entry is named from the symbol, so BTC gives "BTC-deposit".
     */
    fun openDeposit(symbol: String, addToBackStack: Boolean) {
        val fragment = when {
            isCryptocurrencySymbol(symbol) -> DepositFragment()
            isFiatSymbol(symbol) -> DepositFiatFragment()
            else -> null // user can't open deposit for other asset.
        }
        if (fragment != null) {
            supportFragmentManager.beginTransaction().apply {
                setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                b_2.p(
                    fragment,
                    "asset" to intent.getStringExtra("asset"),
                    "action" to "deposit"
                )
                replace(R.id.container, fragment)
                if (addToBackStack) {
                    addToBackStack("$symbol-deposit")
                }
                commit()
                // The title is set directly, and commit only schedules the transaction, so the new
                // title shows before the deposit fragment is attached.
                findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.deposit_toolbar_title)
            }
        }
    }

    fun openWithdraw(symbol: String, addToBackStack: Boolean) {
        val fragment = when {
            isCryptocurrencySymbol(symbol) -> WithdrawFragment()
            isFiatSymbol(symbol) -> WithdrawFiatFragment()
            else -> null // user can't open withdraw for other asset.
        }
        if (fragment != null) {
            supportFragmentManager.beginTransaction().apply {
                setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                b_2.p(
                    fragment,
                    "asset" to intent.getStringExtra("asset"),
                    "action" to "withdraw"
                )
                replace(R.id.container, fragment)
                if (addToBackStack) {
                    addToBackStack("$symbol-withdraw")
                }
                commit()
            }
        }
    }

    /**
     * With the default, the entry is named banking-transaction-<id> and back returns to the screen
     * shown before.
     */
    fun openTransactionDetail(symbol: String, id: Int, addToBackStack: Boolean = true) {
        supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
            val fragment = TransactionDetailFragment()
            b_2.p(
                fragment,
                "symbol" to symbol,
                "id" to id,
                "type" to "transaction"
            )
            replace(R.id.container, fragment)
            if (addToBackStack) {
                addToBackStack("banking-transaction-$id")
            }
            commit()
        }
    }

    fun openDepositTransaction(symbol: String, id: Int) {
        supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
            val fragment = TransactionDetailFragment()
            b_2.p(
                fragment,
                "symbol" to symbol,
                "id" to id,
                "type" to "deposit"
            )
            replace(R.id.container, fragment)
            // The check runs before commit, so it sees the fragment currently shown. The entry is
            // pushed only when a fragment is already there, so back from a first screen closes the
            // activity instead of showing an empty container.
            if (supportFragmentManager.findFragmentById(R.id.container) != null) {
                addToBackStack("deposit-$id")
            }
            commit()
        }
    }

    fun openWithdrawTransaction(symbol: String, id: Int) {
        supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
            val fragment = TransactionDetailFragment()
            b_2.p(
                fragment,
                "symbol" to symbol,
                "id" to id,
                "type" to "withdraw"
            )
            replace(R.id.container, fragment)
            // Same rule as for deposits: the entry is added only when the container already holds
            // a fragment.
            if (supportFragmentManager.findFragmentById(R.id.container) != null) {
                addToBackStack("withdraw-$id")
            }
            commit()
        }
    }

    /**
     * Crypto assets open a deposit or withdraw detail by type and ignore any other type. Fiat
     * assets open the general transaction detail with no back stack entry. Any other asset opens
     * nothing.
     */
    fun openTransactionByType(symbol: String, id: Int, type: String) {
        when {
            isCryptocurrencySymbol(symbol) -> {
                when (type) {
                    "deposit" -> openDepositTransaction(symbol, id)
                    "withdraw" -> openWithdrawTransaction(symbol, id)
                }
            }
            isFiatSymbol(symbol) -> openTransactionDetail(symbol, id, false)
        }
    }

    override fun onBackPressed() {
        val stack = supportFragmentManager.fragments
        // Only the last element of the fragment list is checked. When it is the fiat pay receipt,
        // the activity finishes instead of going back into the payment flow.
        if (stack.lastOrNull() is FiatPayReceiptFragment) {
            finish()
        } else {
            super.onBackPressed()
        }
    }
}
