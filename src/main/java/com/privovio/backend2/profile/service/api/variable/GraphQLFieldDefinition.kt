package com.privovio.backend2.profile.service.api.variable

/**
 * A field of the member's own profile, by its GraphQL name.
 */
enum class GraphQLFieldDefinition(val value: String) {
    ID("id"),
    NickName("nickname"),
    Image("image"),
    Email("email"),
    CellphoneNumber("cellphoneNumber")
}
