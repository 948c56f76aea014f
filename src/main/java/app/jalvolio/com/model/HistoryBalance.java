/*
 * Records one balance entry, with its sum, the resulting available balance, an action label and a
 * timestamp, and carries it between components as a Parcelable. Entries are built whole through
 * the five-argument constructor. Setters can change any field afterwards. Without an equals
 * override, two entries with the same id stay distinct objects in collections.
 */
package app.jalvolio.com.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HistoryBalance implements Parcelable {
    private int mId;
    private double mSum;
    private double mAvailableBalance;
    private String mAction;
    private long mTimestampDate;

    public HistoryBalance(int id, double sum, double availableBalance, String action, long timestampDate) {
        mId = id;
        mSum = sum;
        mAvailableBalance = availableBalance;
        mAction = action;
        mTimestampDate = timestampDate;
    }

    @Override
    public int describeContents() {
        // Returning 0 tells the framework that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        // This write order is the parcel format and must match the reads in the Parcel constructor
        // one for one; a double read where an int was written shifts every later field.
        out.writeInt(mId);
        out.writeDouble(mSum);
        out.writeDouble(mAvailableBalance);
        out.writeString(mAction);
        out.writeLong(mTimestampDate);
    }

    /**
     * The framework looks up this static field by the name CREATOR to rebuild entries, so the name
     * must stay.
     */
    public static final Parcelable.Creator<HistoryBalance> CREATOR = new Parcelable.Creator<HistoryBalance>() {
        @Override
        public HistoryBalance createFromParcel(Parcel parcel) {
            return new HistoryBalance(parcel);
        }

        @Override
        public HistoryBalance[] newArray(int i) {
            return new HistoryBalance[i];
        }
    };

    /**
     * Private, and reached only through CREATOR; it reads back the five fields in the order they
     * were written.
     */
    private HistoryBalance(Parcel in) {
        mId = in.readInt();
        mSum = in.readDouble();
        mAvailableBalance = in.readDouble();
        mAction = in.readString();
        mTimestampDate = in.readLong();
    }

    public int getId() {
        return mId;
    }

    public void setId(int mId) {
        this.mId = mId;
    }

    public double getSum() {
        return mSum;
    }

    public void setSum(double mSum) {
        this.mSum = mSum;
    }

    public double getAvailableBalance() {
        return mAvailableBalance;
    }

    public void setAvailableBalance(double mAvailableBalance) {
        this.mAvailableBalance = mAvailableBalance;
    }

    public String getAction() {
        return mAction;
    }

    public void setAction(String mAction) {
        this.mAction = mAction;
    }

    public long getTimestampDate() {
        return mTimestampDate;
    }

    public void setTimestampDate(long mTimestampDate) {
        this.mTimestampDate = mTimestampDate;
    }
}
