/*
 * Creator and managers of a club; any of them may be null.
 */
package com.privovio.backend2.ocean.service.api.getmanagerlist

data class GetManagerList(
    val creator: ManagerInfo?,
    val managers: List<ManagerInfo?>?
)
