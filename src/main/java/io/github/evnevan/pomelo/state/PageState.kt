/*
 * Five states, shown one at a time by the layout's showState.
 */
package io.github.evnevan.pomelo.state

/**
 * What a [PomeloPageStateLayout] shows: [ORIGIN] is the layout's own content, the others a
 * state view in its place.
 */
enum class PageState {
    LOADING, ORIGIN, EMPTY_DATA, NETWORK_ERROR, LOAD_ERROR
}
