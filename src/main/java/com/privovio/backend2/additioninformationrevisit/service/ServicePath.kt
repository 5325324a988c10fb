package com.privovio.backend2.additioninformationrevisit.service

/**
 * Paths of the revisit service under the domain url, one per query shape.
 */
data class ServicePath(
    val all: String = "AdditionInformationRevisit/api/GetAll",
    val target: String = "AdditionInformationRevisit/api/GetTarget",
    val multiple: String = "AdditionInformationRevisit/api/GetMultiple",
    val otherQuery: String = "AdditionInformationRevisit/api/GetOtherQuery",
    val previousAll: String = "AdditionInformationRevisit/api/GetPreviousAll",
    val previousTarget: String = "AdditionInformationRevisit/api/GetPreviousTarget",
    val previousMultiple: String = "AdditionInformationRevisit/api/GetPreviousMultiple",
    val previousOtherQuery: String = "AdditionInformationRevisit/api/GetPreviousOtherQuery"
)
