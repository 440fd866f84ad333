/*
 * Turns parameter definitions into a UI tree: grid-type parameters become CardViewContainers
 * holding the child parameters named by their grid options, and the rest become SingleParameter
 * items. toParameterUiList drives this by giving toCardViewContainer a lookup that consumes each
 * child code from a shared map, then drops every single item whose code was consumed.
 */
package lordeno.ui

import lordeno.response.model.ParameterValue
import lordeno.response.model.Parameters
import lordeno.response.model.TypeProductParameter
import lordeno.response.model.options.grid.GridOption
import lordeno.response.model.options.grid.GridOptionDirection
import utils.removeNumbers

fun Parameters.toCardViewContainer(
    childParamsMapFunction:
        (String) -> ParameterUi?
): CardViewContainer? {
    // Without grid options the result stays null, and toParameterUiList's mapNotNull skips it;
    // with options the container is built even if it ends up empty.
    val gridConfig: GridOption? = this.getOptions(GridOptionMapper)
    var paramsCodesList: MutableList<ParameterUi>? = null
    var container: CardViewContainer? = null
    gridConfig?.let { gridOption ->
        paramsCodesList = mutableListOf()
        var lastParamsCode: String? = null

        // A Divider goes before a code when removeNumbers gives the same result for it and the
        // tracked code; lastParamsCode is set on the first code and then moves only on such a
        // match, so a non-matching code never becomes the reference for the next comparison.
        gridOption.childParametersCodes.forEach { s ->

            if (lastParamsCode != null) {
                val codeNoNumbers1 = lastParamsCode!!.removeNumbers()
                val codeNoNumbers2 = s.removeNumbers()

                if (codeNoNumbers1 == codeNoNumbers2) {
                    paramsCodesList?.add(Divider)
                    lastParamsCode = s
                }
            } else {
                lastParamsCode = s
            }

            // The Divider is added even when this lookup returns null for the code.
            childParamsMapFunction(s)?.let {
                paramsCodesList?.add(it)
            }
        }

        val direction = if (gridOption
            .direction == GridOptionDirection.COLUMN
        ) CardViewContainerDirection.VERTICAL else CardViewContainerDirection.HORIZONTAL
        val numberOfCells = gridOption.numberOfCells
        paramsCodesList?.let {
            container = CardViewContainer(
                it, direction, numberOfCells
            )
        }
    }
    return container
}

fun List<Pair<Parameters, ParameterValue?>>.toParameterUiList(): List<ParameterUi> {
    var remainingPairList = this.groupBy {
        it.first.code
    }.toMutableMap()

    val parameterUiList = this.mapNotNull { pair: Pair<Parameters, ParameterValue?> ->
        if (TypeProductParameter.GRID == pair.first.type) {
            (pair.first.toCardViewContainer { currentCode: String ->
                val pairParam =
                    remainingPairList.get(currentCode)
                        ?.firstOrNull()
                // Removing the code means each child is placed at most once, and the final filter
                // treats it as consumed.
                remainingPairList.remove(currentCode)
                pairParam?.run {
                    pairParam.toSingleParameterUi()
                }
            })
        } else {
            pair.toSingleParameterUi()
        }
    }

    // Single parameters already placed inside a grid container are dropped
    return parameterUiList.filter {
        if (it is SingleParameter) {
            // The filter runs after every grid is built, so a single parameter is dropped even if
            // it comes before its grid; one with a null code is always dropped.
            it.parameter.code?.let { code -> remainingPairList.containsKey(code) } ?: false
        } else true
    }
}

fun Pair<Parameters, ParameterValue?>.toSingleParameterUi(): SingleParameter {
    return SingleParameter(first, second)
}
