/*
 * Downloads the file at the given URL to external storage, feeds the byte count into the
 * ProgressDialog, and returns the written File. When external storage is not mounted it returns
 * null without any network access. On any exception it reports the URL and content length through
 * CrashReporter and rethrows.
 */
package com.dalberix.simu.runtime;

import android.app.ProgressDialog;
import android.os.Environment;

import com.dalberix.simu.crash.CrashReporter;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ApkDownloader {
    public static File downloadApk(String path, ProgressDialog pd) throws IOException {
    
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            URL url;
            int readSize = 0;
            // Stays -1 in the crash report when the failure comes before the content length is
            // read.
            int length = -1;
            HttpURLConnection conn;
            InputStream is;
            BufferedInputStream bis;
            FileOutputStream fos;
            File file = null;
            try {
                url = new URL(path);
                conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(5000);
                // getContentLength gives -1 when the server sends no length, and that value is
                // passed to setMax as is.
                length = conn.getContentLength();
                pd.setMax(length);
                is = conn.getInputStream();
    
                // A fixed file name in the storage root, so each download overwrites the last one.
                file = new File(Environment.getExternalStorageDirectory(), "updata.apk");
                fos = new FileOutputStream(file);
                bis = new BufferedInputStream(is);
                byte[] buffer = new byte[1024];
                int len;
                while ((len = bis.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    readSize += len;
                    // A running total in bytes, the same unit that setMax received.
                    pd.setProgress(readSize);
                }
                
                fos.close();
                bis.close();
                is.close();
            } catch (Exception e) {
                CrashReporter.reportCrash(e, "path:" + path + ",content-length:" + length);
                throw e;
            }
            return file;
        } else {
            return null;
        }
    }
}
