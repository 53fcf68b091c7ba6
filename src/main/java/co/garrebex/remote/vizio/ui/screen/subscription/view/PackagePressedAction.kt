/*
 * Binds one package to the pressed callback, giving a no-argument click handler for it.
 */
package co.garrebex.remote.vizio.ui.screen.subscription.view

import co.garrebex.remote.vizio.data.subscription.SubscriptionPackage

fun packagePressedAction(
    onPressed: (SubscriptionPackage) -> Unit,
    thisItem: SubscriptionPackage,
): () -> Unit = { onPressed(thisItem) }
