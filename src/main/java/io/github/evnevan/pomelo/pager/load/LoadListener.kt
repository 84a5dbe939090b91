/*
 * Callback for load requests; defaultValue returns 0 unless an implementation overrides it.
 */
package io.github.evnevan.pomelo.pager.load

interface LoadListener {
  fun onLoad(loadController: LoadController, value: Any, refresh: Boolean)

  fun defaultValue(): Any {
    return 0
  }
}
