package com.garlato.navitia.sdk.engine.toolbox.extension

import com.garlato.navitia.sdk.engine.toolbox.util.MutablePair

/*** True when at least one element matches [predicate]. */
inline fun <T> Iterable<T>.containsWhere(predicate: (T) -> Boolean): Boolean = any(predicate)

/*** Removes the elements matching [predicate]. */
fun <T> MutableList<T>.removeWhere(predicate: (T) -> Boolean) {
    removeAll(predicate)
}

fun <A, B> toMutable(first: A, second: B): MutablePair<A, B> = MutablePair(first, second)
