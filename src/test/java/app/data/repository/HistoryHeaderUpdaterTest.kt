/*
 * Runs HistoryHeaderUpdater with a flow's collector and checks the single list it emits. A header
 * row (item_header_history) must come before each day group, and every item row must carry its
 * group's label.
 */
package app.data.repository

import android.app.Application
import app.data.model.StoneModel
import com.pribetix.develop.branetec.R
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.TimeZone

/**
 * The history's date headers. The package is instrumented so that the updater's clock is Robolectric's,
 * which starts at 1970-01-01 00:00:00.100 UTC: "yesterday" lies in the year before.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["app.data.repository"])
class HistoryHeaderUpdaterTest {
    private val zone = TimeZone.getDefault().also { TimeZone.setDefault(TimeZone.getTimeZone("UTC")) }

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    /**
     * clear() zeroes every field first, so the date is exactly noon UTC of that day.
     */
    private fun stone(name: String, year: Int, month: Int, day: Int) = StoneModel(name, "", "", "", "",
        GregorianCalendar(TimeZone.getTimeZone("UTC")).apply { clear(); set(year, month, day, 12, 0) }.timeInMillis, 0)

    @Test
    fun todayYesterdayAndDatesAcrossTheYearBoundary() = runBlocking {
        // The clock is at 100 ms. Stone a (50 ms) and b (noon of 1 Jan 1970) fall on today, c on
        // yesterday, and d and e only match today's or yesterday's day number in an earlier year.
        val stones = listOf(
            StoneModel("a", "", "", "", "", 50, 0), stone("b", 1970, Calendar.JANUARY, 1),
            stone("c", 1969, Calendar.DECEMBER, 31),
            stone("d", 1969, Calendar.JANUARY, 1), // today's day and month, another year
            stone("e", 1968, Calendar.DECEMBER, 30), // yesterday's day of year, another year
        )
        // single() fails unless the updater emits exactly one list.
        val rows = flow { HistoryHeaderUpdater(stones, RuntimeEnvironment.getApplication())(this) }.single()

        // Input order is kept within groups, and each group gets one header.
        assertEquals(listOf("#Today", "a", "b", "#Yesterday", "c", "#01/01/1969", "d", "#30/12/1968", "e"),
            rows.map { if (it.viewType == R.layout.item_header_history) "#" + it.label else it.name })
        assertEquals(listOf("Today", "Today", "Yesterday", "01/01/1969", "30/12/1968"),
            rows.filter { it.viewType == R.layout.item_history }.map { it.label })
    }
}
