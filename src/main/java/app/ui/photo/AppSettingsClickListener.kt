/*
 * Dialog button handler that opens the system app-details settings screen for the hosting
 * activity's own package, whatever button was pressed.
 */
package app.ui.photo

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.privovio.community.page.photo.detail.PhotoDetailActivity

/**
 * 打開 應用程式 設定
 */
class AppSettingsClickListener(
    private val activity: PhotoDetailActivity
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {

        activity.apply {
            val intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:$packageName")
            )
            startActivity(intent)
        }
    }
}
