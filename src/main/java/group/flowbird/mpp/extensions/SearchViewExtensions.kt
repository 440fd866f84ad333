package group.flowbird.mpp.extensions

import androidx.appcompat.widget.SearchView

/** Calls [onTextChange] with the query each time it changes; submitting does nothing more. */
fun SearchView.onQueryTextChangedListener(onTextChange: (String) -> Unit) {
    setOnQueryTextListener(object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String?): Boolean = false

        override fun onQueryTextChange(newText: String?): Boolean {
            onTextChange(newText.orEmpty())
            return true
        }
    })
}
