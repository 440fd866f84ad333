package com.garlato.navitia.sdk.engine.toolbox.extension

/*** True when at least one element matches [predicate]. */
inline fun <T> Iterable<T>.containsWhere(predicate: (T) -> Boolean): Boolean = any(predicate)
