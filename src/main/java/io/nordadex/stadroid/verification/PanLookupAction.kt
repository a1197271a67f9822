/*
 * Resolves a bank from the typed card text: given the card-step fragment, it passes the text and
 * the view model's bank list to BankNameResolver and posts any non-null result to panResult.
 */
package io.nordadex.stadroid.verification

import android.text.Editable

import text.BankNameResolver

class PanLookupAction(private val editable: Editable)
    : (OnboardingFinnotech2Fragment) -> Unit {
    override fun invoke(fragment: OnboardingFinnotech2Fragment) {
        with(fragment) {
            viewModel.banks?.let { banks ->
                editable.toString().let {
                    BankNameResolver.resolve(it,
                        banks
                    )
                }?.let {
                    // postValue may be called from any thread and delivers on the main thread;
                    // values posted in quick succession can collapse into the last one.
                    viewModel.panResult.postValue(it)
                }
            }
        }
    }
}
