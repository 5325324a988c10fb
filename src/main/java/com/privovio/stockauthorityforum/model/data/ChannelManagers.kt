package com.privovio.stockauthorityforum.model.data

/**
 * 社團的管理員
 *
 * @property authorId 作者id
 * @property managersIdList [authorId]底下可以設定別人是否是管理員，這是用來放這名作者設定別人是管理員的list
 */
data class ChannelManagers(val authorId: Long,
                           val managersIdList: List<Long>)
