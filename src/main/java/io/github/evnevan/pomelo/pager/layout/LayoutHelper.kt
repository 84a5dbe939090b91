package io.github.evnevan.pomelo.pager.layout

/**
 * How a [io.github.evnevan.pomelo.pager.adapter.LayoutAdapter]'s rows are laid out in the list.
 */
interface LayoutHelper

/**
 * Rows one below the other.
 */
class LinearLayoutHelper : LayoutHelper
