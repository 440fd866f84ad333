/*
 * Turns spectator JSON text into a Spectator; getDataObject takes it as its factory.
 */
package lordeno.response.model.datablock.options.soccer

import lordeno.response.model.Spectator

/** Конструктор [Spectator] */
internal object SpectatorFactory : (String) -> Spectator {
    override fun invoke(data: String): Spectator = Spectator(data)
}
