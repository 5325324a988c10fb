package com.privovio.backend2.ocean.service.api.variable

/**
 * One answer of a member, as answered back.
 */
class MemberAnswer
