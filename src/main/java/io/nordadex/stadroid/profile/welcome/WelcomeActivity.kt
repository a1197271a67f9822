/*
 * Shows a welcome screen whose texts are filled with the brand name and a currency string. Close
 * and "do it later" both go through navigateToMain, which starts a profile refresh on
 * MainViewModel, opens MainActivity and finishes. The verification button instead opens
 * KycActivity at step DEFAULT_INDEX with fromProfile set, then finishes.
 */
package io.nordadex.stadroid.profile.welcome

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.viewModelScope
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint
import io.nordadex.stadroid.kyc.presentation.KycActivity
import io.nordadex.stadroid.main.presentation.MainActivity
import io.nordadex.stadroid.main.presentation.MainViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@AndroidEntryPoint
class WelcomeActivity : Hilt_WelcomeActivity() {

    internal val viewModel: MainViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.new_activity_welcome)

        // The string is looked up by name at runtime; getIdentifier yields 0 when no such string
        // exists, and getString(0) then throws.
        val currencyUnitId = resources.getIdentifier("IRR", "string", packageName)
        findViewById<TextView>(R.id.text_pro_trade).text =
            getString(R.string.experience_pro_trade, getString(R.string.brand_name))
        findViewById<TextView>(R.id.text_fiat_deposit_withdraw).text =
            getString(R.string.fiat_deposit_withdraw, getString(currencyUnitId))
        findViewById<AppCompatImageView>(R.id.img_close).setOnClickListener {
            navigateToMain()
            finish()
        }
        findViewById<MaterialButton>(R.id.doItLaterButton).setOnClickListener {
            navigateToMain()
        }
        findViewById<MaterialButton>(R.id.button_verification).setOnClickListener {

            // KycActivity gets the step as the string "0", not as an Int, beside the fromProfile
            // flag.
            val args = Bundle().apply {
                putString("step", DEFAULT_INDEX.toString())
                putBoolean("fromProfile", true)
            }

            val intent =
                Intent(
                    this,
                    KycActivity::class.java
                ).apply {
                    this.putExtras(args)
                }
            startActivity(intent)
            // Finishing drops this screen, so backing out of KycActivity does not return here.
            finish()
        }

    }

    fun navigateToMain() {
        // The refresh runs outside this activity's view model scope, so clearing the view model
        // after finish() does not cancel it.
        GlobalScope.launch { viewModel.refreshMe() }
        // Both the close and the later buttons reach this; the finish below takes this screen off
        // the back stack.
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        finish()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
