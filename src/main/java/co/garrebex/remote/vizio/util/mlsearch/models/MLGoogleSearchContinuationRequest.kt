/*
 * Bundles a continuation search request's URL, joined parameters, and optional type, JSON
 * parameters and token.
 */
package co.garrebex.remote.vizio.util.mlsearch.models

import kotlinx.serialization.json.JsonElement

/**
 * Only joinParams can be reassigned; type, jsonParams and token default to null.
 */
data class MLGoogleSearchContinuationRequest(
    val type: MLGoogleSearchType? = null, val requestURL: String, var joinParams: String,
    val jsonParams: HashMap<String, JsonElement>? = null,
    val token: String? = null
)
