/*
 * Declares one DiffUtil.ItemCallback per list item type, for ListAdapter-style lists to decide
 * which rows stayed, moved or changed after a new list is submitted. DiffUtil first pairs old and
 * new items with areItemsTheSame, then calls areContentsTheSame only for matched pairs to decide
 * whether that row must be rebound. Most callbacks match items by an id field and compare contents
 * with ==, that is equals(). Some compare only selected fields, so changes to other fields do not
 * redraw a row.
 */
package com.privovio.android_linenrufuture.view.mediacontent.recyclerview

import androidx.recyclerview.widget.DiffUtil
import com.privovio.android_linenrufuture.model.media.LectureViewData
import com.privovio.android_linenrufuture.model.media.PaidMediaLecture
import com.privovio.android_linenrufuture.model.media.YoutubeViewData
import com.privovio.android_linenrufuture.model.monitor.data.SelnoVanConditionViewData
import com.privovio.android_linenrufuture.model.monitor.data.MonitorSignViewState
import com.privovio.android_linenrufuture.model.monitor.notification.NotificationMonitorViewData
import com.privovio.android_linenrufuture.model.monitor.notification.NotificationNormalViewData
import com.privovio.android_linenrufuture.view.mediacontent.data.ArticleViewData

/**
 * Both checks use full equality, so an item whose compared fields changed is never matched to its
 * old self; DiffUtil reports it as a removal plus an insertion rather than an in-place update.
 */
val mediaDiffCallback = object : DiffUtil.ItemCallback<YoutubeViewData.Item>() {
    override fun areItemsTheSame(oldItem: YoutubeViewData.Item, newItem: YoutubeViewData.Item): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: YoutubeViewData.Item, newItem: YoutubeViewData.Item): Boolean {
        return oldItem == newItem
    }

}

val lectureDiffCallback = object : DiffUtil.ItemCallback<LectureViewData>() {
    override fun areItemsTheSame(oldItem: LectureViewData, newItem: LectureViewData): Boolean {
        return oldItem.id == newItem.id
    }

    // The id is already equal for any pair that reaches this check, so in effect only a change in
    // hasAuth triggers a rebind; a changed title alone leaves the row as drawn.
    override fun areContentsTheSame(oldItem: LectureViewData, newItem: LectureViewData): Boolean {
        return oldItem.hasAuth == newItem.hasAuth && oldItem.id == newItem.id
    }
}

val paidLectureDiffCallback = object : DiffUtil.ItemCallback<PaidMediaLecture>() {
    override fun areItemsTheSame(oldItem: PaidMediaLecture, newItem: PaidMediaLecture): Boolean {
        return oldItem.id == newItem.id
    }

    // As with lectures, only a different authExpiredTime marks a matched row as changed, since id
    // equality is already settled by areItemsTheSame.
    override fun areContentsTheSame(oldItem: PaidMediaLecture, newItem: PaidMediaLecture): Boolean {
        return oldItem.authExpiredTime == newItem.authExpiredTime && oldItem.id == newItem.id
    }
}

/**
 * Articles are matched by noteId, so an edited article keeps its row and is rebound in place when
 * any field compared by equals() differs.
 */
val articleDiffCallback = object : DiffUtil.ItemCallback<ArticleViewData>() {
    override fun areItemsTheSame(oldItem: ArticleViewData, newItem: ArticleViewData): Boolean {
        return oldItem.noteId == newItem.noteId
    }

    override fun areContentsTheSame(oldItem: ArticleViewData, newItem: ArticleViewData): Boolean {
        return oldItem == newItem
    }
}

val monitorSignSettingDiffCallback = object : DiffUtil.ItemCallback<MonitorSignViewState>() {
    override fun areItemsTheSame(oldItem: MonitorSignViewState, newItem: MonitorSignViewState): Boolean {
        // Identity comes from the nested monitorSignBase, so two states with the same
        // pushSettingId are treated as the same row even if other base fields differ.
        return oldItem.monitorSignBase.pushSettingId == newItem.monitorSignBase.pushSettingId
    }

    override fun areContentsTheSame(oldItem: MonitorSignViewState, newItem: MonitorSignViewState): Boolean {
        return oldItem == newItem
    }
}

val selnoVanSettingDiffCallback = object : DiffUtil.ItemCallback<SelnoVanConditionViewData>() {
    override fun areItemsTheSame(oldItem: SelnoVanConditionViewData, newItem: SelnoVanConditionViewData): Boolean {
        // Matched by conditionId; contents use full equality.
        return oldItem.conditionId == newItem.conditionId
    }

    override fun areContentsTheSame(oldItem: SelnoVanConditionViewData, newItem: SelnoVanConditionViewData): Boolean {
        return oldItem == newItem
    }
}

val monitorNotificationDiffCallback = object : DiffUtil.ItemCallback<NotificationMonitorViewData>() {
    override fun areItemsTheSame(oldItem: NotificationMonitorViewData, newItem: NotificationMonitorViewData): Boolean {
        // Matched by notificationId; any other difference only causes a rebind of the same row.
        return oldItem.notificationId == newItem.notificationId
    }

    override fun areContentsTheSame(oldItem: NotificationMonitorViewData, newItem: NotificationMonitorViewData): Boolean {
        return oldItem == newItem
    }
}

val normalNotificationDiffCallback = object : DiffUtil.ItemCallback<NotificationNormalViewData>() {
    override fun areItemsTheSame(oldItem: NotificationNormalViewData, newItem: NotificationNormalViewData): Boolean {
        // Matched by id, with full equality deciding whether the row is redrawn.
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: NotificationNormalViewData, newItem: NotificationNormalViewData): Boolean {
        return oldItem == newItem
    }
}
