package com.privovio.backend2.ocean.service.api.variable

/**
 * One answer a member sends.
 */
class AnswerParam
