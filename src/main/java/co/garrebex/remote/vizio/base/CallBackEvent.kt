/*
 * Declares an empty marker interface that callback event types can implement to share one type.
 */
package co.garrebex.remote.vizio.base

interface CallBackEvent
