/*
 * Holds the subscription screen's regular and intro package lists plus the user's past purchase,
 * and derives which packages can still be offered. managementSubPackage filters out the package
 * already bought, and defaultSelectedManagementSubPackage picks from that filtered list.
 */
package co.garrebex.remote.vizio.ui.screen.intro_subs.viewmodel

import co.garrebex.mlstorekit.StoreProductType
import co.garrebex.mlstorekit.model.PassPurchase
import co.garrebex.remote.vizio.data.subscription.SubscriptionPackage

data class IntroSubscriptionState(
    val subPackages: List<SubscriptionPackage> = emptyList(),
    val introSubPackages: List<SubscriptionPackage> = emptyList(),
    var pastPurchase: PassPurchase? = null,
    val listBenefit: List<String> = arrayListOf(),
    val isNotFirstOpen: Boolean = false,
) {
    fun findSubPackage(productId: String?): SubscriptionPackage? {
        if (productId == null) return null
        // Regular packages come first in the concatenation, so an ID present in both lists
        // resolves to the regular package.
        return (subPackages + introSubPackages).firstOrNull {
            it.storagePackage.productId == productId
        }
    }

    // Prefers recurring subscriptions over one-time products
    val defaultSelectedManagementSubPackage: SubscriptionPackage?
        get() = managementSubPackage.minByOrNull {
            // minByOrNull keeps the first lowest key, so the earliest recurring package wins; it
            // returns null on an empty list.
            if (it.storagePackage.productType == StoreProductType.ONETIME) 1 else 0
        }

    val managementSubPackage: List<SubscriptionPackage>
        get() {
            // Only the first product of the first purchase is excluded; with no past purchase this
            // is null.
            val currentProductId = this.pastPurchase?.purchases?.firstOrNull()?.products?.firstOrNull()
            return subPackages.filter { it.storagePackage.productId != currentProductId }
        }
}
