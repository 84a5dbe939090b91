package io.github.evnevan.fast4android.arch.rx

/**
 * Enum of lifecycle events
 */
enum class LifecycleEvent {
  /**
   * Declared in lifecycle order; ordinal comparisons rely on CREATE coming first and DESTROY last.
   */
  CREATE, START, RESUME, PAUSE, STOP, DESTROY
}
