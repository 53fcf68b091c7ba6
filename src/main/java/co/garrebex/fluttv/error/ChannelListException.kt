/*
 * Raised by RokuRepository.listChannel when the app-list response has no body.
 */
package co.garrebex.fluttv.error

class ChannelListException(message: String? = null) : Exception(message)
