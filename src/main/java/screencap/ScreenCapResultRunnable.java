/*
 * Posted after a screencap command runs; shows a toast on the activity with either the saved file
 * name or the failure message.
 */
package screencap;

import app.shell2.ExecResult;
import app.ui.feedback.CustomToast;

import com.dorderia.owplus.activity.branch.SetScreenCapActivity;

/** Reports a screencap run on the UI thread: the saved file name, or the error. */
public final class ScreenCapResultRunnable implements Runnable {
    public final ExecResult result;
    public final SetScreenCapActivity activity;
    public final String name;
    public final int kind;

    public ScreenCapResultRunnable(ExecResult result, SetScreenCapActivity activity, String name, int kind) {
        this.result = result;
        this.activity = activity;
        this.name = name;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.result.success) {
            CustomToast.showText(this.activity, "截图已保存: " + this.name, 0);
            return;
        }
        String error = this.result.error;
        // A null or blank error falls back to the unknown-error text; e.g. an error of two spaces
        // trims to empty and shows that text.
        CustomToast.showText(this.activity, "截图失败: " + (error == null || error.trim().isEmpty() ? "未知错误" : error), 0);
    }
}
