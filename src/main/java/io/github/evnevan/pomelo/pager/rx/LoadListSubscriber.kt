/*
 * Puts each arrived page into the shared DiffObservableList before the base observer updates the
 * page state and the controller.
 */
package io.github.evnevan.pomelo.pager.rx

import io.github.evnevan.pomelo.pager.load.LoadController
import io.github.evnevan.pomelo.state.PageStateObservable
import lib.android.arch.rx.collections.DiffObservableList

/**
 * A [LoadObserver] for pages that are plain lists: the first page replaces [list], a further page
 * is appended to it, and an empty page is the last one.
 */
class LoadListSubscriber<E>(
    private val controller: LoadController,
    private val list: DiffObservableList<E>,
    private val pagerValue: Any,
    pageState: PageStateObservable?,
    block: LoadObserver<List<E>>.() -> Unit = {}
) : LoadObserver<List<E>>(controller, { it.isEmpty() }, pageState, block) {

    override fun onNext(t: List<E>) {
        // Uses the value this subscriber was created for, so a first page is diffed against the
        // old list and a later one is appended.
        if (controller.isFirstPage(pagerValue)) {
            list.update(t)
        } else {
            list.append(t)
        }
        super.onNext(t)
    }
}
