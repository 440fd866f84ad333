package com.garlato.navitia.sdk.engine.design.util

/*** Kind of text a font is used for. */
enum class FontType {
    ALPHANUMERIC,
    NUMERIC
}

/*** Font weight. */
enum class FontStyle(val weight: Int) {
    REGULAR(400),
    SEMI_BOLD(600)
}
