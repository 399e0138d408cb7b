/*
 * Appends text lines to a log file in the app resource directory through one shared output stream,
 * opened when the singleton is first created. Opening rotates the file: past 10240 bytes it is
 * copied to the backup file and truncated, otherwise it is appended to, and a start marker with
 * the current time is written in both cases. printToFile then writes and flushes each line, and
 * closeOutputStream ends writing.
 */
package com.cybelix.game.android.app;

import com.cybelix.game.android.utils.Log;
import com.mimeren.browser.util.IOUtilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileLogUtil {

    public static FileLogUtil sInstance = null;

    public static String mFilename = "zjh.log";

    public static String mBackupFileName = "zjh_backup.log";
    public static FileOutputStream mOutputStream = null;

    public static FileLogUtil getInstance() {
        if (sInstance == null) {
            Log.i("FileLogUtil", "new FileLogUtil");
            sInstance = new FileLogUtil();
            return sInstance;
        } else {
            return sInstance;
        }
    }

    private FileLogUtil() {
        Log.e(mFilename);
        try {
            File f = new File(AppConfig.getInstance().getResourcePath(), mFilename);
            // A missing file has length 0, so it is created in append mode; a 20000-byte file is
            // first copied to the backup, overwriting any earlier backup, and is then started
            // empty.
            if (f.length() > 10240) {
                backupLog(f);
                mOutputStream = new FileOutputStream(f);
            } else {
                mOutputStream = new FileOutputStream(f, true);
            }
            Date now = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String time = sdf.format(now);
            mOutputStream.write(("----------start-----------" + time + "\n").getBytes());
            Log.i("FileLogUtil", "new FileOutputStream");
        } catch (FileNotFoundException e) {
            Log.e("FileLogUtil openFile exception");
            e.printStackTrace();
        } catch (IOException e) {
            Log.e("FileLogUtil", "write except");
            e.printStackTrace();
        }
        sInstance = this;
    }

    /**
     * Each message also goes to logcat. If the stream failed to open, the file write is skipped
     * silently, and flushing after every line keeps the file current if the process dies.
     */
    public void printToFile(String msg) {
        try {
            Log.i("FileLogUtil", msg);
            if (mOutputStream != null) {
                mOutputStream.write((msg + "\n").getBytes());
                mOutputStream.flush();
            }
        } catch (IOException e) {
            Log.e("FileLogUtil", "write except");
            e.printStackTrace();
        }
    }

    /**
     * Copies f byte for byte in 2048-byte chunks; the finally block closes both streams even when
     * opening or copying throws, and errors are only logged.
     */
    public void backupLog(File f) {
        FileInputStream is = null;
        FileOutputStream out = null;
        try {
            File file = new File(AppConfig.getInstance().getResourcePath(), mBackupFileName);
            is = new FileInputStream(f);
            out = new FileOutputStream(file);
            int len = 0;
            byte buffer[] = new byte[2048];

            while ((len = is.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            is.close();
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            Log.e("FileLogUtil backupLog openFile exception");
            e.printStackTrace();
        } catch (IOException e) {
            Log.e("FileLogUtil  backupLog write except");
            e.printStackTrace();
        } finally {
            IOUtilities.closeStream(is);
            IOUtilities.closeStream(out);
        }
    }

    /**
     * Closes the shared stream but leaves both the field and the singleton set.
     */
    public void closeOutputStream() {
        try {
            if (mOutputStream != null) {
                mOutputStream.close();
            }
        } catch (IOException e) {
            Log.e("FileLogUtil  closeOutputStream write except");
            e.printStackTrace();
        }
    }
}
