/*
 * Callback contract for a liked reply, given the tapped Reply.
 */
package com.privovio.community.model.postdetail

import com.privovio.community.variable.postdetail.Reply

interface IReplyView {
    fun clickLikeReply(reply: Reply)
}
