/*
 * Supplies the activity's ViewModelStore on demand, as a Function0 for code that takes a store
 * producer.
 */
package com.cyvilor.cmlive.live.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider3(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {

    @Override
    override fun invoke(): ViewModelStore {
        return activity.getViewModelStore()
    }
}
