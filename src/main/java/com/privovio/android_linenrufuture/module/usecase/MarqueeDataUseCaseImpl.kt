/*
 * Builds a single marquee item from remote config JSON as a one-shot flow. invoke parses the
 * top-page ad string with Gson and chooses the VIP or free content list by the user's paid status.
 * It maps each entry to view data and emits only the first, or null when the chosen list is empty.
 */
package com.privovio.android_linenrufuture.module.usecase

import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.model.remoteconfig.CustomRemoteConfig
import com.privovio.android_linenrufuture.model.remoteconfig.MarqueeBody
import com.privovio.android_linenrufuture.model.remoteconfig.MarqueeViewData
import com.privovio.android_linenrufuture.utils.Logg
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MarqueeDataUseCaseImpl(
    private val config: CustomRemoteConfig,
    private val userAuthUseCase: LoginUserAuthUseCase,
    private val gson: Gson
) : MarqueeDataUseCase {

    override operator fun invoke(): Flow<MarqueeViewData?> = flow {
        val body: MarqueeBody = gson.fromJson(
            config.getAdTopPage(),
            object : TypeToken<MarqueeBody>() {}.type
        )
        val openType = body.openType
        // Paid status is read each time the flow is collected, not when invoke is called.
        val contents = if (userAuthUseCase.isUserPaid()) {
            body.vipContent
        } else {
            body.freeContent
        }
        // Colour codes outside 0 to 3 fall back to white, so colour 2 gives red_2477088 and colour
        // 7 gives white. isShow is true only when openType equals 1.
        val viewDataList = contents.map { content ->
            MarqueeViewData(
                text = content.text, colorResourceId = colorMap.getOrDefault(
                    content.colour, R.color.white
                ), url = content.url, isShow = openType == 1
            )
        }

        val marqueeViewData = viewDataList.firstOrNull()
        Logg.debugLog("MarqueeDataUseCase", "fetchMarqueeData $marqueeViewData")

        emit(marqueeViewData)
    }

    companion object {
        /**
         * Maps the config's numeric colour codes to color resource IDs.
         */
        private val colorMap = mapOf(
            0 to R.color.white,
            1 to R.color.milk_tea,
            2 to R.color.red_2477088,
            3 to R.color.green_50188130,
        )
    }

}
