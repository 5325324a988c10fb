package app.community.forum

import com.privovio.backend2.ocean.service.api.club.AnnouncementResult

/** A failed Result of any type, carrying this throwable. */
fun <T> Throwable.toFailureResult(): Result<T> = Result.failure(this)

object ArticleComparators {
    /** Pinned announcements first; among equals the order stays as it was. */
    val ANNOUNCEMENT_ORDER: Comparator<AnnouncementResult> = compareByDescending { it.isPinned == true }
}
