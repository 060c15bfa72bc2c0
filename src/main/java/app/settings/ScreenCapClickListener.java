/*
 * Kind 1 reads the delay, disables both inputs and runs the capture on a new thread so the UI
 * thread never waits. The inputs stay off until setInputEnabled turns them back on.
 */
package app.settings;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.wearable.TaskRunnable;

import com.dorderia.owplus.activity.branch.ManageCapActivity;
import com.dorderia.owplus.activity.branch.SetScreenCapActivity;

/** Kind 0 opens the screenshot list; kind 1 starts a capture after the delay in the field. */
public final class ScreenCapClickListener implements View.OnClickListener {
    public final SetScreenCapActivity activity;
    public final int kind;

    public ScreenCapClickListener(SetScreenCapActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        SetScreenCapActivity act = this.activity;
        if (this.kind == 0) {
            act.startActivity(new Intent(act, ManageCapActivity.class));
            return;
        }
        EditText input = (EditText) act.binding.second;
        int delay;
        try {
            // The text is trimmed before parsing: " 5 " gives 5, while "", "abc" or a value past
            // int range gives -1.
            delay = Integer.parseInt(input.getText().toString().trim());
        } catch (NumberFormatException e) {
            delay = -1;
        }
        // Negative results, including a typed "-3", change nothing and leave the inputs enabled.
        if (delay < 0) {
            return;
        }
        ((View) act.binding.first).setEnabled(false);
        input.setEnabled(false);
        new Thread(new TaskRunnable(delay, 1, act)).start();
    }
}
