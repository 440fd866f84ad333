package lordeno.ui

/** One entry of a product's parameter screen: a single parameter, a grid card or a divider. */
abstract class ParameterUi

object Divider : ParameterUi()

enum class CardViewContainerDirection {
    HORIZONTAL,
    VERTICAL
}
