package com.privovio.backend2.ocean.service.api.variable

/**
 * Which relation to a club counts as joined: [AllClub] counts members, managers and the creator.
 */
enum class Relation {
    AllClub
}
