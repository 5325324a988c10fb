package app.login.setup

import com.privovio.almevia.module.LoginModule

/**
 * 通知 idle resource fetch data done.
 */
class IdleResourceDoneLambda(private val loginModule: LoginModule) : () -> Unit {

    /**
     * Tells the idle resource that fetching has finished, so call it after the data arrives.
     */
    override fun invoke() {
        loginModule.idleResource.doneFetching()
    }
}
