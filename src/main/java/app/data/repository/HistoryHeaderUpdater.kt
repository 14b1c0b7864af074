/*
 * Turns a list of stones into history rows grouped by day. HistoryHeaderUpdater labels each stone
 * with its dd/MM/yyyy date, or with the today or yesterday string, and marks it as a history row.
 * It puts a header row before the stone whenever that label differs from the previous stone's,
 * then emits the finished list once to the collector. getHistoryItems wraps this in a cold flow,
 * and updateHistory runs HistoryUpdateContinuation on the IO dispatcher.
 */
package app.data.repository

import android.content.Context
import app.data.model.StoneModel
import app.ext.formatDate
import com.pribetix.develop.branetec.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Date

class HistoryHeaderUpdater(private val items: List<StoneModel>, private val context: Context) {

    suspend operator fun invoke(collector: FlowCollector<List<StoneModel>>) {
        val newList = mutableListOf<StoneModel>()
        // Label of the last header added. A header row is inserted only when the label changes, so
        // stones that share a date but are not next to each other each get their own header.
        var header = ""
        val dateNow = formatDate(time = System.currentTimeMillis(), format = "dd/MM/yyyy")
        val calendar = Calendar.getInstance().apply {
            time = Date(System.currentTimeMillis())
        }
        // The day before today, also across month and year boundaries
        calendar.add(Calendar.DAY_OF_YEAR, -1)
        val yesterdayYear = calendar.get(Calendar.YEAR)
        // Yesterday is matched by the year and day-of-year pair, because day-of-year alone repeats
        // every year.
        val yesterday = calendar.get(Calendar.DAY_OF_YEAR)
        items.forEach {
            var currentHeader = formatDate(time = it.date, format = "dd/MM/yyyy")
            val dateItem = formatDate(time = it.date, format = "dd/MM/yyyy")
            if (dateNow == dateItem) {
                currentHeader = context.resources.getString(R.string.text_today)
            } else {
                calendar.time = Date(it.date)
                if (calendar.get(Calendar.YEAR) == yesterdayYear && calendar.get(Calendar.DAY_OF_YEAR) == yesterday) {
                    currentHeader = context.resources.getString(R.string.text_yesterday)
                }
            }
            it.setLabel(currentHeader)
            it.viewType = R.layout.item_history
            // For example, stones from today, today and three days ago give: Today header, stone,
            // stone, date header, stone.
            if (header != currentHeader) {
                header = currentHeader
                val headerItem = StoneModel("", "", "", "", "", System.currentTimeMillis(), 0)
                headerItem.setLabel(header)
                headerItem.viewType = R.layout.item_header_history
                newList.add(headerItem)
            }
            newList.add(it)
        }

        collector.emit(newList)
    }
}

/** The stored stones as history rows: each date group under its header row. */
fun StoneRepository.getHistoryItems(items: List<StoneModel>, context: Context): Flow<List<StoneModel>> =
    flow { HistoryHeaderUpdater(items, context)(this) }

/** Copies the row state of [updates] onto the rows of [result] with the same id (HistoryUpdateContinuation). */
@Suppress("UNCHECKED_CAST")
suspend fun StoneRepository.updateHistory(updates: List<StoneModel>, result: List<StoneModel>?): List<StoneModel>? =
    withContext(Dispatchers.IO, HistoryUpdateContinuation(updates, result, null) as suspend CoroutineScope.() -> List<StoneModel>?)
