package billing

/**
 * Build settings kept outside the sources: no default offer is set.
 */
object PurchaseDefaults {
    val offerId: String? = null
}
