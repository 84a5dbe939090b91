/*
 * A Robolectric activity hosts the library's views, and LoadBuilder drives the paging: open()
 * builds them, installs a listener that records each requested page number and feeds the canned
 * page from pages to a LoadListSubscriber, then starts the first load and drains the main looper.
 * A test fills pages before open(), and again before a refresh or retry, because the listener
 * reads the map at the moment each page is asked for. Assertions then read requested, items and
 * pageState, which the subscriber has updated.
 */
package io.github.evnevan.pomelo.pager.load

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.github.evnevan.pomelo.pager.R
import io.github.evnevan.pomelo.pager.SwipeRefreshDelegate
import io.github.evnevan.pomelo.pager.adapter.ObservableListAdapter
import io.github.evnevan.pomelo.pager.adapter.PagerViewHolder
import io.github.evnevan.pomelo.pager.rx.LoadListSubscriber
import io.github.evnevan.pomelo.state.PageState
import io.github.evnevan.pomelo.state.PageStateObservable
import io.github.evnevan.pomelo.state.PomeloPageStateLayout
import io.reactivex.Observable
import lib.android.arch.rx.collections.DiffObservableList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.IOException
import java.time.Duration

/**
 * Paging through the library as a screen joins it: a state layout around a pull-to-refresh list,
 * a LoadBuilder, and a listener answering each page with a LoadListSubscriber.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoadBuilderTest {

    /**
     * Maps a page number to its canned result; every page the builder will ask for needs an entry,
     * since getValue throws NoSuchElementException for a missing key.
     */
    private val pages = HashMap<Int, Observable<List<String>>>()
    /**
     * Holds page numbers in the order onLoad received them, repeats from refresh and retry
     * included.
     */
    private val requested = ArrayList<Int>()
    /**
     * Items count as the same only when the strings are equal, for both identity and content, so
     * each string is diffed as it stands.
     */
    private val items = DiffObservableList(object : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    })
    /**
     * Starts as LOADING; once bound in open(), each change made by the subscriber shows the
     * matching state view.
     */
    private val pageState = PageStateObservable(PageState.LOADING)
    private lateinit var stateLayout: PomeloPageStateLayout
    private lateinit var recycler: RecyclerView
    private lateinit var builder: LoadBuilder

    /**
     * Emits the names as one list and completes; with no names it gives an empty page, and the
     * tests expect an empty page to end paging.
     */
    private fun page(vararg names: String) = Observable.just(names.toList())

    private fun open() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        recycler = RecyclerView(activity)
        val refresh = SwipeRefreshLayout(activity).apply { addView(recycler) }
        stateLayout = PomeloPageStateLayout(activity).apply { addView(refresh) }
        activity.setContentView(stateLayout)
        // Binding links the observable to the layout, so shownState() reflects the state the
        // subscriber sets.
        pageState.bind(stateLayout)
        builder = LoadBuilder(recycler, SwipeRefreshDelegate(refresh))
            .setAdapter(object : ObservableListAdapter<String>(items) {
                override fun getLayoutRes(parent: ViewGroup, viewType: Int) = android.R.layout.simple_list_item_1
                override fun bindItem(holder: PagerViewHolder, item: String, position: Int) {
                    (holder.itemView as TextView).text = item
                }
            })
            .setLoadListener(object : LoadListener {
                // The first page is 1, matching the keys the tests put in pages.
                override fun defaultValue(): Any = 1
                override fun onLoad(loadController: LoadController, value: Any, refresh: Boolean) {
                    requested.add(value as Int)
                    // The subscriber is handed the controller, the shared list and the page value,
                    // so it can append or replace items and set pageState from the result.
                    pages.getValue(value).subscribe(LoadListSubscriber(loadController, items, value, pageState))
                }
            })
            .build()
        builder.loadPage()
        settle()
    }

    /**
     * Advances the main looper five times by 50 ms (250 ms in all), so work posted during a load,
     * and any work that it posts in turn, has run before the test asserts.
     */
    private fun settle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

    /**
     * The load-more footer is a child of the recycler, so its views are found through the
     * recycler.
     */
    private fun footer(id: Int): View = recycler.findViewById(id)

    /**
     * Returns the view for the current state; it can be null, hence the !! in the tests.
     */
    private fun shownState() = stateLayout.getStateView(stateLayout.pageState)

    @Test
    fun pagesAppendUntilTheLastAndRefreshLoadsTheFirstAgain() {
        pages[1] = page("a", "b"); pages[2] = page("c"); pages[3] = page()
        open()
        // Page 1 gives a and b, page 2 gives c, and the empty page 3 stops paging, so nothing past
        // 3 is requested.
        assertEquals(listOf(1, 2, 3), requested)
        assertEquals(listOf("a", "b", "c"), items.toList())
        assertEquals(PageState.ORIGIN, pageState.pageState)
        assertEquals(View.VISIBLE, footer(R.id.pomelo_load_more_load_end_view).visibility)

        pages[1] = page("x")
        builder.loadController.refresh()
        settle()
        assertEquals(listOf(1, 2, 3, 1, 2, 3), requested)
        // Refresh asks for page 1 again, which now replaces the list with x, and then page 2
        // appends c, giving x, c rather than x, a, b, c.
        assertEquals(listOf("x", "c"), items.toList())
    }

    @Test
    fun anEmptyFirstPageShowsTheEmptyState() {
        pages[1] = page()
        open()
        // Nothing follows an empty first page: only page 1 is requested.
        assertEquals(listOf(1), requested)
        assertEquals(PageState.EMPTY_DATA, pageState.pageState)
        assertEquals(View.VISIBLE, shownState()!!.visibility)
    }

    @Test
    fun aFailedFirstPageShowsTheErrorStateAndRetryLoadsIt() {
        pages[1] = Observable.error(IOException("offline"))
        open()
        assertEquals(PageState.NETWORK_ERROR, pageState.pageState)
        val errorView = shownState()!!
        assertEquals("网络异常，请检查网络", errorView.findViewById<TextView>(R.id.tvHintMessage).text)

        // Both pages are set before retry, because the click reloads page 1 and the empty page 2
        // then ends paging.
        pages[1] = page("a"); pages[2] = page()
        errorView.findViewById<View>(R.id.evnevan_retry).performClick()
        settle()
        assertEquals(PageState.ORIGIN, pageState.pageState)
        assertEquals(listOf("a"), items.toList())
    }

    @Test
    fun aFailedFurtherPageShowsTheFooterFailureAndTappingItAsksForThatPageAgain() {
        pages[1] = page("a"); pages[2] = Observable.error(IllegalStateException())
        open()
        assertEquals(listOf(1, 2), requested)
        // The state stays ORIGIN because page 1's content is shown, and the failure of page 2
        // appears only in the footer.
        assertEquals(PageState.ORIGIN, pageState.pageState)
        assertEquals(View.VISIBLE, footer(R.id.pomelo_load_more_load_fail_view).visibility)

        pages[2] = page("b"); pages[3] = page()
        footer(R.id.pomelo_load_more_load_fail_view).performClick()
        settle()
        // Tapping the footer asks for page 2 again, not page 1, and the empty page 3 then ends
        // paging.
        assertEquals(listOf(1, 2, 2, 3), requested)
        assertEquals(listOf("a", "b"), items.toList())
    }
}
