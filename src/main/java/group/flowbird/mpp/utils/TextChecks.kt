@file:JvmName("TextChecks")

package group.flowbird.mpp.utils

/** The call form of [CharSequence.isNotNullOrEmpty] (`isNotNullOrEmpty(text)`). */
fun isNotNullOrEmpty(value: CharSequence?): Boolean = value.isNotNullOrEmpty()
