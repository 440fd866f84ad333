/*
 * Makes a bookmark chip's root view clickable and focusable again, undoing BookmarkViewDisabler.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.databinding.BookmarkActionViewBinding

internal class BookmarkViewEnabler(private val binding: BookmarkActionViewBinding) : () -> Unit {
    override fun invoke() {
        binding.root.isClickable = true
        binding.root.isFocusable = true
    }
}
