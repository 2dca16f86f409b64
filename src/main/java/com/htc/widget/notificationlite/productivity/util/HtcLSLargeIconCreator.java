/*
 * Parcelable creator for HtcLSNotification.LargeIcon, held in LargeIcon.CREATOR. It rebuilds an
 * icon with LargeIcon's Parcel-reading constructor and allocates typed arrays of the requested
 * size.
 */
package com.htc.widget.notificationlite.productivity.util;

import android.os.Parcel;
import android.os.Parcelable;

final class HtcLSLargeIconCreator
  implements Parcelable.Creator<HtcLSNotification.LargeIcon>
{
  @Override
  public HtcLSNotification.LargeIcon createFromParcel(Parcel in)
  {
    return new HtcLSNotification.LargeIcon(in);
  }

  @Override
  public HtcLSNotification.LargeIcon[] newArray(int size)
  {
    return new HtcLSNotification.LargeIcon[size];
  }
}
