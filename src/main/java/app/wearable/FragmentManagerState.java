package app.wearable;

import android.os.Bundle;

import androidx.fragment.app.y_2;

import java.util.ArrayList;

/** Saved fragment manager (library copy of fragment's package-private class). */
final class FragmentManagerState {
    ArrayList<FragmentState> a;
    ArrayList<String> b;
    BackStackState[] c;
    int d;
    String e;
    ArrayList<String> f;
    ArrayList<Bundle> g;
    ArrayList<y_2> h;
}
