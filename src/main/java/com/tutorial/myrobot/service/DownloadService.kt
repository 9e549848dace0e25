package com.tutorial.myrobot.service

import android.app.IntentService
import android.content.Intent
import android.support.v4.content.LocalBroadcastManager
import android.util.Log

import com.tutorial.myrobot.data.model.Download
import com.tutorial.myrobot.network.ApiClient
import com.tutorial.myrobot.network.ApiInterface

import libs.utils.FileUtils
import libs.utils.WebtoolUtils

import okhttp3.ResponseBody

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Downloads the URL in the extra "file_path" into the app's pdf_files folder, under the URL's last
 * path segment (the name FileUtils looks up). Progress goes out as the local broadcast
 * "message_progress" with a Download under "download"; 100 is sent once the file is complete.
 * Intents are handled one at a time on the service's worker thread.
 */
class DownloadService : IntentService(TAG) {

    override fun onHandleIntent(intent: Intent?) {
        val url = intent?.getStringExtra(FILE_PATH)
        if (url.isNullOrEmpty()) {
            Log.e(TAG, "no $FILE_PATH given")
            return
        }
        val file = FileUtils.getFile(WebtoolUtils.getFileNameWithExtension(url))
        try {
            // Through the shared client, so its interceptor applies to the download too.
            val response = ApiClient.getClient().create(ApiInterface::class.java).downloadFileByUrl(url).execute()
            val body = response.body()
            if (!response.isSuccessful || body == null) {
                Log.e(TAG, "download of $url failed: HTTP ${response.code()}")
                return
            }
            writeFile(body, file)
        } catch (e: IOException) {
            // A partial file would later pass for a downloaded one.
            file.delete()
            Log.e(TAG, "download of $url failed", e)
        }
    }

    private fun writeFile(body: ResponseBody, file: File) {
        val totalBytes = body.contentLength()
        var writtenBytes = 0L
        var lastProgress = -1
        body.byteStream().use { input ->
            FileOutputStream(file).use { output ->
                val buffer = ByteArray(BUFFER_SIZE)
                var read = input.read(buffer)
                while (read != -1) {
                    output.write(buffer, 0, read)
                    writtenBytes += read
                    // Without a known length only the final 100 is reported.
                    if (totalBytes > 0) {
                        val progress = (writtenBytes * 100 / totalBytes).toInt()
                        if (progress != lastProgress && progress < 100) {
                            sendProgress(progress, file)
                            lastProgress = progress
                        }
                    }
                    read = input.read(buffer)
                }
            }
        }
        sendProgress(100, file)
    }

    private fun sendProgress(progress: Int, file: File) {
        val intent = Intent(MESSAGE_PROGRESS)
        intent.putExtra(DOWNLOAD, Download(progress, file.absolutePath))
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    companion object {
        private const val TAG = "DownloadService"
        private const val FILE_PATH = "file_path"
        private const val MESSAGE_PROGRESS = "message_progress"
        private const val DOWNLOAD = "download"
        private const val BUFFER_SIZE = 8192
    }
}
