/*
 * Fetches a file over HTTP on a background thread and, once back on the main thread, opens it with
 * the package installer. doInBackground returns the saved file, or null when the answer is not 200
 * or any step throws; onPostExecute acts only on a non-null file. The file name comes from the
 * constructor's URL, the bytes from the first argument given to execute.
 */
package com.qy.fucknews.others;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a package into the app's storage, named after the last path segment of the URL, and
 * then hands it to the package installer. A failed download installs nothing.
 */
public class DownloadTask extends AsyncTask<String, Integer, File> {
    private static final String TAG = "DownloadTask";

    private final Context context;
    private final String url;

    public DownloadTask(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    protected File doInBackground(String... urls) {
        // External storage may be unavailable (null); internal storage is the fallback.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // For a URL ending in /app.apk the file is dir/app.apk.
        File file = new File(dir, Uri.parse(url).getLastPathSegment());
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(urls[0]).openConnection();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.e(TAG, "download failed: " + conn.getResponseCode() + " " + urls[0]);
                return null;
            }
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return file;
        } catch (Exception e) {
            Log.e(TAG, "download failed: " + urls[0], e);
            // Removes a partly written file so no truncated package stays behind.
            file.delete();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(File file) {
        if (file == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // Needed when the context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
