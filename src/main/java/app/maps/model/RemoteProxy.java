/*
 * Base for client-side binder proxies, holding the remote IBinder and the descriptor each request
 * must start with. Subclasses build a request with newRequestParcel and fill it. They then call
 * transactAndRead when they need a reply or transactVoid when they do not, and both recycle the
 * request parcel.
 */
package app.maps.model;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {
  public final IBinder remote;
  public final String descriptor;

  /**
   * Returns the reply for the caller to read and recycle. On a RuntimeException the reply is
   * recycled here first, and checked exceptions are rethrown undeclared through sneakyThrow.
   */
  public final Parcel transactAndRead(int transactType, Parcel data) {
    try {
      Parcel reply = Parcel.obtain();
      try {
        this.remote.transact(transactType, data, reply, 0);
        // readException rethrows any exception the remote side wrote into the reply before a
        // result is read.
        reply.readException();
      } catch (RuntimeException e) {
        reply.recycle();
        throw e;
      } finally {
        data.recycle();
      }
      return reply;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public final Parcel newRequestParcel() {
    Parcel parcel = Parcel.obtain();
    parcel.writeInterfaceToken(this.descriptor);
    return parcel;
  }

  public final void transactVoid(int transactType, Parcel data) throws RemoteException {
    Parcel reply = Parcel.obtain();
    try {
      this.remote.transact(transactType, data, reply, 0);
      reply.readException();
    } finally {
      data.recycle();
      reply.recycle();
    }
  }

  public RemoteProxy(IBinder remote, String descriptor) {
    this.remote = remote;
    this.descriptor = descriptor;
  }

  @Override
  public final IBinder asBinder() {
    return this.remote;
  }

  /** Rethrows any throwable, including checked ones, without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
