package config

import app.session.data.SessionRemoteRepository

/** The settings handed to the referral history screen (built by app/di3 over the referral repository). */
class AppSettings(@JvmField val repository: SessionRemoteRepository)
