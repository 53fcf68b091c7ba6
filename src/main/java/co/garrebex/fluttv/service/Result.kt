/*
 * Pairs a ConnectionErrorCode with an optional payload of any type.
 */
package co.garrebex.fluttv.service

data class Result(val code: ConnectionErrorCode, val data: Any?)
