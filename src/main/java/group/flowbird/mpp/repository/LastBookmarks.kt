/*
 * Maps stored LocalBookmark rows to Bookmark objects. With fewer than two rows the list is
 * shorter, and an empty list stays empty.
 */
package group.flowbird.mpp.repository

import group.flowbird.mpp.model.pojo.bookmarks.Bookmark
import group.flowbird.mpp.model.pojo.bookmarks.LocalBookmark

/** The two most recently created bookmarks (highest ids), newest first. */
fun List<LocalBookmark>.getLastTwoCreatedBookmarks(): ArrayList<Bookmark> =
    sortedByDescending { it.id }.take(2).mapTo(ArrayList()) {
        // The numeric id becomes a String, ticketId and position are always null, and a null
        // reminderDelay becomes an empty string.
        Bookmark(
            id = it.id.toString(), login = it.login, ticketId = null, position = null, label = it.label, type = it.type,
            userTypeLabel = it.userTypeLabel, vehicle = it.vehicle, posNumber = it.posNumber, posLabel = it.posLabel,
            alternateName = it.alternateName, city = it.city, paymentAccountUid = it.paymentAccountUid,
            duration = it.duration, reminderDelay = it.reminderDelay.orEmpty(),
        )
    }
