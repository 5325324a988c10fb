package com.privovio.backend2.profile.service.api.getusergraphqlinfo

/**
 * A field of another member's profile, by its GraphQL name.
 */
enum class UserGraphQLInfo(val value: String) {
    ID("id"),
    NickName("nickname"),
    Image("image")
}
