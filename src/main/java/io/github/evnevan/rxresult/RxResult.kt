/*
 * Each subscription adds a fresh view-less ResultFragment under the host fragment, which starts
 * the activity and pushes the result through its own subject.
 */
package io.github.evnevan.rxresult

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Starts an activity for a result from [fragment] and hands the result on as an Observable:
 * set the intent, then subscribe to [startForResult].
 */
class RxResult(private val fragment: Fragment) {

    private var intent: Intent? = null

    val activity: Activity?
        get() = fragment.activity

    fun setIntent(intent: Intent) {
        this.intent = intent
    }

    /**
     * Emits the result once the started activity finishes, then completes.
     */
    fun startForResult(): Observable<ActivityResult> {
        // Throws IllegalStateException at call time, before any subscription, when setIntent was
        // never called; the intent is fixed here.
        val intent = checkNotNull(intent) { "setIntent first" }
        // Deferred, so nothing is added or started until subscription, and each subscriber starts
        // the activity again.
        return Observable.defer {
            val holder = ResultFragment()
            // commitNow attaches the holder synchronously, which startActivityForResult on a
            // fragment needs.
            fragment.childFragmentManager.beginTransaction().add(holder, TAG).commitNow()
            holder.start(intent)
            // A PublishSubject replays nothing; the result can only arrive later, after this
            // subscriber is attached.
            holder.results
        }
    }

    class ActivityResult(val resultCode: Int, val data: Intent?) {
        fun isOk(): Boolean = resultCode == Activity.RESULT_OK
    }

    /**
     * A fragment without a view that receives the result of the activity it started.
     */
    class ResultFragment : Fragment() {
        internal val results = PublishSubject.create<ActivityResult>()

        internal fun start(intent: Intent) {
            @Suppress("DEPRECATION")
            startActivityForResult(intent, REQUEST_CODE)
        }

        @Deprecated("Deprecated in Java")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            @Suppress("DEPRECATION")
            super.onActivityResult(requestCode, resultCode, data)
            if (requestCode != REQUEST_CODE) return
            // Removes itself before emitting; commitAllowingStateLoss lets this run even after the
            // host's state was saved.
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            results.onNext(ActivityResult(resultCode, data))
            results.onComplete()
        }
    }

    private companion object {
        const val TAG = "io.github.evnevan.rxresult"
        const val REQUEST_CODE = 0x5258
    }
}
