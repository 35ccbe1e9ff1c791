/*
 * Declares the binder interface for one indoor floor level, covering its names and index and calls
 * to activate or deactivate it.
 */
package app.maps.model;

import android.os.IInterface;
import android.os.RemoteException;

public interface IndoorLevelDelegate extends IInterface {
  String getName();

  String getShortName();

  void deactivate() throws RemoteException;

  boolean activate(IndoorLevelDelegate indoorLevelDelegate);

  int getLevelIndex();
}
