/*
 * Maps an integer to a q_2 log level by comparing it with each constant's getLevel() in turn.
 */
package com.vungle.ads

public object p_2 {
    public fun fromValue(level: Int): q_2 {
        val logLevel: q_2

        logLevel = if (level == q_2.ERROR_LOG_LEVEL_DEBUG.getLevel()) {
            q_2.ERROR_LOG_LEVEL_DEBUG
        } else if (level == q_2.ERROR_LOG_LEVEL_ERROR.getLevel()) {
            q_2.ERROR_LOG_LEVEL_ERROR
        } else if (level == q_2.ERROR_LOG_LEVEL_OFF.getLevel()) {
            q_2.ERROR_LOG_LEVEL_OFF
        } else {
            // Any unmatched value falls back to ERROR_LOG_LEVEL_ERROR rather than failing.
            q_2.ERROR_LOG_LEVEL_ERROR
        }
        return logLevel
    }
}
