package group.flowbird.mpp.views.recycler

/** Told the selected item of a toggle list, or null once nothing is selected. */
interface OnToggleRecyclerSelectListener<T> {
    fun onSelected(value: T?)
}
