/*
 * Sorts announcements so pinned ones come first; the comparison looks only at the pinned flag.
 */
package com.privovio.community.model.forum

import com.privovio.backend2.ocean.service.api.club.AnnouncementResult

class AnnouncementDateComparator : Comparator<AnnouncementResult> {
    override fun compare(o1: AnnouncementResult, o2: AnnouncementResult): Int {
        // Arguments are swapped so true sorts before false: pinned o1 against unpinned o2 gives
        // compareValues(false, true), a negative value.
        return compareValues(o2.isPinned, o1.isPinned)
    }
}
