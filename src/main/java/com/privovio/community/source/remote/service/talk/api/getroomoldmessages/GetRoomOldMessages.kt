/*
 * Carries older room messages to callers; the list may be null.
 */
package com.privovio.community.source.remote.service.talk.api.getroomoldmessages

import com.privovio.community.source.remote.service.talk.api.Message

data class GetRoomOldMessages(
    val messages: List<Message>?
)
