/*
 * Defines the links response as a set of stream entries, so equal entries appear only once.
 */
package co.garrebex.remote.vizio.util.mlsearch.models

typealias MLYoutubeLinksResponse = Set<MLYoutubeLinks>
