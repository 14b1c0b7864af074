/*
 * Checks the DAO of the app's Room database. checkAndInsert must keep one row per stone name with
 * its newest date, observeAllStones must list newest first, and deleteByIds must remove rows by
 * id. insert and update must round-trip the view-state columns pinned, opened, label and viewType.
 */
package app.stone.dao

import android.app.Application
import androidx.room.Room
import app.data.model.StoneModel
import com.pribetix.develop.branetec.R
import com.pribetix.develop.branetec.data.db.AppDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The stones history as the app builds it: Room's AppDatabase named "stones" and its StoneDao. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoneHistoryTest {
    /**
     * Built like the app's database, a named file in Robolectric's sandbox; it is closed after
     * each test.
     */
    private val database = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java, "stones").build()
    private val dao = database.stoneDao()

    @After
    fun close() = database.close()

    private fun stone(name: String, date: Long) =
        StoneModel(name, "file:///photos/$name.jpg", "http://stones/$name.jpg", "About $name", "https://wiki/$name", date, 0)

    @Test
    fun checkAndInsertKeepsEachStoneOnceNewestFirstAndDeletesById() = runBlocking {
        dao.checkAndInsert(stone("Quartz", 1_000))
        dao.checkAndInsert(stone("Jade", 2_000))
        // The second Quartz must replace the first, leaving two rows with Quartz (3000) ahead of
        // Jade (2000).
        dao.checkAndInsert(stone("Quartz", 3_000))

        val stones = dao.observeAllStones().first()
        assertEquals(listOf("Quartz" to 3_000L, "Jade" to 2_000L), stones.map { it.name to it.date })

        // stones[0] is Quartz, the newest row, so only Jade must remain.
        dao.deleteByIds(listOf(stones[0].id))
        assertEquals(listOf("Jade"), dao.observeAllStones().first().map { it.name })
    }

    @Test
    fun viewStateColumnsAndUpdateRoundTrip() = runBlocking {
        // View-state fields are set before insert to show they are stored; opened is left unset
        // and must read back false.
        val header = stone("Opal", 5_000).apply { pinned = true; label = "Today"; viewType = R.layout.item_header_history }
        dao.insert(header)
        val stored = dao.observeAllStones().first().single()
        assertEquals(listOf(true, false, "Today", R.layout.item_header_history),
            listOf(stored.pinned, stored.opened, stored.label, stored.viewType))

        stored.opened = true
        stored.date = 6_000
        // update matches the row by its stored id, so the id must stay the same while date and
        // opened change.
        dao.update(stored)
        val updated = dao.observeAllStones().first().single()
        assertEquals(listOf(stored.id, 6_000L, true), listOf(updated.id, updated.date, updated.opened))
    }
}
