/*
 * An exception with an optional message, which is null unless given.
 */
package co.garrebex.fluttv.error

class ChannelOpenException(message: String? = null) : Exception(message)
