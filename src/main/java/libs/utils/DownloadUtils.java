/*
 * Downloads a file from a URL to a local path in one of two ways. The first hands a request to the
 * system DownloadManager, which runs the transfer itself and returns an id at once. The second
 * uses the async task, which reads the whole response into memory on a background thread and then
 * writes it to the target file.
 */
package libs.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.StrictMode;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class DownloadUtils {

    /**
     * Enqueues a download of url into targetFile and returns the DownloadManager id. targetFile
     * may be a file URI or a plain path; only its path part is used. The notification flag decides
     * whether the download appears in the Downloads UI with a notification while running and after
     * completion, or stays hidden.
     */
    public static Long notificationDownloader(Activity activity, String url, String targetFile, Boolean notification) {
        DownloadManager downloadManager;
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        Uri destinationFile = Uri.fromFile(new File(Uri.parse(targetFile).getPath()));
        request.setDestinationUri(destinationFile);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            request.allowScanningByMediaScanner();
        }

        if (notification) {
            request.setVisibleInDownloadsUi(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            }
        } else {
            request.setVisibleInDownloadsUi(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
            }
        }

        // The request title comes from WebtoolUtils.getFileNameFromUrl applied to the target path,
        // not to the source URL.
        String title = WebtoolUtils.getFileNameFromUrl(targetFile);
        request.setTitle(title);

        downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        return downloadManager.enqueue(request);
    }

    /**
     * Run with two strings: the source URL, then the destination file URI or path. doInBackground
     * returns "done" on success and an empty string on any IOException.
     */
    static class async extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }

        @Override
        protected String doInBackground(String... inputs) {
            try {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);

                // The whole body is buffered in memory in 1024-byte reads before the output file
                // is opened, so a failed read leaves the target file untouched.
                URL url = new URL(inputs[0]);
                InputStream inputStream = new BufferedInputStream(url.openStream());
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

                int read;
                byte[] data = new byte[1024];
                try {
                    while (-1 != (read = inputStream.read(data))) {
                        outputStream.write(data, 0, read);
                    }

                    outputStream.close();
                } finally {
                    inputStream.close();
                }

                byte[] response = outputStream.toByteArray();

                // Not opened in append mode, so a file already at the path is replaced by the
                // download.
                FileOutputStream fileOutputStream = new FileOutputStream(new File(Uri.parse(inputs[1]).getPath()), false);
                fileOutputStream.write(response);
                fileOutputStream.close();
                return "done";
            } catch (IOException ex) {
                ex.printStackTrace();
                return "";
            }
        }
    }
}
