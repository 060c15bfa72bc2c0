/*
 * Package-private fields, read and written directly by same-package classes when state is saved or
 * restored.
 */
package app.wearable;

import android.os.Bundle;

import java.util.ArrayList;

/** Saved fragment manager (library copy of fragment's package-private class). */
final class FragmentManagerState {
    ArrayList<FragmentState> active;
    ArrayList<String> added;
    BackStackState[] backStack;
    int backStackIndex;
    String primaryNavActiveWho;
    ArrayList<String> resultKeys;
    ArrayList<Bundle> results;
    ArrayList<LaunchedFragmentInfo> launchedFragments;
}
