/*
 * Holds a nullable list of MemberAnswer, read by property name.
 */
package com.privovio.backend2.ocean.service.api.getanswers

import com.privovio.backend2.ocean.service.api.variable.MemberAnswer

data class GetAnswersResponse(val memberAnswers: List<MemberAnswer>?)
