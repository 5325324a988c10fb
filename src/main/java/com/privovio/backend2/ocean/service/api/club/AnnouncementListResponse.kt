/*
 * Announcement list; the list itself may be null when absent.
 */
package com.privovio.backend2.ocean.service.api.club

data class AnnouncementListResponse(val list: List<AnnouncementResult>?)
