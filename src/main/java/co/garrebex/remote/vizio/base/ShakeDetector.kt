/*
 * Watches the accelerometer and calls onShake when acceleration beyond gravity exceeds a
 * threshold, at most once per 500 ms. start registers this listener at UI rate if the device has
 * an accelerometer, and stop unregisters it. Events reach onSensorChanged only between those two
 * calls.
 */
package co.garrebex.remote.vizio.base

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

class ShakeDetector(
    private val context: Context,
    private val onShake: () -> Unit
) : SensorEventListener {

    private val shakeThreshold = 12f
    private val shakeWaitTimeMs = 500L

    private var sensorManager: SensorManager? = null
    private var accelerometer: Sensor? = null
    private var lastShakeTime: Long = 0


    override fun onSensorChanged(event: SensorEvent) {
        val x = event.values[0]
        val y = event.values[1]
        val z = event.values[2]
        // The magnitude minus standard gravity. At rest the magnitude is about 9.81, which gives
        // about 0, so a reading must exceed roughly 21.8 m/s² to pass the threshold of 12.
        val gForce = sqrt((x * x + y * y + z * z).toDouble()).toFloat() - SensorManager.GRAVITY_EARTH

        if (gForce > shakeThreshold) {
            val currentTime = System.currentTimeMillis()
            // lastShakeTime starts at 0, so the first shake always fires. Later shakes within 500
            // ms of the last accepted one are ignored.
            if (currentTime - lastShakeTime > shakeWaitTimeMs) {
                lastShakeTime = currentTime
                onShake()
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    fun start() {
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        accelerometer = sensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        accelerometer?.let {
            sensorManager!!.registerListener(
                this,
                it,
                SensorManager.SENSOR_DELAY_UI
            )
        }
    }

    fun stop() {
        sensorManager?.unregisterListener(this)
    }
}
