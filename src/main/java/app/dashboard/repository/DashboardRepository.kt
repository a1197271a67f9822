package app.dashboard.repository

import dashboard.local.DashboardDataSource
import dashboard.local.LocalDataSource

/**
 * Banners and announcements: fetched through sessionRepository, kept in the local database.
 */
class DashboardRepository(@JvmField val sessionRepository: DashboardDataSource, @JvmField val localDataSource: LocalDataSource)
