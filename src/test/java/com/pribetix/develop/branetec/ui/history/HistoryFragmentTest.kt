/*
 * Drives the history screen inside a real MainActivity under Robolectric. Stones are seeded
 * through the app's own DAO before the activity is built, so the screen's first list already holds
 * them. Each test opens the screen through the NavHostFragment's controller, then clicks views and
 * polls with waitFor, because Room answers on other threads and the UI changes only once the main
 * looper runs. Rows are reached through the RecyclerView's view holders, and header rows count as
 * positions. The last test inflates the delete dialog's binding on its own to check its title
 * binding without a fragment.
 */
package com.pribetix.develop.branetec.ui.history

import android.content.Intent
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.fragment.NavHostFragment
import app.data.model.StoneModel
import app.databinding.DeleteConfirmBinding
import app.databinding.HistoryItemBinding
import app.di.StoneAppComponent
import app.ui.adapter.HistoryAdapter
import com.pribetix.develop.branetec.R
import com.pribetix.develop.branetec.StoneApp
import com.pribetix.develop.branetec.ui.activity.MainActivity
import com.pribetix.develop.branetec.ui.activity.MainViewModel
import com.pribetix.develop.branetec.ui.delete.DeleteDialog
import com.pribetix.develop.branetec.ui.delete.DeleteViewModel
import com.pribetix.develop.branetec.ui.detail.DetailFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import app.ui.click.ClickExtensionsKt
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import testing.waitFor

/** The history screen in the real MainActivity, over the app's own Room store. */
@RunWith(RobolectricTestRunner::class)
class HistoryFragmentTest {
    /** The app's click debounce keeps the last click time in a static field, which outlives a test. */
    @Before
    @After
    fun resetClickDebounce() {
        // Zero puts the last click far in the past, so the first performClick of a test is not
        // dropped as too close to an earlier one.
        ClickExtensionsKt.lastClickTime = 0
    }

    /**
     * Epoch milliseconds of now moved back by whole calendar days, keeping the time of day: 0
     * gives now, and 1 gives the same time yesterday.
     */
    private fun daysAgo(days: Int) = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -days) }.timeInMillis

    /**
     * Navigates to the history destination and polls until the nav host's primary fragment is a
     * HistoryFragment, since the fragment transaction completes only as the main looper runs;
     * after the wait the cast cannot fail.
     */
    private fun openHistory(activity: MainActivity): HistoryFragment {
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navHost.navController.navigate(R.id.historyFragment)
        waitFor { navHost.childFragmentManager.primaryNavigationFragment is HistoryFragment }
        return navHost.childFragmentManager.primaryNavigationFragment as HistoryFragment
    }

    /**
     * Position counts header rows too, so in the dated list position 1 is the first stone under
     * Today; a position with no bound view holder fails the cast.
     */
    private fun row(fragment: HistoryFragment, position: Int) =
        (fragment.binding.historyList.findViewHolderForAdapterPosition(position) as HistoryAdapter.HistoryViewHolder<*>).binding as HistoryItemBinding

    @Test
    fun datedListSelectDeleteShareAndOpen() {
        // The DAO comes from the application's component, so these rows go into the same store
        // MainActivity reads.
        val app = RuntimeEnvironment.getApplication() as StoneApp
        val dao = (app.generatedComponent() as StoneAppComponent).stoneDao()
        // Kept so the header assertion below can format the same timestamp.
        val lastWeek = daysAgo(7)
        runBlocking {
            dao.insert(StoneModel("Opal", "", "", "d", "https://wiki/Opal", lastWeek, 0))
            dao.insert(StoneModel("Jade", "", "", "d", "https://wiki/Jade", daysAgo(1), 0))
            dao.insert(StoneModel("Quartz", "", "", "d", "https://wiki/Quartz", daysAgo(0), 0))
        }
        // Built only after the inserts, so the history screen's first load already sees the three
        // stones.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = openHistory(activity)
        val navHost = fragment.parentFragment as NavHostFragment
        val nav = navHost.navController
        val list = fragment.binding.historyList
        val adapter = list.adapter as HistoryAdapter
        // Three stones on three different days give three header rows plus three stone rows, so 6.
        waitFor { adapter.itemCount == 6 }

        // headers newest first, each above its stone
        val rows = adapter.currentList.map { it as StoneModel }
        // Days before yesterday get a header in this date pattern and the default locale, while
        // today and yesterday get words, as the expected list shows.
        val lastWeekLabel = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(lastWeek)
        assertEquals(listOf("Today", "Quartz", "Yesterday", "Jade", lastWeekLabel, "Opal"),
            rows.map { if (it.viewType == R.layout.item_header_history) it.label else it.name })

        // select mode, pick Quartz and Jade, delete through the dialog
        fragment.binding.optionButton.performClick()
        // The option button reading Select all is the sign that select mode is on.
        waitFor { fragment.binding.optionButton.text == app.getString(R.string.text_select_all) }
        // Position 1 is Quartz under Today, so the counter switches to the one-item string.
        row(fragment, 1).itemLayout.performClick()
        waitFor { fragment.binding.emptyText.text == app.getString(R.string.text_item, 1) }
        // Position 3 is Jade under Yesterday.
        row(fragment, 3).itemLayout.performClick()
        waitFor { fragment.binding.emptyText.text == app.getString(R.string.text_items, 2) }
        fragment.binding.clearButton.performClick()
        // The dialog is added to the nav host's child fragment manager, so it is looked for there.
        waitFor { navHost.childFragmentManager.fragments.any { it is DeleteDialog } }
        val dialog = navHost.childFragmentManager.fragments.filterIsInstance<DeleteDialog>().single()
        (dialog.binding as DeleteConfirmBinding).confirmButton.performClick()
        // Only Opal and its date header remain, so 2 rows; the DAO read checks that the store lost
        // the rows, not just the list.
        waitFor { adapter.itemCount == 2 }
        assertEquals(listOf("Opal"), runBlocking { dao.observeAllStones().first().map { it.name } })

        // a row's share action starts a chooser with its wiki URL
        row(fragment, 1).selectView.performClick()
        // Row 1 is now Opal, and its select view starts the share. Peeking waits without taking
        // the intent off the queue, and nextStartedActivity then takes it.
        waitFor { shadowOf(activity).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the share intent in EXTRA_INTENT, and the URL travels as that intent's
        // EXTRA_TEXT.
        assertEquals("https://wiki/Opal",
            chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))

        // leave select mode, then tapping the stone opens its detail
        activity.onBackPressedDispatcher.onBackPressed()
        // Back leaves select mode, shown by the option button going back to Select.
        waitFor { fragment.binding.optionButton.text == app.getString(R.string.text_select) }
        row(fragment, 1).itemLayout.performClick()
        // Outside select mode a row tap navigates to detail and puts the stone into
        // MainViewModel's stoneResult, which the next lines read.
        waitFor { nav.currentDestination?.id == R.id.detailFragment }
        assertEquals(R.id.detailFragment, nav.currentDestination?.id)
        val result = (activity.viewModel.value as MainViewModel).stoneResult
        assertEquals("Opal" to "https://wiki/Opal", result.name to result.urlWiki)
        waitFor { navHost.childFragmentManager.primaryNavigationFragment is DetailFragment }
        val detail = navHost.childFragmentManager.primaryNavigationFragment as DetailFragment
        // The detail screen loads the stone's wiki URL into its web view, read back through
        // Robolectric's web view shadow.
        assertEquals("https://wiki/Opal", shadowOf(detail.binding.webView).lastLoadedUrl)
    }

    @Test
    fun selectCyclesThroughSelectAllAndDeselectAndDeletingAllEmptiesTheList() {
        val app = RuntimeEnvironment.getApplication() as StoneApp
        val dao = (app.generatedComponent() as StoneAppComponent).stoneDao()
        // Both stones are dated today and share one header, so the list holds 3 rows.
        runBlocking { listOf("Jade", "Opal").forEach { dao.insert(StoneModel(it, "", "", "d", "w", daysAgo(0), 0)) } }
        val fragment = openHistory(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        val binding = fragment.binding
        waitFor { binding.historyList.adapter!!.itemCount == 3 }
        // Snapshot of option button text, counter text and option bar alpha, compared as one list
        // so all of a tap's effects are checked together.
        fun state() = listOf(binding.optionButton.text.toString(), binding.emptyText.text.toString(), binding.layoutOption.alpha)
        // Taps a view and polls until the snapshot equals the expected one; waitFor fails with a
        // timeout if it never does.
        fun tap(view: View, expected: List<Any>) {
            view.performClick()
            waitFor { state() == expected }
            assertEquals(expected, state())
        }

        // The option button cycles Select, Select all, Deselect. Alpha is 0.4 with nothing
        // selected and 1 once rows are selected.
        tap(binding.optionButton, listOf("Select all", "Select items", 0.4f))
        tap(binding.optionButton, listOf("Deselect", "2 items", 1f))
        tap(binding.optionButton, listOf("Select all", "Select items", 0.4f))
        // selecting every row by hand counts as all selected
        tap(row(fragment, 1).itemLayout, listOf("Select all", "1 item", 1f))
        // Picking the second of two stones by hand gives Deselect, the same state that Select all
        // gave above.
        tap(row(fragment, 2).itemLayout, listOf("Deselect", "2 items", 1f))

        binding.clearButton.performClick()
        val navHost = fragment.parentFragment as NavHostFragment
        // Waits for the dialog's view as well, since its binding is read right after.
        waitFor { navHost.childFragmentManager.fragments.any { it is DeleteDialog && it.view != null } }
        val dialog = navHost.childFragmentManager.fragments.filterIsInstance<DeleteDialog>().single().binding as DeleteConfirmBinding
        // With every stone chosen, the title uses the delete-all text instead of the counted one.
        assertEquals(app.getString(R.string.text_content_delete_all), dialog.titleView.text.toString())
        dialog.confirmButton.performClick()
        waitFor { binding.layoutEmpty.visibility == View.VISIBLE }
        // the empty history hides the list and "Select" and leaves select mode
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE, "Select"),
            listOf(binding.historyList.visibility, binding.optionButton.visibility, binding.navigationBar.visibility, binding.optionButton.text.toString()))
    }

    /** The delete dialog's binding may rebind before it has a view model; its title then waits for one. */
    @Test
    fun deleteTitleWaitsForTheViewModel() {
        val app = RuntimeEnvironment.getApplication()
        val binding = DataBindingUtil.inflate<DeleteConfirmBinding>(LayoutInflater.from(app), R.layout.dialog_delete, null, false)
        binding.executePendingBindings()
        // Two stones in the view model's history, so the counted title is expected with quantity
        // 2.
        binding.setViewModel(DeleteViewModel(SavedStateHandle()).apply { setHistory(listOf(StoneModel("Jade", "", "", "d", "w", 0, 0), StoneModel("Opal", "", "", "d", "w", 0, 0))) })
        binding.executePendingBindings()
        assertEquals(app.getString(R.string.text_content_delete_items, 2), binding.titleView.text.toString())
    }
}
