package config

/**
 * Build settings kept outside the sources: no receipt validation server is set.
 */
object Constants {
    val VALIDATION_URL: String? = null
}
