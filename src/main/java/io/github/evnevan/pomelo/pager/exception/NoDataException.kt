/*
 * Declares an unchecked exception with no message or cause.
 */
package io.github.evnevan.pomelo.pager.exception

class NoDataException : RuntimeException()
