/*
 * Paired with a device on deviceEmitter when a Cast connection drops.
 */
package co.garrebex.fluttv.error

class DeviceDisconnectedException(message: String? = null) : Exception(message)
