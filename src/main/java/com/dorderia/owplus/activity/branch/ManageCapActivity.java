/*
 * Lists the PNG files found in a lazily resolved directory, one row per file with its name,
 * modification time and size. onCreate checks the required views, keeps the container and empty
 * hint in a MultiHolder, and fills the list once. onResume fills it again, so changes made while
 * the screen was hidden show up on return. refreshList clears the container and rebuilds every row
 * each time, and the empty hint is shown only when no file qualifies. The two
 * CapFileActionListener modes attached to each row decide what a tap does.
 */
package com.dorderia.owplus.activity.branch;

import app.accessibility.ContextHolder;

import app.settings.CapFileActionListener;
import app.settings.FileOrderComparator;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ActivityBinding;

import com.heytap.wearable.support.widget.HeyBackTitleBar;
import com.tencent.mmkv.MMKV;

import app.misc.MultiHolder;

import androidx.appcompat.app.AppCompatActivity;

import viewbinding.ViewFinder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class ManageCapActivity extends AppCompatActivity {
    public static final int defaultValue = 0;

    public MultiHolder binding;

    /**
     * Yields the directory that refreshList scans, read through getValue() on each refresh.
     */
    public final Lazy capDirLazy;

    /**
     * The lazy holder runs ContextHolder(1) only on the first getValue in refreshList, and later
     * refreshes reuse the value it produced.
     */
    public ManageCapActivity() {
        ContextHolder provider = new ContextHolder(1);
        capDirLazy = LazyKt.lazy(provider);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View view = getLayoutInflater().inflate(2131492909, null, false);
        // id always holds the view being checked, so if a lookup fails the exception below names
        // that exact view. The title bar and scroll view are only checked for presence and are not
        // kept in the binding.
        int id = 2131296355;
        if ((HeyBackTitleBar) ViewFinder.findChildViewById(view, 2131296355) != null) {
            id = 2131296374;
            LinearLayout container = (LinearLayout) ViewFinder.findChildViewById(view, 2131296374);
            if (container != null) {
                id = 2131296448;
                TextView emptyHint = (TextView) ViewFinder.findChildViewById(view, 2131296448);
                if (emptyHint != null) {
                    id = 2131296655;
                    if ((ScrollView) ViewFinder.findChildViewById(view, 2131296655) != null) {
                        ConstraintLayout root = (ConstraintLayout) view;
                        this.binding = new MultiHolder(root, container, emptyHint);
                        setContentView(root);
                        MMKV.defaultMMKV();
                        new Handler(Looper.getMainLooper());
                        ActivityBinding.attach(this);
                        // On a fresh start the list is built here and then again by onResume,
                        // because the lifecycle calls onResume right after onCreate.
                        refreshList();
                        return;
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        super.onResume();
        refreshList();
    }

    public final void refreshList() {
        // listFiles returns null when the path is not a readable directory; that case takes the
        // empty-list branch instead of iterating.
        File[] files = ((File) capDirLazy.getValue()).listFiles();
        List list;
        if (files != null) {
            ArrayList<File> pngFiles = new ArrayList<>();
            for (File file : files) {
                // Only regular files pass, so a directory named "x.png" is skipped.
                if (file.isFile()) {
                    String name = file.getName();
                    String lowerName = name.toLowerCase(Locale.getDefault());
                    // The match ignores case: "A.PNG" becomes "a.png" and is kept.
                    if (lowerName.endsWith(".png")) {
                        pngFiles.add(file);
                    }
                }
            }
            FileOrderComparator comparator = new FileOrderComparator(0);
            // Zero or one file needs no ordering and is copied as it is.
            if (pngFiles.size() <= 1) {
                list = CollectionsKt.toList(pngFiles);
            } else {
                // Sort a copy of the screenshots before showing them
                Object[] array = pngFiles.toArray(new Object[0]);
                if (array.length > 1) {
                    // The order comes entirely from FileOrderComparator(0).
                    Arrays.sort(array, comparator);
                }
                // asList wraps the sorted array itself rather than copying it again.
                list = ArraysKt.asList(array);
            }
        } else {
            list = CollectionsKt.emptyList();
        }
        ((LinearLayout) binding.userImportModule).removeAllViews();
        // GONE rather than INVISIBLE, so the hint takes no space while rows are shown.
        int visibility = list.isEmpty() ? View.VISIBLE : View.GONE;
        ((TextView) binding.status).setVisibility(visibility);
        for (File file : (List<File>) list) {
            LayoutInflater inflater = LayoutInflater.from(this);
            // The container is passed so the row gets its layout params, but with attachToRoot
            // false, because the row is added explicitly at the end of the loop.
            View item = inflater.inflate(2131492999, (LinearLayout) binding.userImportModule, false);
            ((TextView) item.findViewById(2131296755)).setText(file.getName());
            // The time is formatted in the device's default locale and time zone. A file whose
            // lastModified is 0 shows the epoch.
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    .format(new Date(file.lastModified()));
            // Integer division truncates: 1500 bytes shows as 1KB, and anything under 1024 bytes
            // shows as 0KB.
            long sizeKb = file.length() / 1024;
            ((TextView) item.findViewById(2131296753))
                    .setText("时间：" + time + "   大小：" + sizeKb + "KB");
            // Tapping the row uses mode 0, while the row's button uses mode 1 of the same listener
            // for the same file.
            item.setOnClickListener(new CapFileActionListener(this, file, 0));
            ((Button) item.findViewById(2131296369)).setOnClickListener(new CapFileActionListener(this, file, 1));
            ((LinearLayout) binding.userImportModule).addView(item);
        }
    }
}
