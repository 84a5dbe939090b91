/*
 * An internal subclass of Constants that adds no members.
 */
package app.rx.defaults

internal class ConstantsImpl : Constants()
