/*
 * Builds a value on demand for the kind the holder was created with. Each call to invoke builds a
 * new File, OkHttpClient or ArrayDeque, so keeping a single instance is the caller's job.
 */
package app.accessibility;

import android.os.Environment;

import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.ArrayDeque;

import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

/**
 * Lazy value sources by kind: 1 the screenshot folder, 2 and 3 the default MMKV, 4 the update
 * check's OkHttpClient, 8 an empty ArrayDeque.
 */
public final class ContextHolder implements Function0<Object> {
    public final int kind;

    public ContextHolder(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 1:
                return new File(Environment.getExternalStorageDirectory(), "Pictures/OWPlus");
            case 2:
            case 3:
                return MMKV.defaultMMKV();
            case 4:
                return new OkHttpClient();
            // Kind 8 lands here, and so does any other unlisted kind.
            default:
                return new ArrayDeque();
        }
    }
}
