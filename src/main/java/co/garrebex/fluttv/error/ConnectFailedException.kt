/*
 * Emitted by Cast connect when the device reports ready as null or fails without an error.
 */
package co.garrebex.fluttv.error

class ConnectFailedException(message: String? = null) : Exception(message)
