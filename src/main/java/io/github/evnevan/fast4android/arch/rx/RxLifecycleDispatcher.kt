/*
 * Registers itself with the owner's lifecycle during construction and republishes each of the six
 * lifecycle callbacks as the matching LifecycleEvent on a BehaviorSubject. A subscriber that joins
 * later first receives the latest event, then every following one. Callers may pass their own
 * subject or use a freshly created one.
 */
package io.github.evnevan.fast4android.arch.rx

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.subjects.BehaviorSubject

/**
 * Forwards the lifecycle events of an owner to a subject
 *
 * @param owner [LifecycleOwner] to connect to
 */
class RxLifecycleDispatcher(
  owner: LifecycleOwner,
  publishSubject: BehaviorSubject<LifecycleEvent> = BehaviorSubject.create<LifecycleEvent>()
) : LifecycleObserver {

  val subject: BehaviorSubject<LifecycleEvent> = publishSubject

  init {
    // Kotlin runs initialisers in declaration order, so subject is assigned before this call,
    // which matters because a Lifecycle brings a newly added observer up to its current state at
    // once and triggers onNext here.
    owner.lifecycle.addObserver(this)
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  fun onCreate() {
    subject.onNext(LifecycleEvent.CREATE)
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun onDestroy() {
    subject.onNext(LifecycleEvent.DESTROY)
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  fun onResume() {
    subject.onNext(LifecycleEvent.RESUME)
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  fun onPause() {
    subject.onNext(LifecycleEvent.PAUSE)
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  fun onStart() {
    subject.onNext(LifecycleEvent.START)
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  fun onStop() {
    subject.onNext(LifecycleEvent.STOP)
  }
}
