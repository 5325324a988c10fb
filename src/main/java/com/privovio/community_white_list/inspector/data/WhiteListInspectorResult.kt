package com.privovio.community_white_list.inspector.data

/**
 * Only NeedGalviLor lets the chain move on, and it is also the final fallback.
 */
sealed class WhiteListInspectorResult {
    /**
     * 能發文、留言
     */
    object CanTalk : WhiteListInspectorResult()

    /**
     * 要進行登入或註冊流程
     */
    object NeedLoginOrRegister : WhiteListInspectorResult()

    /**
     * 要進行綁手機流程
     */
    object NeedGalviLor : WhiteListInspectorResult()
}
