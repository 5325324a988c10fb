/*
 * Declares the referral activity calls, each returning Result. Every call also has a deprecated
 * overload that takes MemberApiParam.
 */
package com.privovio.backend2.activity.service

import com.privovio.backend2.activity.service.api.getdaycount.GetDayCountResponseBody
import com.privovio.backend2.activity.service.api.getreferralcount.GetReferralCountResponseBody
import com.privovio.backend2.base.model.request.MemberApiParam

/**
 * The referral activity: days taken part, members referred, and the referral bonus.
 */
interface ActivityWeb {
    suspend fun getDayCount(): Result<GetDayCountResponseBody>

    /**
     * Same result as getDayCount(). The overload without a parameter is the one to use.
     */
    @Deprecated("ApiParam no longer required")
    suspend fun getDayCount(apiParam: MemberApiParam): Result<GetDayCountResponseBody>

    suspend fun getReferralCount(eventId: Long): Result<GetReferralCountResponseBody>

    @Deprecated("ApiParam no longer required")
    suspend fun getReferralCount(apiParam: MemberApiParam, eventId: Long): Result<GetReferralCountResponseBody>

    /**
     * The Result holds no value. It only signals success or failure.
     */
    suspend fun requestBonus(referrerId: Long, eventId: Long): Result<Unit>

    @Deprecated("ApiParam no longer required")
    suspend fun requestBonus(apiParam: MemberApiParam, referrerId: Long, eventId: Long): Result<Unit>
}
