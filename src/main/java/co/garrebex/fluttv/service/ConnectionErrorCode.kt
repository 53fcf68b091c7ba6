/*
 * Lists the three connection error states that a Result can carry.
 */
package co.garrebex.fluttv.service

enum class ConnectionErrorCode {
  NONE,
  PAIRING_REQUIRED,
  CONNECT_FAILED,
}
