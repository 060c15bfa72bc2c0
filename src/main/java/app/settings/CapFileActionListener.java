/*
 * Each row gets one listener per mode, both sharing one file. Opening sends a VIEW intent with a
 * file URI and the PNG type. Any failure to start, such as no matching app, is caught and shown in
 * a toast with the exception message. Every mode other than 0 deletes.
 */
package app.settings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.ui.feedback.CustomToast;

import com.dorderia.owplus.activity.branch.ManageCapActivity;

import java.io.File;

/** A screenshot row: mode 0 opens the picture, mode 1 deletes it and refreshes the list. */
public final class CapFileActionListener implements View.OnClickListener {
    public final ManageCapActivity activity;
    public final File file;
    public final int mode;

    public CapFileActionListener(ManageCapActivity activity, File file, int mode) {
        this.activity = activity;
        this.file = file;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        if (this.mode == 0) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(Uri.fromFile(this.file), "image/png");
                this.activity.startActivity(intent);
            } catch (Exception e) {
                CustomToast.showText(this.activity, "打开失败:" + e.getMessage(), 0);
            }
            return;
        }
        boolean deleted = this.file.delete();
        // The list refreshes whether or not delete succeeded; the File still holds its name after
        // deletion.
        this.activity.refreshList();
        CustomToast.showText(this.activity, deleted ? "已删除 " + this.file.getName() : "删除失败", 0);
    }
}
