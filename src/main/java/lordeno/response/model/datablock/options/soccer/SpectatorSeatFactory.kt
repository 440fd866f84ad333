/*
 * Turns the "seat" JSON text into a SpectatorSeat; getDataObject takes it as its factory.
 */
package lordeno.response.model.datablock.options.soccer

import lordeno.response.model.SpectatorSeat

/** Конструктор [SpectatorSeat] */
internal object SpectatorSeatFactory : (String) -> SpectatorSeat {
    override fun invoke(data: String): SpectatorSeat = SpectatorSeat(data)
}
