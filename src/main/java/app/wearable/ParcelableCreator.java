/*
 * Rebuilds seventeen parcelable types from a Parcel, plus Status as a fallback, all behind one
 * Parcelable.Creator, with the type chosen by an index given at construction. createFromParcel and
 * newArray use the same mapping of index to type: 0 to 16 name specific classes and any other
 * value means Status. A creator instance therefore serves only the type its index names. Most
 * cases defer to the type's Parcel constructor or its own CREATOR. A few read their fields here,
 * and those reads must follow the order in which the writer side wrote them.
 */
package app.wearable;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

import com.heytap.wearable.oms.common.Status;
import com.heytap.wearable.oms.internal.MessageEventParcelable;
import com.heytap.wearable.oms.internal.NodeParcelable;
import com.stellar.api.BinderContainer;
import com.tencent.bugly.crashreport.biz.UserInfoBean;
import com.tencent.bugly.crashreport.common.info.PlugInBean;
import com.tencent.bugly.crashreport.common.strategy.StrategyBean;
import com.tencent.bugly.crashreport.crash.CrashDetailBean;

import ipc.IRemoteProcess;
import ipc.RemoteProcessProxy;
import ipc.RemoteProcessStub;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import stellar.ShellProcess;

import state.IntParcelable;

import views.BooleanParcelable;

import app.ui.feedback.CompoundSavedState;

/** Creator shared by several parcelable types, chosen by {@link #type}. */
public final class ParcelableCreator implements Parcelable.Creator {
    /**
     * The index is fixed at construction and picks the case in both methods. Values outside 0 to
     * 16 select Status.
     */
    public final int type;

    public ParcelableCreator(int type) {
        this.type = type;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Stays null when the parcel holds a null binder, so the resulting ShellProcess then has
        // no remote.
        IRemoteProcess remoteProcess = null;
        switch (this.type) {
            case 0:
                return new MessageEventParcelable(parcel);
            case 1:
                return new NodeParcelable(parcel);
            case 2:
                // Fails at once on a null parcel.
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                ShellProcess process = new ShellProcess();
                IBinder binder = parcel.readStrongBinder();
                int version = RemoteProcessStub.version;
                if (binder != null) {
                    // If the binder lives in this process and its local interface is an
                    // IRemoteProcess, that object is used directly. Otherwise a RemoteProcessProxy
                    // wraps the binder for calls across processes.
                    IInterface localInterface = binder.queryLocalInterface("com.stellar.server.IRemoteProcess");
                    if (localInterface != null && (localInterface instanceof IRemoteProcess)) {
                        remoteProcess = (IRemoteProcess) localInterface;
                    } else {
                        RemoteProcessProxy proxy = new RemoteProcessProxy();
                        proxy.remote = binder;
                        remoteProcess = proxy;
                    }
                }
                process.remote = remoteProcess;
                return process;
            case 3:
                CompoundSavedState compoundSavedState = new CompoundSavedState(parcel);
                // After the base state, a boxed Integer is read with readValue, and a null value
                // becomes state 0.
                Integer value = (Integer) parcel.readValue(null);
                compoundSavedState.state = value == null ? 0 : value;
                return compoundSavedState;
            case 4:
                IntParcelable intParcelable = new IntParcelable(parcel);
                // The int is read after the IntParcelable constructor has consumed its own part of
                // the parcel.
                intParcelable.value = parcel.readInt();
                return intParcelable;
            case 5:
                // Fails at once on a null parcel, then wraps the strong binder read from it, which
                // may itself be null.
                Intrinsics.checkNotNullParameter(parcel, "source");
                return new BinderContainer(parcel.readStrongBinder());
            case 6:
                return new UserInfoBean(parcel);
            case 7:
                return new PlugInBean(parcel);
            case 8:
                return new StrategyBean(parcel);
            case 9:
                return new CrashDetailBean(parcel);
            case 10:
                // Delegates to the library's own creators, so reading stays matched to how those
                // types write themselves.
                return ParcelImpl.CREATOR.createFromParcel(parcel);
            case 11:
                return androidx.activity.result.ActivityResult.CREATOR.createFromParcel(parcel);
            case 12:
                return new BackStackState(parcel);
            case 13:
                // The read order is who and then requestCode, and it must match the write order.
                LaunchedFragmentInfo launchedInfo = new LaunchedFragmentInfo();
                launchedInfo.who = parcel.readString();
                launchedInfo.requestCode = parcel.readInt();
                return launchedInfo;
            case 14:
                // The fields are first set to null or to empty lists, then overwritten in parcel
                // order: active fragment states, added names, the back-stack array, the back-stack
                // index, the primary-navigation who, result keys, result bundles and launched
                // fragments.
                FragmentManagerState managerState = new FragmentManagerState();
                managerState.primaryNavActiveWho = null;
                managerState.resultKeys = new ArrayList();
                managerState.results = new ArrayList();
                managerState.active = parcel.createTypedArrayList(FragmentState.CREATOR);
                managerState.added = parcel.createStringArrayList();
                managerState.backStack = parcel.createTypedArray(BackStackState.CREATOR);
                managerState.backStackIndex = parcel.readInt();
                managerState.primaryNavActiveWho = parcel.readString();
                managerState.resultKeys = parcel.createStringArrayList();
                managerState.results = parcel.createTypedArrayList(Bundle.CREATOR);
                managerState.launchedFragments = parcel.createTypedArrayList(LaunchedFragmentInfo.CREATOR);
                return managerState;
            case 15:
                return new FragmentState(parcel);
            case 16:
                BooleanParcelable booleanParcelable = new BooleanParcelable(parcel);
                // A single byte stores the flag, and any non-zero byte reads as true.
                booleanParcelable.value = parcel.readByte() != 0;
                return booleanParcelable;
            // Any other index decodes a Status.
            default:
                return new Status(parcel);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 0:
                return new MessageEventParcelable[size];
            case 1:
                return new NodeParcelable[size];
            case 2:
                return new ShellProcess[size];
            case 3:
                return new CompoundSavedState[size];
            case 4:
                return new IntParcelable[size];
            case 5:
                return new BinderContainer[size];
            case 6:
                return new UserInfoBean[size];
            case 7:
                return new PlugInBean[size];
            case 8:
                return new StrategyBean[size];
            case 9:
                return new CrashDetailBean[size];
            case 10:
                return new ParcelImpl[size];
            case 11:
                return new androidx.activity.result.ActivityResult[size];
            case 12:
                return new BackStackState[size];
            case 13:
                return new LaunchedFragmentInfo[size];
            case 14:
                return new FragmentManagerState[size];
            case 15:
                return new FragmentState[size];
            case 16:
                return new BooleanParcelable[size];
            default:
                return new Status[size];
        }
    }
}
