/*
 * Shows a confirmation step before a downloaded package file is handed to InstallUtil for
 * installation. It reads the full path from the FILENAME extra and takes the text after the last
 * '/' as the name to display. When the NO_DIALOG extra is true it installs at once; otherwise it
 * shows a dialog whose buttons either close the activity or start the install.
 */
package com.cybelix.game.android.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cybelix.game.android.UIUtil;

public class InstallActivity extends Activity {
    
    public static final String EXTRA_MESSAGE = "extra_message";
    public static final String FILENAME = "filename";
    
    /**
     * Key of the boolean extra read in onCreate; true skips the dialog, and an absent extra counts
     * as false.
     */
    public static final String NO_DIALOG = "dialog";

    @Override
    protected void onCreate(Bundle savedInstanceState) {       
        super.onCreate(savedInstanceState);
        
        Intent intent = getIntent();
        final String path = intent.getStringExtra(FILENAME);
        
        int pos = path.lastIndexOf("/");
        
        // With no '/' in the path, lastIndexOf gives -1 and the whole path is kept; for example
        // "dl/game.apk" has pos 2 and yields "game.apk".
        final String filename = path.substring(pos + 1);
       
         boolean noDialog = intent.getBooleanExtra(NO_DIALOG, false);
        
        if (noDialog)
        {
            install(path, filename);
        }
        else
        {
            String title = getString(R.string.download_complete_title);
            String content = intent.getStringExtra(EXTRA_MESSAGE);
            // A missing or empty message extra falls back to the stock text, which is formatted
            // with the file name.
            if (TextUtils.isEmpty(content))
            {
                content = getString(R.string.download_complete_message, filename);
            }
            
            AlertDialog.Builder builder = new AlertDialog.Builder(InstallActivity.this);
            // The positive button only closes the activity, while the negative button runs
            // install, which also closes it.
            Dialog dialog = builder.setTitle(title)
                    .setMessage(content)
                    .setPositiveButton(R.string.btn_update_no, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            InstallActivity.this.finish();
                        }
                    })
                    .setNegativeButton(R.string.btn_update_yes, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            install(path, filename);
                        }
                    })
                    .create();
            // Touches outside the dialog do not dismiss it, so a button must be chosen to leave
            // through either path.
            dialog.setCanceledOnTouchOutside(false);
            UIUtil.showDialogSafe(dialog);
        }
    }

    private void install(final String path, final String filename)
    {
        // The activity finishes first so it does not stay on the stack; the install itself does
        // not depend on it, because InstallUtil starts the package viewer from the application
        // context.
        finish();
        InstallUtil.install(this, path, filename);
    }

}
