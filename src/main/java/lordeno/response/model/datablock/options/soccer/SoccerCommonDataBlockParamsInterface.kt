/*
 * Fields shared by soccer ticket data blocks; spectator and seat must be non-null, unlike the text
 * fields.
 */
package lordeno.response.model.datablock.options.soccer

import lordeno.response.model.Spectator
import lordeno.response.model.SpectatorSeat

interface SoccerCommonDataBlockParamsInterface {
    val stadiumImageUrl: String?
    val tariff: String?
    val spectator: Spectator
    val spectatorSeat: SpectatorSeat
    val sessionId: String?
    val sessionLabel: String?
    val sessionDate: String?
    val advertisementImageUrlList: List<String>
}
