/*
 * Computes a cache expiry Calendar from the current time and a CacheStrategy. Plus adds a fixed
 * offset. OneDay, OneWeek and OneMonth move to the next day, week or month boundary, shifted by an
 * offset. Exactly uses an absolute timestamp. All work happens on a clone, so the caller's
 * Calendar is not modified.
 */
package com.privovio.data_additionalinformation.model.storage

import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import java.util.Calendar

/**
 * 快取時間計算機
 */
class CacheTimeCalculator {

    fun getExpiredTime(nowTime: Calendar, cacheStrategy: CacheStrategy): Calendar {
        // If the clone is not a Calendar, nowTime itself is returned unchanged, and any strategy
        // not matched below likewise yields an expiry equal to nowTime.
        val cloneTime = (nowTime.clone() as? Calendar) ?: return nowTime

        //增量或打底時間
        if (cacheStrategy is CacheStrategy.Plus) {
            //小計單位時間(ms)
            val subtotalMillis = cacheStrategy.timeUnit.toMillis(cacheStrategy.reviseTimeRange)
            // For example, with timeUnit HOURS and reviseTimeRange 2 the offset is 7,200,000 ms,
            // so 10:00 expires at 12:00.
            cloneTime.timeInMillis += subtotalMillis
        }
        //當天打底時間
        else if (cacheStrategy is CacheStrategy.OneDay) {
            //小計單位時間(ms)
            val subtotalMillis = cacheStrategy.timeUnit.toMillis(cacheStrategy.reviseTimeRange)

            //時間回推
            cloneTime.timeInMillis -= subtotalMillis

            //去除時分秒
            cloneTime.apply {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }

            //往後增加
            cloneTime.add(Calendar.DATE, 1)

            // Subtracting the offset before truncating and adding it back puts the boundary at
            // midnight plus the offset. With a 9 h offset, Tue 08:00 becomes Mon 23:00, then Mon
            // 00:00, then Tue 00:00, and expires Tue 09:00. Tue 10:00 instead expires Wed 09:00.
            cloneTime.timeInMillis += subtotalMillis
        }
        //當週打底時間
        else if (cacheStrategy is CacheStrategy.OneWeek) {
            //小計單位時間(ms)
            val subtotalMillis = cacheStrategy.timeUnit.toMillis(cacheStrategy.reviseTimeRange)

            //時間回推
            cloneTime.timeInMillis -= subtotalMillis

            //去除時分秒
            cloneTime.apply {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }

            //設定為該周一
            cloneTime.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)

            //往後增加一周
            cloneTime.add(Calendar.DAY_OF_WEEK, 7)

            // Uses the same offset-shifted boundary as OneDay, but at the Monday after the shifted
            // week. Which Monday set(DAY_OF_WEEK, MONDAY) resolves to follows the Calendar's
            // first-day-of-week setting.
            cloneTime.timeInMillis += subtotalMillis
        }
        //當月打底時間
        else if (cacheStrategy is CacheStrategy.OneMonth) {
            //小計單位時間(ms)
            val subtotalMillis = cacheStrategy.timeUnit.toMillis(cacheStrategy.reviseTimeRange)
            //時間回推
            cloneTime.timeInMillis -= subtotalMillis

            //去除時分秒
            cloneTime.apply {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }

            // For example, a shifted time of 15 Mar 06:00 truncates to 15 Mar 00:00, becomes 1
            // Mar, then 1 Apr, before the offset is added back.
            with(cloneTime) {
                //將日期設定為第一天
                set(Calendar.DATE, 1)
                //將月份往後取1個月
                add(Calendar.MONTH, 1)
            }

            cloneTime.timeInMillis += subtotalMillis
        } else if (cacheStrategy is CacheStrategy.Exactly) {
            //直接設定時間的快取策略
            cloneTime.timeInMillis = cacheStrategy.timeInMillis
        }
        // Exactly only replaces timeInMillis, so the returned clone keeps nowTime's time zone.
        return cloneTime
    }

    companion object
}
