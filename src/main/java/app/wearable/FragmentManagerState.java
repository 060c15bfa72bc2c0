package app.wearable;

import android.os.Bundle;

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
    ArrayList<LaunchedFragmentInfo> h;
}
