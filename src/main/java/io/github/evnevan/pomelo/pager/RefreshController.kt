/*
 * Calls for registering a refresh listener, enabling or disabling refresh, and ending a refresh.
 */
package io.github.evnevan.pomelo.pager

import android.view.View

interface RefreshController {

    fun setRefreshListener(listener: (View) -> Unit)

    fun setRefreshEnabled(enabled: Boolean)

    fun finishRefresh()
}
