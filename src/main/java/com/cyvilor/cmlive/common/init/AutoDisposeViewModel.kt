/*
 * Lets a ViewModel act as an AutoDispose scope. A BehaviorSubject holds the current lifecycle
 * event: it starts at CREATED and moves to CLEARED when onCleared runs. AutoDispose reads the
 * current event through peekLifecycle and maps it to its end event through correspondingEvents.
 * requestScope then resolves a completable that fires once lifecycle emits that end event.
 */
package com.cyvilor.cmlive.common.init

import androidx.lifecycle.ViewModel
import com.uber.autodispose.lifecycle.CorrespondingEventsFunction
import com.uber.autodispose.lifecycle.LifecycleEndedException
import com.uber.autodispose.lifecycle.LifecycleScopeProvider
import com.uber.autodispose.lifecycle.LifecycleScopes
import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

abstract class AutoDisposeViewModel : ViewModel(), LifecycleScopeProvider<AutoDisposeViewModel.ViewModelEvent> {

  /**
   * An enum of lifecycle event .
   */
  enum class ViewModelEvent {
    CREATED, CLEARED
  }

  /**
   * A BehaviorSubject replays its latest event, so peekLifecycle returns a value from construction
   * onward.
   */
  private val lifecycleEvents = BehaviorSubject.createDefault(ViewModelEvent.CREATED)

  override fun lifecycle(): Observable<ViewModelEvent> {
    // hide() gives callers a read-only stream, so they cannot push events into it.
    return lifecycleEvents.hide()
  }

  override fun correspondingEvents(): CorrespondingEventsFunction<ViewModelEvent> {
    return endEventMapper
  }

  protected override fun onCleared() {
    // Emitting CLEARED completes every scope bound while the state was CREATED, which disposes
    // their subscriptions.
    lifecycleEvents.onNext(ViewModelEvent.CLEARED)
    super.onCleared()
  }

  override fun peekLifecycle(): ViewModelEvent? {
    return lifecycleEvents.value
  }

  override fun requestScope(): CompletableSource {
    return LifecycleScopes.resolveScopeFromLifecycle(this)
  }

  companion object {
    // CREATED ends with CLEARED; binding after CLEARED is an error
    private val endEventMapper = CorrespondingEventsFunction<ViewModelEvent> { event ->
      when (event) {
        ViewModelEvent.CREATED -> ViewModelEvent.CLEARED
        else -> throw LifecycleEndedException("Cannot bind to ViewModel lifecycle after onCleared.")
      }
    }
  }
}
