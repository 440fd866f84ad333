package com.garlato.navitia.sdk.engine.toolbox.util

/*** A pair whose values can be replaced. */
data class MutablePair<A, B>(var first: A, var second: B)
