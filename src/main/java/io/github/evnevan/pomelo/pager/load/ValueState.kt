/*
 * Holds a mutable value that reset restores to its construction default.
 */
package io.github.evnevan.pomelo.pager.load

class ValueState(val defaultValue: Any) {

  var value: Any = defaultValue

  fun reset() {
    this.value = defaultValue
  }
}
