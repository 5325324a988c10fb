package com.privovio.application_user_behavior.exception

/**
 * 當沒有初始化元件時, 呼叫會發生的例外
 */
class AgentInstallException(
    override val message: String = "Please call AnalyticsAgent.initialization() in Application.onCreate()"
) : Exception()
