/*
 * Subscription screen data: package lists, past purchase and benefits, with helpers that pick
 * packages from those lists.
 */
package co.garrebex.remote.vizio.ui.screen.subscription.viewmodel

import co.garrebex.mlstorekit.model.PassPurchase
import co.garrebex.remote.vizio.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.vizio.data.subscription.SubscriptionPackage
import co.garrebex.remote.vizio.ui.screen.subscription.data.SubscriptionInfo

data class SubscriptionState(
    val subPackages: List<SubscriptionPackage> = emptyList(),
    val introSubPackages: List<SubscriptionPackage> = emptyList(),
    var pastPurchase: PassPurchase? = null,
    val listBenefit: List<SubscriptionInfo> = arrayListOf(),
    val isNotFirstOpen: Boolean = false,
    val urlSubscription: String? = null,
    val listBenefitOffer: List<String> = emptyList()
) {
    /**
     * Keeps remote-config limit items with isActive true (null is false); returns the first
     * subPackage, in list order, matching any of their productIds, or null.
     */
    fun getFilterItemLimitUsage(): SubscriptionPackage? {
        val activeItems = RemoteConfigService.getItemDialogLimit().filter { it.isActive ?: false }
        return subPackages.filter { sub ->
            activeItems.any { it.productId == sub.storagePackage.productId }
        }.firstOrNull()
    }

    /**
     * Null id gives null; regular packages are searched before intro, so an id in both yields the
     * regular one.
     */
    fun findSubPackage(productId: String?): SubscriptionPackage? {
        return productId?.let { findId ->
            (subPackages + introSubPackages).find {
                it.storagePackage.productId == findId
            }
        }
    }

    /**
     * Only the first product of the first past purchase is excluded.
     */
    fun getManagementSubPackage(): List<SubscriptionPackage> {
       return subPackages.filter { subPackage ->
           subPackage.storagePackage.productId != pastPurchase?.purchases?.firstOrNull()?.products?.firstOrNull()
       }
    }
}
