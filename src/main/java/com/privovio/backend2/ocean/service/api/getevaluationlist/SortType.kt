package com.privovio.backend2.ocean.service.api.getevaluationlist

/**
 * Order of a rating list.
 */
enum class SortType {
    Latest,
    HighestRating,
    LowestRating
}
