package co.garrebex.remote.vizio.ui.screen.subscription.view

// Adapts an (index, item) key function to the index-only key of a lazy list
fun <T> indexedKey(items: List<T>, key: (Int, T) -> Any): (Int) -> Any =
    { index -> key(index, items[index]) }
