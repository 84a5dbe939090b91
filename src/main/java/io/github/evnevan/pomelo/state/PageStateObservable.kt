/*
 * Keeps the state while nothing is bound and replays it when a layout binds.
 */
package io.github.evnevan.pomelo.state

import java.lang.ref.WeakReference

/**
 * Holds a page's [PageState] (usually in a view model) and shows it on the layout bound to it;
 * [retryAction] runs when the error view's retry is tapped.
 */
class PageStateObservable(initialState: PageState) {

    var pageState: PageState = initialState
        private set

    var retryAction: (() -> Unit)? = null

    /**
     * Weak, so this holder never keeps the layout alive.
     */
    private var layoutRef: WeakReference<PomeloPageStateLayout>? = null

    fun bind(layout: PomeloPageStateLayout) {
        layoutRef = WeakReference(layout)
        // Read at tap time, so a retryAction set after bind still runs.
        layout.setOnRetryListener { retryAction?.invoke() }
        layout.showState(pageState)
    }

    fun setPageState(state: PageState) {
        pageState = state
        layoutRef?.get()?.showState(state)
    }
}
