/*
 * Declares one contract for handing an event lambda to a processor.
 */
package co.garrebex.remote.vizio.widget

interface MultipleEventsCutterManager {
    fun processEvent(event: () -> Unit)
}
