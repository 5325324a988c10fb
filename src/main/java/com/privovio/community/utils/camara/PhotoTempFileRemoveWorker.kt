/*
 * Deletes one temporary photo file and its database record as background work.
 * createPhotoDeleteWork packs the path and time of a PhotoPath into input data. doWork reads them
 * back, deletes the file, then deletes the matching row.
 */
package com.privovio.community.utils.camara

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.privovio.community.source.local.db.CommunityDatabase
import com.privovio.community.source.local.photo.PhotoPath
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.io.File

/**
 * 刪除存要上傳相片的本地儲存
 */
class PhotoTempFileRemoveWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams),KoinComponent {

    override fun doWork(): Result {
        // A missing path key fails at once, while a missing time defaults to 0.
        val path = inputData.getString(INPUTPARAMETER_PHOTO_PATH_KEY) ?:
        return Result.failure()
        val time = inputData.getLong(INPUTPARAMETER_PHOTO_TIME_KEY, 0)
        val localPhoto = File(path)
        // A file that is already gone is not an error, so the row is still removed. Only a failed
        // delete stops the work before the database step.
        if(localPhoto.exists()){
            val deleteResult = localPhoto.delete()
            if(deleteResult.not()){
                return Result.failure()
            }
        }

        val database = get<CommunityDatabase>()
        val deleteCount = database.pathDao().deletePath(PhotoPath(path,time))
        // Success needs the DAO to report exactly one deleted row. A count of zero fails the work
        // even though the file step has already finished.
        return if(deleteCount == 1){
            Result.success()
        }else{
            Result.failure()
        }
    }

    companion object {
        private const val INPUTPARAMETER_PHOTO_PATH_KEY =
            "community_photo_path_value_path_key"

        private const val INPUTPARAMETER_PHOTO_TIME_KEY =
            "community_photo_path_value_time_key"

        /**
         * 取得刪除相片暫存檔案的work
         *
         * @param photoPath 要刪除的相片路徑及時間
         */
        fun createPhotoDeleteWork(photoPath: PhotoPath): OneTimeWorkRequest {
            val inputData = workDataOf(
                INPUTPARAMETER_PHOTO_PATH_KEY to photoPath.path,
                INPUTPARAMETER_PHOTO_TIME_KEY to photoPath.timeMillis
            )

            return OneTimeWorkRequestBuilder<PhotoTempFileRemoveWorker>()
                .setInputData(inputData)
                .build()
        }
    }
}
