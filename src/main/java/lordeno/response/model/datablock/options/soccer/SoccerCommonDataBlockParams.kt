/*
 * Reads soccer ticket parameters from a JSON response. Plain fields come from the root object. The
 * spectator and seat are built by handing their sub-objects to the two factory objects. Session
 * fields are read through a second wrapper made from the "session" object.
 */
package lordeno.response.model.datablock.options.soccer

import lordeno.response.json.TicketingResponseData
import lordeno.response.model.Spectator
import lordeno.response.model.SpectatorSeat
import kotlinx.serialization.json.JsonPrimitive

/**
 * Параметры футбола
 */

class SoccerCommonDataBlockParams
@JvmOverloads
constructor(jsonData: String? = null) : TicketingResponseData(jsonData), SoccerCommonDataBlockParamsInterface {

    // Wrapped once at construction, so the session id, label and date getters all read this
    // wrapper instead of the root object.
    private val sessionData = TicketingResponseData(this.getDataJsonObject("session").toString())

    /**
     * Путь к картинке стадиона
     */
    override val stadiumImageUrl: String?
        get() = this.getString("stadiumImageUrl")

    /**
     * Тариф
     */
    override val tariff: String?
        get() = this.getString("tariff")

    override val spectator: Spectator
        get() = this.getDataObject("spectator", SpectatorFactory)

    override val spectatorSeat: SpectatorSeat
        get() = this.getDataObject("seat", SpectatorSeatFactory)

    override val sessionId: String?
        get() = sessionData.getString("id")

    override val sessionLabel: String?
        get() = sessionData.getString("label")

    override val sessionDate: String?
        get() = sessionData.getString("date")

    override val advertisementImageUrlList: List<String>
        get() = getArray("advs")?.let { tokens ->
            ArrayList<String>().apply {
                tokens.forEach {
                    // Each non-primitive entry becomes an empty string, so the list still has one
                    // entry per array element; for example, ["a", {}] gives ["a", ""].
                    add((it as? JsonPrimitive)?.content ?: "")
                }
            }
        } ?: emptyList()

}
