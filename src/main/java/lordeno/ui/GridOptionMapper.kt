/*
 * Wraps a JSON string in a GridOption, usable as a function value.
 */
package lordeno.ui

import lordeno.response.model.options.grid.GridOption

internal object GridOptionMapper : (String) -> GridOption {
    override fun invoke(jsonData: String): GridOption {
        return GridOption(jsonData)
    }
}
