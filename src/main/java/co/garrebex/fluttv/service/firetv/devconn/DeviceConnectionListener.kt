package co.garrebex.fluttv.service.firetv.devconn

import com.tananaev.adblib.AdbCrypto

/**
 * What a DeviceConnection reports: its key pair is asked for, then the connection and its shell
 * stream report their state and the shell's output.
 */
interface DeviceConnectionListener {
    fun loadAdbCrypto(devConn: DeviceConnection?): AdbCrypto?
    fun notifyConnectionEstablished(devConn: DeviceConnection?)
    fun notifyConnectionFailed(devConn: DeviceConnection?, exc: Exception?)
    fun notifyStreamFailed(devConn: DeviceConnection?, e: Exception?)
    fun notifyStreamClosed(devConn: DeviceConnection?)
    fun receivedData(devConn: DeviceConnection?, data: ByteArray, offset: Int, length: Int)
}
