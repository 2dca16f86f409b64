/*
 * Parcelable creator for HtcLSNotification.Button, held in Button.CREATOR. It rebuilds a button
 * with Button's Parcel-reading constructor and allocates typed arrays of the requested size.
 */
package com.htc.widget.notificationlite.productivity.util;

import android.os.Parcel;
import android.os.Parcelable;

final class HtcLSButtonCreator
  implements Parcelable.Creator<HtcLSNotification.Button>
{
  @Override
  public HtcLSNotification.Button createFromParcel(Parcel in)
  {
    return new HtcLSNotification.Button(in);
  }

  @Override
  public HtcLSNotification.Button[] newArray(int size)
  {
    return new HtcLSNotification.Button[size];
  }
}
