/*
 * One instance serves one request: block runs in the constructor to install the onSuccess
 * callback, and Observable and Single results both end in onNext.
 */
package io.github.evnevan.pomelo.pager.rx

import io.github.evnevan.pomelo.pager.load.LoadController
import io.github.evnevan.pomelo.state.PageState
import io.github.evnevan.pomelo.state.PageStateObservable
import io.reactivex.Observer
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import java.io.IOException

/**
 * Observes one page requested by [controller]'s listener (create it inside onLoad). A page for
 * which [isEnd] holds is the last one: on the first page that shows the empty state. A failed
 * first page shows the error state, whose retry loads the first page again; a failed further
 * page shows the load-more failure.
 */
open class LoadObserver<T>(
    private val controller: LoadController,
    private val isEnd: (T) -> Boolean,
    private val pageState: PageStateObservable?,
    block: LoadObserver<T>.() -> Unit = {}
) : Observer<T>, SingleObserver<T> {

    // Read when constructed, so the observer must be built after refresh or loadMore has set the
    // value, as inside onLoad.
    private val firstPage = controller.isFirstPage(controller.pagerValue())

    private var success: ((T) -> Unit)? = null

    init {
        block()
    }

    fun onSuccess(block: (T) -> Unit) {
        success = block
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: T) {
        val end = isEnd(t)
        // A non-empty page switches to the content before the success block runs; an empty one
        // leaves the state alone until the check below.
        if (!end) {
            pageState?.setPageState(PageState.ORIGIN)
        }
        success?.invoke(t)
        controller.loadComplete()
        if (end) {
            // Example: an empty first page shows EMPTY_DATA and turns load-more off; an empty
            // later page keeps the page state and only reports the end.
            if (firstPage) {
                pageState?.setPageState(PageState.EMPTY_DATA)
            }
            controller.loadEnd(firstPage)
        }
    }

    override fun onSuccess(t: T) {
        onNext(t)
    }

    override fun onError(e: Throwable) {
        if (firstPage && pageState != null) {
            pageState.retryAction = {
                pageState.setPageState(PageState.LOADING)
                controller.refresh()
            }
            // Only an IOException counts as a network error; any other failure shows the load
            // error.
            pageState.setPageState(if (e is IOException) PageState.NETWORK_ERROR else PageState.LOAD_ERROR)
        }
        controller.loadFail(firstPage)
    }

    override fun onComplete() {
    }
}
