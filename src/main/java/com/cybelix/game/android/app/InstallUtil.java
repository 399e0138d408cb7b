/*
 * Starts package installation in two stages. The install(message, filePath, ...) overloads launch
 * InstallActivity with an intent built by getInstallIntent, and InstallActivity later calls
 * install(context, path, filename), which reaches installApk. installApk opens the file with an
 * ACTION_VIEW intent typed as an Android package archive. Activities are started from AppContext's
 * application context with FLAG_ACTIVITY_NEW_TASK, and empty or missing input makes each method
 * return without starting anything.
 */
package com.cybelix.game.android.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.cybelix.game.android.AppContext;

import java.io.File;

public class InstallUtil {
    
    /**
     * An empty or null name is ignored; otherwise the path is wrapped in a File and passed to the
     * File overload.
     */
    public static void installApk(final String fileName) {
        if(!TextUtils.isEmpty(fileName)){
            final File file = new File(fileName);
            installApk(file);
        }
    }
    
    public static void installApk(final File file) {
        // A null file or one that does not exist returns without launching anything.
        if ((file != null) && file.exists()) {
            final Intent intent = new Intent();

            // Started from the application context, so a new task is required.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            final String type = "application/vnd.android.package-archive";
            intent.setDataAndType(Uri.fromFile(file), type);
            AppContext.getInstance().startActivity(intent);
        }
    }

    /**
     * The context is checked only for null and the filename only for emptiness; the install itself
     * uses the path alone.
     */
    public static void install(Context context, String path, String filename) {
        if(context == null){
            return;
        }
        if(TextUtils.isEmpty(path) || TextUtils.isEmpty(filename)){
            return;
        }
        
        installApk(path);
    }
    
    /**
     * Delegates with a null extra; the four-argument overload repeats the same empty check.
     */
    public static void install(String message, String filePath, boolean noDialog)
    {
        if(TextUtils.isEmpty(filePath))
        {
            return;
        }
        
        install(message, filePath, null, noDialog);
    }

    public static void install(String message, String filePath, String extra, boolean noDialog)
    {
        if(TextUtils.isEmpty(filePath))
        {
            return;
        }
        
        // Skip paths that end with a separator and therefore name no file.
        int pos = filePath.lastIndexOf("/"); 
        // For example, "dir/" has pos 3 and length 4, so 4 >= 4 returns, while "dir/a.apk"
        // continues to the launch.
        if (pos + 1 >= filePath.length())
        {
            return;
        }
        
        final Intent intent = getInstallIntent(message, filePath, extra, noDialog);
        AppContext.getInstance().startActivity(intent);
    }

    /**
     * Returns null for an empty path; otherwise it returns an explicit intent to InstallActivity
     * that carries the message, path and noDialog flag under the keys that activity reads.
     */
    public static Intent getInstallIntent(String extra_message, String filePath, String extra, boolean noDialog)
    {
        Intent intent = null;
        if(!TextUtils.isEmpty(filePath))
        {
            intent = new Intent();
            // Needed for the same reason as in installApk, because the caller starts this intent
            // from the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(AppContext.getInstance(), InstallActivity.class);
            intent.putExtra(InstallActivity.EXTRA_MESSAGE, extra_message);
            intent.putExtra(InstallActivity.FILENAME, filePath);
            intent.putExtra(InstallActivity.NO_DIALOG, noDialog);
        }
        
        return intent;
    }
}
