/*
 * Builds a screen with a count field, a confirm button and a selectable item, all kept in an
 * ActivityBinding created with 6. In that binding, first is the button, second is the field and
 * third is the item. The field is preset to "5" before the item and the button get
 * ScreenCapClickListener modes 0 and 1. setInputEnabled turns the button and the field back on
 * from outside the activity.
 */
package com.dorderia.owplus.activity.branch;

import app.settings.ScreenCapClickListener;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ActivityBinding;

import com.heytap.wearable.support.widget.HeyBackTitleBar;
import com.heytap.wearable.support.widget.HeyGroupTitle;
import com.heytap.wearable.support.widget.HeyShapeButton;
import com.heytap.wearable.support.widget.HeySingleDefaultItem;
import com.tencent.mmkv.MMKV;

import androidx.appcompat.app.AppCompatActivity;

import viewbinding.ViewFinder;

public final class SetScreenCapActivity extends AppCompatActivity {
    public static final int defaultValue = 0;

    public ActivityBinding binding;

    /**
     * Reads binding, so it must run only after onCreate has built it; otherwise it throws
     * NullPointerException.
     */
    public static void setInputEnabled(SetScreenCapActivity setScreenCapActivity) {
        ((HeyShapeButton) setScreenCapActivity.binding.first).setEnabled(true);
        ((EditText) setScreenCapActivity.binding.second).setEnabled(true);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View view = getLayoutInflater().inflate(2131492908, null, false);
        // id follows the lookup in progress, so a missing view is reported by its own name. The
        // group title is only checked for presence.
        int id = 2131296355;
        if ((HeyBackTitleBar) ViewFinder.findChildViewById(view, 2131296355) != null) {
            id = 2131296398;
            HeyShapeButton confirmButton = (HeyShapeButton) ViewFinder.findChildViewById(view, 2131296398);
            if (confirmButton != null) {
                id = 2131296414;
                EditText component5 = (EditText) ViewFinder.findChildViewById(view, 2131296414);
                if (component5 != null) {
                    id = 2131296465;
                    if ((HeyGroupTitle) ViewFinder.findChildViewById(view, 2131296465) != null) {
                        id = 2131296651;
                        HeySingleDefaultItem group = (HeySingleDefaultItem) ViewFinder.findChildViewById(view, 2131296651);
                        if (group != null) {
                            ConstraintLayout constraintLayout = (ConstraintLayout) view;
                            this.binding = new ActivityBinding(constraintLayout, confirmButton, component5, group, 6);
                            setContentView(constraintLayout);
                            MMKV.defaultMMKV();
                            new Handler(Looper.getMainLooper());
                            View titleBar = findViewById(2131296355);
                            ((HeyBackTitleBar) titleBar).bindBackClick(this);
                            ((HeySingleDefaultItem) this.binding.third).setOnClickListener(new ScreenCapClickListener(this, 0));
                            ((EditText) this.binding.second).setText("5");
                            ((HeyShapeButton) this.binding.first).setOnClickListener(new ScreenCapClickListener(this, 1));
                            // Reached only when all five required views were found.
                            return;
                        }
                    }
                }
            }
        }
        // Thrown when any required view above is missing; the message names it.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
