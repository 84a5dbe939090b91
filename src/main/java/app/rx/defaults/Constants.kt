/*
 * An open class whose companion object creates one private instance.
 */
package app.rx.defaults

open class Constants {
    companion object {
        private val instance = Constants()
    }
}
