/*
 * Declares a binder interface exposing a list of IBinder objects, with size, emptiness, identity
 * and hash queries.
 */
package app.maps.model;

import android.os.IBinder;
import android.os.IInterface;

import java.util.List;

public interface BinderListDelegate extends IInterface {
  boolean isEmpty();

  int getSize();

  List<IBinder> getBinders();

  boolean isSameAs(BinderListDelegate other);

  int getHashCodeValue();

  int getCount();
}
