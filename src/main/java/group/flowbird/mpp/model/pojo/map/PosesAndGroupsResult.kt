/*
 * Holds a Gson-parsed response of coordinate groups and points; either list may be null when its
 * key is absent.
 */
package group.flowbird.mpp.model.pojo.map

import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.model.pojo.map.pos.Pos

data class PosesAndGroupsResult(
    @SerializedName("pndGroup") val latLonGroups: List<LatLonGroup>?,
    @SerializedName("pos") val poses: List<Pos>?
)
