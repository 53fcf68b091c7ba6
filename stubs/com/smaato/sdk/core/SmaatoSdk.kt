// Stand-in for the Smaato ad SDK (not served on Maven Central; an ad network is not rebuilt): the
// members the splash calls. Initialising keeps the settings and serves no ad.
package com.smaato.sdk.core

import android.app.Application
import com.smaato.sdk.core.log.LogLevel

class Config(val logLevel: LogLevel, val httpsOnly: Boolean) {
    class Builder {
        private var logLevel = LogLevel.INFO
        private var httpsOnly = true
        fun setLogLevel(level: LogLevel) = apply { logLevel = level }
        fun setHttpsOnly(value: Boolean) = apply { httpsOnly = value }
        fun build() = Config(logLevel, httpsOnly)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

object SmaatoSdk {
    var publisherId: String? = null
        private set

    @JvmStatic
    fun init(application: Application, config: Config, publisherId: String) {
        this.publisherId = publisherId
    }
}
