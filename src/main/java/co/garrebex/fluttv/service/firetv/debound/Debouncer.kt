package co.garrebex.fluttv.service.firetv.debound

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Runs an action once calls for the same key have stopped for the given delay.
 */
class Debouncer {
    private val scheduler = Executors.newSingleThreadScheduledExecutor { r -> Thread(r, "debouncer").apply { isDaemon = true } }
    private val pending = ConcurrentHashMap<Any, ScheduledFuture<*>>()

    fun debounce(key: Any, action: () -> Unit, delay: Long, unit: TimeUnit) {
        pending.put(key, scheduler.schedule({ pending.remove(key); action() }, delay, unit))?.cancel(false)
    }
}
