package com.htc.widget.notificationlite.productivity.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Backs HtcLSNotification.CREATOR and delegates to the Parcel constructor, so reading logic lives
 * there.
 */
final class HtcLSNotificationCreator
  implements Parcelable.Creator<HtcLSNotification>
{
  @Override
  public HtcLSNotification createFromParcel(Parcel in)
  {
    return new HtcLSNotification(in);
  }

  @Override
  public HtcLSNotification[] newArray(int size)
  {
    return new HtcLSNotification[size];
  }
}
