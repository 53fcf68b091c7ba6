/*
 * Combines a store product with an optional remote-config entry to produce the prices and texts of
 * a purchase screen. Price methods branch on productType: subscription data comes from the offer
 * list and its pricing phases, and one-time data comes from oneTimeOfferDetails. Text methods take
 * the remote strings, choose a language from the app or system locale, and fill the {price} and
 * {daytrial} placeholders from the same price lookups. Missing offers or remote fields fall back
 * to an empty string, zero or the store description.
 */
package co.garrebex.remote.vizio.data.subscription

import android.content.Context

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.ConfigurationCompat

import co.garrebex.mlstorekit.StoreProductType
import co.garrebex.mlstorekit.model.StoreOneTimeOfferDetails
import co.garrebex.mlstorekit.model.StorePricingPhase
import co.garrebex.mlstorekit.model.StoreProduct
import co.garrebex.mlstorekit.model.StoreSubscriptionOfferDetails
import co.garrebex.remote.vizio.data.remoteConfig.RemoteConfigSubscription

import java.math.RoundingMode
import java.text.DecimalFormat

import kotlin.math.pow


data class SubscriptionPackage(
    val storagePackage: StoreProduct, val remotePackage: RemoteConfigSubscription?
) {
    val currencyCode: String
        get() = if (storagePackage.productType == StoreProductType.SUBSCRIPTION) {
            storagePackage.subscriptionOfferDetails.firstOrNull()?.pricingPhases?.firstOrNull()?.priceCurrencyCode
                ?: ""
        } else {
            storagePackage.oneTimeOfferDetails?.priceCurrencyCode ?: ""
        }

    fun getDisplayPrice(): String {
        return if (storagePackage.productType == StoreProductType.ONETIME) {
            storagePackage.oneTimeOfferDetails?.formattedPrice ?: ""
        } else {
            // Takes the last offer's last phase with a positive amount, so free phases are
            // skipped: phases [0, 4990000] give the second phase's formatted price.
            storagePackage.subscriptionOfferDetails.lastOrNull()?.pricingPhases?.findLast {
                it.priceAmountMicros > 0
            }?.formattedPrice ?: ""
        }
    }

    fun getOriginalPriceMicros(): Long {
        return if (storagePackage.productType == StoreProductType.SUBSCRIPTION) {
            if (storagePackage.subscriptionOfferDetails.isNotEmpty()) {
                storagePackage.subscriptionOfferDetails.last().pricingPhases.findLast {
                    it.priceAmountMicros > 0
                }?.priceAmountMicros ?: 0
            } else {
                0
            }
        } else {
            storagePackage.oneTimeOfferDetails?.priceAmountMicros ?: 0
        }
    }

    fun getOriginalCurrencyCode(): Long {
        // Returns the same amount in micros as getOriginalPriceMicros, chosen the same way, not a
        // currency code.
        return if (storagePackage.productType == StoreProductType.SUBSCRIPTION) {
            if (storagePackage.subscriptionOfferDetails.isNotEmpty()) {
                storagePackage.subscriptionOfferDetails.last().pricingPhases.findLast {
                    it.priceAmountMicros > 0
                }?.priceAmountMicros ?: 0
            } else {
                0
            }
        } else {
            storagePackage.oneTimeOfferDetails?.priceAmountMicros ?: 0
        }
    }

    fun isLifeTime(): Boolean {
        return storagePackage.productType == StoreProductType.ONETIME
    }

    val hasDiscount: Boolean
        get() {
            return remotePackage?.discount?.let { it > 0 } ?: false
        }

    fun getCaculatorPriceLifeTime(): String {
        val originalPrice = ((storagePackage.oneTimeOfferDetails?.priceAmountMicros?.times(
            10.0.pow(-6)
        ) ?: 0.0) as Double)
        // Divides by the remaining share to recover a pre-discount price, with a default of 50
        // percent: 4,500,000 micros is 4.5, and 4.5 / (1 - 50/100.0) = 9.0.
        val discountedPrice = originalPrice / (1 - (remotePackage?.discount ?: 50) / 100.0)
        val symbolCurrencyCode = storagePackage.oneTimeOfferDetails?.priceCurrencyCode

        val numberFormat = DecimalFormat("#,###.#")
        // The prefix is the currency code, which prints as null when the offer is missing. The
        // pattern keeps at most one decimal, so 9.0 shows as 9.
        return "${symbolCurrencyCode}${numberFormat.format(discountedPrice)}"
    }

    fun getLifeTimeSub(): String {
        val originalPrice =
            ((storagePackage.oneTimeOfferDetails?.priceAmountMicros?.times(10.0.pow(-6))
                ?: 0.0) as Double)
        val symbolCurrencyCode = storagePackage.oneTimeOfferDetails?.priceCurrencyCode

        val numberFormat = DecimalFormat("#,###.#")
        // With at most one decimal, 4,990,000 micros (4.99) shows as 5 under DecimalFormat's
        // default half-even rounding.
        return "${symbolCurrencyCode}${numberFormat.format(originalPrice)}"

    }

    fun getDividedSub(): String {
        val originalPrice =
            ((storagePackage.oneTimeOfferDetails?.priceAmountMicros?.times(10.0.pow(-6))
                ?: 0.0) as Double)
        val discountSubRemote = remotePackage?.discount
        // The discount applies only when the remote id is lifetime, ignoring case. Otherwise the
        // divisor is 1.0 and the stored price is shown.
        val percentOff = if (remotePackage?.id?.lowercase() == "lifetime") 1 - ((discountSubRemote
            ?: 0) / 100.0) else 1.0
        val formatter = DecimalFormat("#,###.#")
        // Two roundings stack here. With a discount of 30, 4.99 / 0.7 = 7.1286, which is ceilinged
        // to 7.13 and then shown as 7.1 by the one-decimal formatter.
        val finalPrice = roundOffDecimal(originalPrice / percentOff)
        var sub = ""
        sub += storagePackage.oneTimeOfferDetails?.priceCurrencyCode
        sub += try {
            formatter.format(finalPrice)
        } catch (e: Exception) {
            finalPrice
        }

        return sub
    }

    private fun roundOffDecimal(number: Double): Double {
        return try {
            val df = DecimalFormat("#.##")
            df.roundingMode = RoundingMode.CEILING
            df.format(number).toDouble()
        } catch (e: java.lang.Exception) {
            number
        }
    }

    fun displayName(context: Context): String {
        // A blank English name gives an empty result. The name is always read under en, unlike the
        // other texts, which follow the current locale.
        if (remotePackage?.name?.get("en")?.isBlank() == true) {
            if (remotePackage.name["en"]?.isBlank() == true) {
                return ""
            }
            return remotePackage.name["en"] ?: ""
        } else {

            var priceString = (remotePackage?.name?.get("en") ?: "")
            // Lifetime is detected by a case-sensitive match on the store name, not by productType
            // or the remote id that getDividedSub uses.
            if (storagePackage.name.contains("Lifetime")) {
                priceString =
                    priceString.replace("{price}", storagePackage.oneTimeOfferDetails?.formattedPrice ?: "")
            } else {
                // The last subscription offer and its last pricing phase give the shown price
                val subscriptionPrice = if (storagePackage.subscriptionOfferDetails.isNotEmpty()) {
                    storagePackage.subscriptionOfferDetails.last().pricingPhases.lastOrNull()?.formattedPrice
                } else {
                    null
                }
                priceString =
                    priceString.replace("{price}", subscriptionPrice ?: "")
            }

            return priceString

        }

    }

    fun displayDesc(context: Context): String {
        // Locales set through AppCompatDelegate take priority, and an empty list falls back to the
        // system configuration. The first language in the list, such as fr, picks the remote text,
        // and the store description is used when that text is missing.
        val currentLocales = AppCompatDelegate.getApplicationLocales().takeIf { !it.isEmpty() }
            ?: ConfigurationCompat.getLocales(context.resources.configuration)
        val languageCode = currentLocales[0]?.language ?: "en"

        return remotePackage?.subName?.get(languageCode)
            ?: storagePackage.description
    }

    fun displayTrialName(context: Context): String {
        val currentLocales =
            AppCompatDelegate.getApplicationLocales().takeIf { !it.isEmpty() } ?: ConfigurationCompat.getLocales(context.resources.configuration)
        val languageCode = currentLocales[0]?.language ?: "en"

        // The period is read only when the first offer has an offerId. billingPeriod is an ISO
        // 8601 duration, so keeping its digits turns P7D into 7.
        val period = storagePackage.subscriptionOfferDetails.firstOrNull()?.offerId?.let {
            val origin = storagePackage.subscriptionOfferDetails.firstOrNull()?.pricingPhases
                ?.firstOrNull()?.billingPeriod
            origin?.filter { it.isDigit() }
        } ?: ""

        // {daytrial} is replaced ignoring case, and {price} is matched case-sensitively. A missing
        // text for the language gives an empty string.
        return remotePackage?.trialText?.get(languageCode)?.replace(
            "{daytrial}", period, true
        )?.replace(
            "{price}", getDisplayPrice()
        ) ?: ""
    }
}
