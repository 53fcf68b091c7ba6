package co.garrebex.mlstorekit

/**
 * How a store product is sold: once, or as a subscription.
 */
enum class StoreProductType { ONETIME, SUBSCRIPTION }
