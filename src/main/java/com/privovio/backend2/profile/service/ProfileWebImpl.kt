package com.privovio.backend2.profile.service

import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.profile.service.api.getmyusergraphqlinfo.GetMyUserGraphQLInfoRequestBody
import com.privovio.backend2.profile.service.api.getusergraphqlinfo.GetUserGraphQLInfoRequestBody
import com.privovio.backend2.profile.service.api.queryotherprofile.OtherMemberProfile
import com.privovio.backend2.profile.service.api.queryotherprofile.OtherMemberProfileGraphQLRequestFieldsBuilder
import com.privovio.backend2.profile.service.api.queryotherprofile.OtherMemberProfileQueryBuilder
import com.privovio.backend2.profile.service.api.queryotherprofile.RawOtherMemberProfile
import com.privovio.backend2.profile.service.api.queryprofile.MemberProfile
import com.privovio.backend2.profile.service.api.queryprofile.MemberProfileGraphQLRequestFieldsBuilder
import com.privovio.backend2.profile.service.api.queryprofile.MemberProfileQueryBuilder
import com.privovio.backend2.profile.service.api.queryprofile.RawMemberProfile
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

internal class ProfileWebImpl(
    private val gson: Gson,
    private val service: ProfileService,
    private val setting: Setting
) : ProfileWeb {
    /**
     * Any exception from building the request, making the call or parsing ends as a failed Result
     * instead of being thrown.
     */
    override suspend fun getOtherMemberProfiles(
        memberIds: List<Long>,
        block: OtherMemberProfileQueryBuilder.() -> OtherMemberProfileQueryBuilder
    ): Result<List<OtherMemberProfile>> = kotlin.runCatching {
        // The block runs on a fresh builder, and its built result feeds both the request fields
        // and every returned profile.
        val queryBuilder = OtherMemberProfileQueryBuilder()
            .run(block)
            .build()
        val graphQLFields =
            OtherMemberProfileGraphQLRequestFieldsBuilder(fields = queryBuilder).build()
        val requestBody = GetUserGraphQLInfoRequestBody(
            ids = memberIds,
            fields = graphQLFields
        )

        val bearerAccessToken = setting.accessToken.createAuthorizationBearer()
        val result = service.getUserGraphQLInfo(
            bearerAccessToken = bearerAccessToken,
            requestBody = requestBody
        )

        val body = result.checkResponseBody(gson = gson)
        // A generic type token is needed here; with a plain List class, Gson would lose the
        // element type.
        val type = object : TypeToken<List<RawOtherMemberProfile>>() {}.type
        val rawOtherProfiles = gson.fromJson<List<RawOtherMemberProfile>>(body.string(), type)

        // Each returned profile gets the same built field set that shaped the request.
        rawOtherProfiles.map { raw ->
            OtherMemberProfile(
                fields = queryBuilder,
                source = raw
            )
        }
    }

    override suspend fun getSelfMemberProfile(block: MemberProfileQueryBuilder.() -> MemberProfileQueryBuilder): Result<MemberProfile> {
        return kotlin.runCatching {
            // Built once and reused, so the request and the returned profile use the same fields.
            val queryBuilder = MemberProfileQueryBuilder()
                .run(block)
                .build()
            val requestBody = MemberProfileGraphQLRequestFieldsBuilder(queryBuilder).build()
                .let {
                    GetMyUserGraphQLInfoRequestBody(fields = it)
                }

            val bearerAccessToken = setting.accessToken.createAuthorizationBearer()
            val response = service.getMyUserGraphQlInfo(
                bearerAccessToken = bearerAccessToken,
                toAuth = requestBody
            )
            val rawMemberProfile = response.checkResponseBody(gson = gson)
                .string()
                .let { body ->
                    gson.fromJson<RawMemberProfile>(body, RawMemberProfile::class.java)
                }

            // The member id comes from the identity token in settings, not from the response.
            MemberProfile(
                fields = queryBuilder,
                selfMemberId = setting.identityToken.memberId,
                source = rawMemberProfile
            )
        }
    }
}
