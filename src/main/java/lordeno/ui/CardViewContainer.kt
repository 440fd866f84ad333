/*
 * Leaf-holding UI block: child parameter items laid out in one direction, with an optional cell
 * count.
 */
package lordeno.ui

data class CardViewContainer(
    val paramList: List<ParameterUi>,
    val direction: CardViewContainerDirection,
    val numberOfCells: Int?
) : ParameterUi()
