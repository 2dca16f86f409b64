/*
 * Holds a notification's text, type, flags, timestamp, large icon, content and delete intents and
 * two button slots, and flattens it to and from an Android Parcel. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order: flags, type, six strings, the
 * timestamp, the large icon, the two intents, and then a presence int before each button. Optional
 * objects are preceded by a 1 or 0 marker through writeParcelable and readPendingIntent, so a
 * reader knows whether data follows. Button and LargeIcon use the same kind of marker for their
 * own optional fields.
 */
package com.htc.widget.notificationlite.productivity.util;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class HtcLSNotification implements Parcelable
{
	@SuppressWarnings("unused")
	public static final Parcelable.Creator<HtcLSNotification> CREATOR = new HtcLSNotificationCreator();
	private int type;
	private int flags;
    private String title;
    private String message;
    private String summary;
    private String detail;
    private String ticker;
    private String key;
    private long timestamp;
    /**
     * Both constructors make this array of length 2, and the parcel holds one entry per slot, so
     * changing the length changes the parcel layout.
     */
    private HtcLSNotification.Button[] buttons;
    /**
     * Both constructors set this to a non-null object, which writeToParcel relies on because it
     * writes the icon without a marker.
     */
    private HtcLSNotification.LargeIcon largeIcon;
    private PendingIntent contentIntent;
    private PendingIntent deleteIntent;

    /**
     * Reads the marker written by writeParcelable: 1 means a PendingIntent follows, and any other
     * value returns null without reading further.
     */
    private static PendingIntent readPendingIntent(Parcel in) {
        if (in.readInt() == 1) {
            return PendingIntent.CREATOR.createFromParcel(in);
        }
        return null;
    }

    /**
     * Package-visible so Button can use it for its intent.
     */
    static <T extends Parcelable> void writeParcelable(T t, Parcel out, int flags) {
        if (t != null) {
            out.writeInt(1);
            t.writeToParcel(out, flags);
        } else {
            out.writeInt(0);
        }
    }

	public String getTitle()
	{

		return title;

	}

	public void setType(int _type)
	{
		type = _type;

	}

	public void setContentIntent(PendingIntent _contentIntent)
	{
		contentIntent = _contentIntent;

	}

	/**
	 * Null becomes the empty string, so this setter never stores null; the Parcel constructor, by
	 * contrast, keeps whatever readString returns.
	 */
	public void setTitle(String _title)
	{
		
		if(_title!=null)
			title = _title;
		
		else
			title = "";

	}

	public String getSummary()
	{
		return summary;
	}

	public void setSummary(String _summary)
	{	
		if(_summary!=null)
			summary = _summary;
		
		else
			summary = "";

	}

	public String getDetail()
	{
		return detail;
	}

	public void setDetail(String _detail)
	{
		if(_detail!=null)
			detail = _detail;
		
		else
			detail = "";
	}

	public int getType()
	{
		return type;
	}

	public PendingIntent getContentIntent()
	{
		return contentIntent;
	}

	/**
	 * Every default below is overwritten by the reads that follow, except that each button slot
	 * stays null when its marker is 0.
	 */
	public HtcLSNotification(Parcel in)
	{
		this.type = 0;
		this.flags = 0;
        this.title = "";
        this.message = "";
        this.summary = "";
        this.detail = "";
        this.ticker = "";
	    this.key = "";
	    this.timestamp = 0;
        this.buttons = new Button[2];
        this.largeIcon = new LargeIcon();
        
        this.flags = in.readInt();
        this.type = in.readInt();
        this.title = in.readString();
        this.message = in.readString();
        this.summary = in.readString();
        this.detail = in.readString();
        this.ticker = in.readString();
        this.key = in.readString();
        this.timestamp = in.readLong();
        // Read without a presence marker because writeToParcel always writes the icon.
        this.largeIcon = LargeIcon.CREATOR.createFromParcel(in);
        this.contentIntent = readPendingIntent(in);
        this.deleteIntent = readPendingIntent(in);
        // Reads exactly buttons.length entries, matching the writing loop; for example, markers 1
        // then 0 restore a button in slot 0 and leave slot 1 null.
        for (int i = 0; i < buttons.length; i++) {
            boolean exist = in.readInt() == 1;
            if (exist) buttons[i] = Button.CREATOR.createFromParcel(in);
        }
	}

	public HtcLSNotification()
    {
        // Stamps the notification with the current wall-clock time in milliseconds.
        this(System.currentTimeMillis());
    }

	public HtcLSNotification(long timestamp) {

		this.type = 0;
        this.flags = 0;
        this.title = "";
        this.message = "";
        this.summary = "";
        this.detail = "";
        this.ticker = "";
        this.key = "";
        this.timestamp = 0;
        this.buttons = new Button[2];
        this.largeIcon = new LargeIcon();
        this.timestamp = timestamp;

	}


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.flags);
        out.writeInt(this.type);
        out.writeString(this.title);
        out.writeString(this.message);
        out.writeString(this.summary);
        out.writeString(this.detail);
        out.writeString(this.ticker);
        out.writeString(this.key);
        out.writeLong(this.timestamp);
        // Written without a marker, which matches the Parcel constructor reading it
        // unconditionally.
        this.largeIcon.writeToParcel(out, flags);
        writeParcelable(this.contentIntent, out, flags);
        writeParcelable(this.deleteIntent, out, flags);
        // For example, buttons {b, null} writes 1, then b's fields, then 0.
        for (int i = 0; i < this.buttons.length; i++) {
            if (this.buttons[i] != null) {
                out.writeInt(1);
                this.buttons[i].writeToParcel(out, flags);
            } else {
                out.writeInt(0);
            }
        }
    }


    /**
     * An action button with an optional intent and icon plus a label, style, tag, position, action
     * and visibility flag. The Parcel constructor must read them in the order writeToParcel writes
     * them.
     */
    public static class Button implements Parcelable {

        public static final Parcelable.Creator<HtcLSNotification.Button> CREATOR = new HtcLSButtonCreator();
        private PendingIntent intent;
        private Bitmap icon;
        private String label;
        private int style;
        private String tag;
        private int position;
        private boolean visible;
        private String action;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            HtcLSNotification.writeParcelable(intent, out, flags);
            // Same 1/0 marker scheme as writeParcelable, written inline for the Bitmap.
            if (icon != null) {
                out.writeInt(1);
                icon.writeToParcel(out, flags);
            } else {
                out.writeInt(0);
            }
            out.writeString(label);
            out.writeInt(style);
            out.writeString(tag);
            out.writeInt(position);
            out.writeString(action);
            // Visibility travels as an int; the reader treats any positive value as true.
            if(visible)
                out.writeInt(1);
            else
                out.writeInt(0);
        }

        public Button() {
            visible = true;
            label = "";
            style = 0;
            action = "";
            tag = "";
            position = 0;
        }

        /**
         * The defaults match the no-argument constructor and are then replaced by the parcel's
         * values.
         */
        public Button(Parcel in) {
            visible = true;
            label = "";
            style = 0;
            action = "";
            tag = "";
            position = 0;
            intent = readPendingIntent(in);
            boolean exist = in.readInt() == 1;
            if (exist) icon = Bitmap.CREATOR.createFromParcel(in);
            label = in.readString();
            style = in.readInt();
            tag = in.readString();
            position = in.readInt();
            action = in.readString();
            visible = in.readInt() > 0;
        }
    }

    /**
     * Image content as an optional byte array and an optional Uri, plus a label, flags and a
     * timestamp.
     */
    static class LargeIcon implements Parcelable {

        private byte[] data;
        public static final Parcelable.Creator<HtcLSNotification.LargeIcon> CREATOR = new HtcLSLargeIconCreator();
        private Uri uri;
        private String label;
        private int flags;
        private long timestamp;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // The data is prefixed by its length. Null and empty arrays both write 0, and the
            // reader then leaves data null, so an empty array comes back as null.
            if (data != null) {
                int length = data.length;
                out.writeInt(length);
                if (length > 0)
                    out.writeByteArray(data);
            } else {
                out.writeInt(0);
            }
            if (uri != null) {
                out.writeInt(1);
                uri.writeToParcel(out, flags);
            } else {
                out.writeInt(0);
            }
            out.writeString(label);
            // this.flags is the icon's own field; the parameter named flags shadows it and is only
            // passed on to the Uri.
            out.writeInt(this.flags);
            out.writeLong(timestamp);
        }

        public LargeIcon() {
            label = "";
            flags = 0;
        }

        public LargeIcon(Parcel in) {
            label = "";
            flags = 0;
            int length = in.readInt();
            // A length of 0 or less reads no bytes.
            if (length > 0) {
                data = new byte[length];
                in.readByteArray(data);
            }

            // Any positive marker means a Uri follows.
            if (in.readInt() > 0)
                uri = Uri.CREATOR.createFromParcel(in);

            label = in.readString();
            flags = in.readInt();
            timestamp = in.readLong();
        }
    }
}
