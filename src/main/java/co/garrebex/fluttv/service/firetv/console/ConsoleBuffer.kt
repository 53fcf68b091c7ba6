package co.garrebex.fluttv.service.firetv.console

/**
 * The last output of a shell, at most size characters of it.
 */
class ConsoleBuffer(private val size: Int) {
    private val text = StringBuilder()

    @Synchronized
    fun append(data: ByteArray, offset: Int, length: Int) {
        text.append(String(data, offset, length))
        if (text.length > size) text.delete(0, text.length - size)
    }

    /** The output collected so far. */
    @Synchronized
    fun update(): String = text.toString()
}
