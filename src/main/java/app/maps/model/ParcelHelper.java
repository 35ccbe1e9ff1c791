/*
 * Static parcel helpers for this package's Binder code; each write is paired with the read that
 * reverses it.
 */
package app.maps.model;

import android.graphics.Bitmap;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/** Parcel helpers of the proxies and stubs: a parcelable travels as a flag int (0 = null), then the object. */
final class ParcelHelper {
  /**
   * A Bitmap is Parcelable, so it uses the same null-flag layout as writeParcelable.
   */
  static void writeBitmap(Parcel parcel, Bitmap bitmap) {
    writeParcelable(parcel, bitmap);
  }

  static void writeStrongInterface(Parcel parcel, IInterface value) {
    parcel.writeStrongBinder(value == null ? null : value.asBinder());
  }

  static boolean readBoolean(Parcel parcel) {
    // Any nonzero int reads as true, for example 1 or -1.
    return parcel.readInt() != 0;
  }

  static <T> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
    return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
  }

  static void writeParcelable(Parcel parcel, Parcelable value) {
    if (value == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      value.writeToParcel(parcel, 0);
    }
  }
}
