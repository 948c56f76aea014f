/*
 * Holds one chart time-range option, with an id, a long and a short title, a timestamp, a
 * collection name and a selected flag, and carries it between components as a Parcelable. The
 * selected flag is mutable and travels with the parcel. equals compares ids only, so List lookups
 * such as indexOf or contains find an option by id whatever its titles or selection state.
 */
package app.jalvolio.com.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TimeChart implements Parcelable {
    private int mId;
    private String mTitle;
    private String mShortTitle;
    private long mTimestamp;
    private String mCollectionName;
    /**
     * isSelected is mutable state that setSelected can flip after construction. It is parcelled as
     * one byte, so a restored option keeps its selection.
     */
    private boolean isSelected;

    public TimeChart(int id, String title, String shortTitle, long timestamp, String collectionName, boolean isSelected) {
        mId = id;
        mTitle = title;
        mShortTitle = shortTitle;
        mTimestamp = timestamp;
        mCollectionName = collectionName;
        this.isSelected = isSelected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        // The parcel format is this exact order, which the Parcel constructor mirrors; a field
        // that is added or reordered must change in both places.
        out.writeInt(mId);
        out.writeString(mTitle);
        out.writeString(mShortTitle);
        out.writeLong(mTimestamp);
        out.writeString(mCollectionName);
        out.writeByte((byte) (isSelected ? 1 : 0));
    }

    /**
     * The framework finds this static field by the name CREATOR when it rebuilds TimeChart
     * instances.
     */
    public static final Parcelable.Creator<TimeChart> CREATOR = new Parcelable.Creator<TimeChart>() {
        @Override
        public TimeChart createFromParcel(Parcel parcel) {
            return new TimeChart(parcel);
        }

        @Override
        public TimeChart[] newArray(int i) {
            return new TimeChart[i];
        }
    };

    /**
     * Private, so outside code must supply all six values through the public constructor; only
     * CREATOR reads from a parcel.
     */
    private TimeChart(Parcel in) {
        mId = in.readInt();
        mTitle = in.readString();
        mShortTitle = in.readString();
        mTimestamp = in.readLong();
        mCollectionName = in.readString();
        isSelected = in.readByte() != 0;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public void setTimestamp(long mTimestamp) {
        this.mTimestamp = mTimestamp;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getShortTitle() {
        return mShortTitle;
    }

    public void setShortTitle(String mShortTitle) {
        this.mShortTitle = mShortTitle;
    }

    public int getId() {
        return mId;
    }

    public void setId(int mId) {
        this.mId = mId;
    }

    public String getCollectionName() {
        return mCollectionName;
    }

    public void setCollectionName(String mCollectionName) {
        this.mCollectionName = mCollectionName;
    }

    /**
     * Two options with the same id are equal even if one is selected and the other is not, or
     * their titles differ. The getClass check keeps subclass instances from ever equalling a plain
     * TimeChart.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        TimeChart other = (TimeChart) obj;
        if (mId != other.mId)
            return false;
        return true;
    }
}
