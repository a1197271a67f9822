package config

import app.session.data.SessionRemoteRepository

/** Holds the referral repository for the referral history screen, as DI builds it. */
class AppSettings(@JvmField val repository: SessionRemoteRepository)
