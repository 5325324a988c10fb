/*
 * Base fragment that writes a Logger line for each lifecycle callback. If a subclass supplies a
 * time event, it also brackets the fragment's resumed period: it logs the start in onResume and
 * the end in onPause. Subclasses opt in by overriding getCommunityTimeEvent. The default returns
 * null, so by default nothing is timed.
 */
package com.privovio.community.page.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import com.privovio.community.model.analytics.CommunityLogger
import com.privovio.community.model.analytics.event.CommunityTimeEvent
import com.orhanobut.logger.Logger

abstract class LoggerFragment : BackPressFragment() {

    override fun onAttach(
        context: Context
    ) {
        super.onAttach(context)

        Logger.d("Fragment OnAttach")
    }

    /**
     * Overrides must call super so that the log line runs and the parent's view is returned.
     */
    @CallSuper
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger.d("Fragment OnCreateView")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.d("Fragment OnDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.d("Fragment OnDestroyView")
    }

    override fun onDetach() {
        super.onDetach()
        Logger.d("Fragment OnDetach")
    }

    override fun onPause() {
        super.onPause()
        Logger.d("Fragment OnPause")

        // The event is looked up again here rather than kept from onResume, so what gets ended is
        // whatever the override returns at pause time.
        getCommunityTimeEvent()?.let { communityTimeEvent ->
            CommunityLogger.logTimeEventEnd(communityTimeEvent)
        }
    }

    override fun onResume() {
        super.onResume()
        Logger.d("Fragment OnResume")

        getCommunityTimeEvent()?.let { communityTimeEvent ->
            CommunityLogger.logTimeEventStart(communityTimeEvent)
        }
    }

    override fun onStart() {
        super.onStart()
        Logger.d("Fragment OnStart")
    }

    override fun onStop() {
        super.onStop()
        Logger.d("Fragment OnStop")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.d("Fragment OnViewCreated")
    }

    /**
     * Returning null skips both the start and end logging in onResume and onPause.
     */
    open fun getCommunityTimeEvent(): CommunityTimeEvent? = null
}
