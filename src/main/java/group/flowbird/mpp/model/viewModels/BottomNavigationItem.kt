package group.flowbird.mpp.model.viewModels

/** One tab of the bottom navigation: drawableId holds the selected then the unselected icon. */
class BottomNavigationItem(
    val itemId: Int,
    val title: String,
    val drawableId: IntArray,
    val isSelectable: Boolean = true,
)
