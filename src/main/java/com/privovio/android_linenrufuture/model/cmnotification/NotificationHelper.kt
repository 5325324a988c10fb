/*
 * Static helpers around the app's single message notification channel, whose id and name come from
 * two string resources. On Android O and later, getNotificationManager and initDefaultChannels
 * both register that channel. The first does so only if the channel is missing, and the second
 * also renames an existing one. getDefaultStyle builds notifications for that same channel id, so
 * one of those two must run before anything is posted. The remaining helpers check whether
 * notifications are allowed and open the system notification settings screens.
 */
package com.privovio.android_linenrufuture.model.cmnotification

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.provider.Settings
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.privovio.android_linenrufuture.R

class NotificationHelper {

    companion object {
        /**
         * 取得替代原生service是否允許通知的邏輯
         */
        fun areNotificationsEnabled(context: Context): Boolean {
            // The compat call gives an answer on every API level, not only where
            // NotificationManager offers the check itself.
            return NotificationManagerCompat.from(context).areNotificationsEnabled()
        }

        /**
         * 打開當前 app 的通知設定頁
         */
        fun goToNotificationSettings(activity: Activity) {
            val intent = Intent()
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            // From O the settings screen takes the package through EXTRA_APP_PACKAGE; older
            // versions get the package name and uid under the literal keys app_package and
            // app_uid.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
            } else {
                intent.putExtra("app_package", activity.packageName)
                intent.putExtra("app_uid", activity.applicationInfo.uid)
            }
            activity.startActivity(intent)
        }

        /**
         * 打開當前 app 的通知內某個 channel 設定頁
         */
        @RequiresApi(Build.VERSION_CODES.O)
        fun goToNotificationSettings(activity: Activity, channel: String) {
            // channel is a channel id, such as the value of fcm_channel_id that the methods below
            // register.
            val intent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, channel)
            activity.startActivity(intent)
        }

        /**
         * 預設的通知方式
         */
        @Suppress("DEPRECATION")
        fun getDefaultStyle(
            context: Context,
                    title: String,
                    body: String,
                    pendingIntent: PendingIntent
        ): android.app.Notification {

            // Uses the same resource the channel is registered under, so on O and later the
            // notification lands in that channel only if getNotificationManager or
            // initDefaultChannels ran first.
            val channelId = context.getString(channelIdRes)
            val builder = NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.icon_queen_logo)
                .setColor(ContextCompat.getColor(context, R.color.colorAccent))
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setPriority(Notification.PRIORITY_HIGH)
                .setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setVibrate(longArrayOf(2000, 1000, 1000))
                .setAutoCancel(true)
            // Empty strings are skipped, so no blank title or text is set and only the other field
            // shows.
            if (title.isNotEmpty()) builder.setContentTitle(title)
            if (body.isNotEmpty()) builder.setContentText(body)
            // Tapping fires pendingIntent, and auto-cancel then removes the notification.
            builder.setContentIntent(pendingIntent)

            return builder.build()
        }

        fun getNotificationManagerFromSystemService(context: Context): NotificationManager {
            // If the service lookup returns null, the non-null cast throws.
            return (context.getSystemService(Context.NOTIFICATION_SERVICE)) as NotificationManager
        }

        /**
         * Resource ids, resolved with context.getString on each call so the current locale's
         * strings are used.
         */
        private val channelIdRes = R.string.fcm_channel_id
        private val channelMessageRes = R.string.template_push_notification_default_channel_message

        /**
         * 初始化 os 8 通知需要的 channel，及取得通知 service
         */
        fun getNotificationManager(context: Context): NotificationManager {
            val channelId = context.getString(channelIdRes)
            val channelMsg = context.getString(channelMessageRes)


            val notificationManager = getNotificationManagerFromSystemService(context)
            // The channel is created only when this id is missing, so a changed name resource is
            // not applied here; initDefaultChannels covers that case.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager.getNotificationChannel(channelId) == null) {
                val channel = NotificationChannel(
                    channelId,
                    channelMsg,
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                // Badge, lights and lock-screen visibility take effect only when the channel is
                // first created.
                channel.setShowBadge(false)
                channel.enableLights(true)
                channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                notificationManager.createNotificationChannel(channel)
            }

            return notificationManager
        }

        /**
         * 初始化id對應的channel
         */
        fun initDefaultChannels(context: Context) {
            val id = context.getString(channelIdRes)
            val name = context.getString(channelMessageRes)

            val messageNotificationManager = getNotificationManagerFromSystemService(context)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // An existing channel is reused and only gets the current name, while a missing
                // one is built at default importance. Re-registering an existing id updates just
                // its name, so the lights and lock-screen settings below apply only to a new
                // channel.
                val messageChannel=messageNotificationManager.getNotificationChannel(id)?.also { it.name = name } ?: NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT)
                messageChannel.apply {
                    enableLights(true)
                    lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                }
                messageNotificationManager.createNotificationChannel(messageChannel)
            }
        }
    }
}
