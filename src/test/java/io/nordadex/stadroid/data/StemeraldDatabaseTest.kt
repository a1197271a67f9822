package io.nordadex.stadroid.data

import androidx.test.core.app.ApplicationProvider
import io.nordadex.stadroid.data.di.Modules
import io.nordadex.stadroid.more.model.TicketDepartment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StemeraldDatabaseTest {
    @Test
    fun theDatabaseOpensAndADaoRunsItsSql() = runBlocking {
        val db = Modules.provideStemeraldDatabase(ApplicationProvider.getApplicationContext())
        val dao = db.getTicketDepartmentDao()
        dao.insertAll(TicketDepartment(1, "Finance"), TicketDepartment(2, "Tech"), TicketDepartment(3, "Other"))
        dao.deleteAllExcept(listOf(1L, 3L))
        assertEquals(listOf("Finance", "Other"), dao.getAll().map { it.title })
        db.close()
    }
}
