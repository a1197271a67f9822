package config

import app.session.data.SessionRemoteRepository

/** The settings handed to the referral history screen (built by app/di3 over the referral repository). */
class AppSettings(@JvmField val repository: SessionRemoteRepository)

// The currencies balances are also shown in (BalanceDetailFragment: [1] the primary total, [0] the secondary)
val REPRESENTATIVE_CURRENCY_CATEGORIES = listOf("IRR", "USDT")
