// Stand-in for the Smaato ad SDK (see stubs/com/smaato/sdk/core/SmaatoSdk.kt).
package com.smaato.sdk.core.log

enum class LogLevel { DEBUG, INFO, WARNING, ERROR }
