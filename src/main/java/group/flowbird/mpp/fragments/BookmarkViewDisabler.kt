/*
 * Makes a bookmark chip's root view neither clickable nor focusable; BookmarkViewEnabler reverses
 * this.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.databinding.BookmarkActionViewBinding

internal class BookmarkViewDisabler(private val binding: BookmarkActionViewBinding) : () -> Unit {
    override fun invoke() {
        binding.root.isClickable = false
        binding.root.isFocusable = false
    }
}
