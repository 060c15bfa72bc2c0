package app.shell2;

import aidl.IStellarService;
import aidl.StellarServiceProxy;

import kotlin.io.TextStreamsKt;

import common.ContextMerger;

import stellar.ShellProcess;
import stellar.StellarClient;

import kotlin.text.Charsets;

import kotlin.io.CloseableKt;

import android.content.Context;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.concurrent.FutureTask;

public final class StellarShell {
   /**
    * Returns UNAVAILABLE, READY or STARTED_UNPRIVILEGED. When asked, it also requests permission,
    * but still returns STARTED_UNPRIVILEGED, so a grant only shows on a later call.
    */
   public static ContextMerger connectService(Context context, boolean requestPermission) {
      IBinder binder = StellarClient.binder;
      if (!StellarClient.isAvailable()) {
         return ServiceState.UNAVAILABLE;
      } else if (StellarClient.hasPermission()) {
         return ServiceState.READY;
      } else {
         if (requestPermission) {
            try {
               IStellarService service = StellarClient.service;
               if (service == null) {
                  // This is unchecked and not a RemoteException, so it reaches the caller
                  // unwrapped.
                  throw new IllegalStateException("Service not connected");
               }

               StellarServiceProxy proxy = (StellarServiceProxy)service;
               Parcel data = Parcel.obtain();
               Parcel reply = Parcel.obtain();

               try {
                  // Token, string and int must be written in this order, matching what the remote
                  // side reads for this transaction code.
                  data.writeInterfaceToken("com.stellar.server.IStellarService");
                  data.writeString("stellar");
                  data.writeInt(1001);
                  proxy.remote.transact(113, data, reply, 0);
                  // Rethrows any exception the remote side wrote into the reply.
                  reply.readException();
               } finally {
                  // Parcels come from a pool and are returned to it even when transact throws.
                  reply.recycle();
                  data.recycle();
               }
            } catch (RemoteException e) {
               throw new RuntimeException(e);
            }
         }

         return ServiceState.STARTED_UNPRIVILEGED;
      }
   }

   /**
    * Reads stdout and stderr to their ends at the same time, then waits for exit. Any Exception becomes a
    * failed result with exit code -1 instead of being thrown.
    */
   public static ExecResult execCommand(String[] command) {
      try {
         IBinder binder = StellarClient.binder;
         ArrayList<String> args = new ArrayList<>(command.length);
         for (String arg : command) {
            args.add(arg);
         }

         ShellProcess process = StellarClient.newProcess(args.toArray(new String[0]));
         InputStream inputStream = process.getInputStream();
         Charset charset = Charsets.UTF_8;
         BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, charset), 8192);
         InputStream errorStream = process.getErrorStream();
         BufferedReader errorReader = new BufferedReader(new InputStreamReader(errorStream, charset), 8192);
         // stderr is read on its own thread while stdout is read here, so a full error pipe cannot
         // stall the command before its output ends
         FutureTask<String> errorText = new FutureTask<>(() -> {
            try {
               return TextStreamsKt.readText(errorReader);
            } catch (Throwable t) {
               CloseableKt.closeFinally(errorReader, t);
               throw t;
            }
         });
         new Thread(errorText).start();

         String output;
         try {
            output = TextStreamsKt.readText(reader);
         } catch (Throwable t) {
            // close the reader, keeping the read failure as the thrown error
            CloseableKt.closeFinally(reader, t);
            throw t;
         }

         reader.close();
         String error = errorText.get();
         errorReader.close();
         // Called only after both streams are fully read, so the captured text is complete.
         int exitCode = process.waitFor();
         return new ExecResult(output, exitCode, error, exitCode == 0);
      } catch (Exception e) {
         String message = e.getMessage();
         if (message == null) {
            // getMessage may be null, and a failed result always carries some error text.
            message = "unknown error";
         }

         return new ExecResult("", -1, message, false);
      }
   }
}
