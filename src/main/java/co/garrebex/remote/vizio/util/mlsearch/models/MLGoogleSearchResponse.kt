/*
 * Defines a search response as a set of result records, so results with equal field values appear
 * only once.
 */
package co.garrebex.remote.vizio.util.mlsearch.models

typealias MLGoogleSearchResponse = Set<MLGoogleSearchResult>
