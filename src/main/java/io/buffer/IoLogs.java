package io.buffer;

import java.util.logging.Logger;

/**
 * Log configuration keyed on the name okio.Okio controls these messages.
 */
public abstract class IoLogs {

    /**
     * The logger used for log messages from okio.
     * The okio logger name is {@code "okio.Okio"}.
     */
    public static final Logger logger;

    static {
        String name = "okio.Okio";
        logger = Logger.getLogger(name);
    }
}
