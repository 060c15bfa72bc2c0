// Stands in for the Stellar client library (not served by any registry); written from its callers.
package stellar;

import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import ipc.IRemoteProcess;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** A process running in the Stellar server, reached through its {@link IRemoteProcess} binder. */
public class ShellProcess extends Process {
    public IRemoteProcess remote;
    private InputStream input;
    private InputStream error;

    @Override
    public OutputStream getOutputStream() {
        return new ByteArrayOutputStream();
    }

    @Override
    public synchronized InputStream getInputStream() {
        if (input == null) {
            input = openStream(IRemoteProcess.TRANSACTION_getInputStream);
        }
        return input;
    }

    @Override
    public synchronized InputStream getErrorStream() {
        if (error == null) {
            error = openStream(IRemoteProcess.TRANSACTION_getErrorStream);
        }
        return error;
    }

    @Override
    public int waitFor() {
        return call(IRemoteProcess.TRANSACTION_waitFor, true);
    }

    @Override
    public int exitValue() {
        return waitFor();
    }

    @Override
    public void destroy() {
        call(IRemoteProcess.TRANSACTION_destroy, false);
    }

    private InputStream openStream(int code) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(IRemoteProcess.DESCRIPTOR);
            binder().transact(code, data, reply, 0);
            reply.readException();
            return new ParcelFileDescriptor.AutoCloseInputStream(ParcelFileDescriptor.CREATOR.createFromParcel(reply));
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    private int call(int code, boolean readInt) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(IRemoteProcess.DESCRIPTOR);
            binder().transact(code, data, reply, 0);
            reply.readException();
            return readInt ? reply.readInt() : 0;
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    private IBinder binder() {
        if (remote == null) {
            throw new IllegalStateException("process binder is null");
        }
        return remote.asBinder();
    }
}
