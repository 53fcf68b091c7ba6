/*
 * Exception whose message must be given and is exposed as a non-null String.
 */
package co.garrebex.fluttv.error

class DeviceNotFoundException(override val message: String) : Exception(message)
