/*
 * Three ad-limit kinds: Cast, Remote and BottomTab.
 */
package co.garrebex.remote.vizio.data.limit.ad

enum class LimitAdsType { Cast, Remote, BottomTab }
