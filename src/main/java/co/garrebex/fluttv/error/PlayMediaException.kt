/*
 * Cast's fallback error for failed launches, media plays and session closes.
 */
package co.garrebex.fluttv.error

class PlayMediaException(message: String? = null) : Exception(message)
