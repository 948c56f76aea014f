/*
 * Holds the state of one deal and moves it between components as a Parcelable. The state covers
 * the pair, direction, open and close prices, sum, multiplier and commission, optional take-profit
 * and stop-loss levels, an open flag, profit and two timestamps. writeToParcel and the private
 * Parcel constructor share one field order. Identity rests on the id alone: equals and hashCode
 * both use only mId, so two deals with the same id but different prices count as the same deal in
 * sets and maps.
 */
package app.jalvolio.com.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Deal implements Parcelable {
    /**
     * mId is the only field read by equals and hashCode. Changing it while the deal sits in a
     * HashSet or serves as a map key leaves the deal filed under its old hash.
     */
    private int mId;
    private PairCurrency mPairCurrency;
    private String mDirection;
    private double mOpenPrice;
    private double mClosePrice;
    private int mSum;
    private int mMultiplier;
    private double mCommission;
    /**
     * The flag records whether mTakeProfit holds a level. The int is parcelled whatever the flag
     * says, so an unset level travels as whatever it held, 0 on a fresh Deal.
     */
    private boolean isTakeProfitSet;
    private int mTakeProfit;
    /**
     * Works like the take-profit pair: mStopLoss is written and read whether or not this flag is
     * set.
     */
    private boolean isStopLossSet;
    private int mStopLoss;
    private boolean isDealOpen;
    private double mProfit;
    private long mTimestampOpenDeal;
    private long mTimestampCloseDeal;

    public Deal() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeInt(mId);
        // writeValue stores a type tag with the object, so the matching readValue needs
        // PairCurrency's class loader to rebuild it; a null pair is written as null and read back
        // as null.
        out.writeValue(mPairCurrency);
        out.writeString(mDirection);
        out.writeDouble(mOpenPrice);
        out.writeDouble(mClosePrice);
        out.writeInt(mSum);
        out.writeInt(mMultiplier);
        out.writeDouble(mCommission);
        // A boolean travels as one byte, 1 for true and 0 for false, and the reader turns any
        // non-zero byte back into true.
        out.writeByte((byte) (isTakeProfitSet ? 1 : 0));
        out.writeInt(mTakeProfit);
        out.writeByte((byte) (isStopLossSet ? 1 : 0));
        out.writeInt(mStopLoss);
        // The open flag goes in too, so a parcelled open deal still reads as open.
        out.writeByte((byte) (isDealOpen ? 1 : 0));
        out.writeDouble(mProfit);
        out.writeLong(mTimestampOpenDeal);
        out.writeLong(mTimestampCloseDeal);
    }

    public static final Parcelable.Creator<Deal> CREATOR = new Parcelable.Creator<Deal>() {
        @Override
        public Deal createFromParcel(Parcel parcel) {
            return new Deal(parcel);
        }

        @Override
        public Deal[] newArray(int i) {
            return new Deal[i];
        }
    };

    /**
     * Reads in the exact order writeToParcel wrote; an extra or missing read misaligns every later
     * field.
     */
    private Deal(Parcel in) {
        mId = in.readInt();
        // The class loader lets readValue resolve the class written by writeValue; the cast
        // assumes that class is PairCurrency.
        mPairCurrency = (PairCurrency) in.readValue(PairCurrency.class.getClassLoader());
        mDirection = in.readString();
        mOpenPrice = in.readDouble();
        mClosePrice = in.readDouble();
        mSum = in.readInt();
        mMultiplier = in.readInt();
        mCommission = in.readDouble();
        isTakeProfitSet = in.readByte() != 0;
        mTakeProfit = in.readInt();
        isStopLossSet = in.readByte() != 0;
        mStopLoss = in.readInt();
        isDealOpen = in.readByte() != 0;
        mProfit = in.readDouble();
        mTimestampOpenDeal = in.readLong();
        mTimestampCloseDeal = in.readLong();
    }

    public int getId() {
        return mId;
    }

    public void setId(int mId) {
        this.mId = mId;
    }

    public String getDirection() {
        return mDirection;
    }

    public void setDirection(String mDirection) {
        this.mDirection = mDirection;
    }

    public double getOpenPrice() {
        return mOpenPrice;
    }

    public void setOpenPrice(double mOpenPrice) {
        this.mOpenPrice = mOpenPrice;
    }

    public int getSum() {
        return mSum;
    }

    public void setSum(int mSum) {
        this.mSum = mSum;
    }

    public int getMultiplier() {
        return mMultiplier;
    }

    public void setMultiplier(int mMultiplier) {
        this.mMultiplier = mMultiplier;
    }

    public double getCommission() {
        return mCommission;
    }

    public void setCommission(double mCommission) {
        this.mCommission = mCommission;
    }

    public boolean isTakeProfitSet() {
        return isTakeProfitSet;
    }

    public void setTakeProfitSet(boolean takeProfitSet) {
        isTakeProfitSet = takeProfitSet;
    }

    public int getTakeProfit() {
        return mTakeProfit;
    }

    public void setTakeProfit(int mTakeProfit) {
        this.mTakeProfit = mTakeProfit;
    }

    public boolean isStopLossSet() {
        return isStopLossSet;
    }

    public void setStopLossSet(boolean stopLossSet) {
        isStopLossSet = stopLossSet;
    }

    public int getStopLoss() {
        return mStopLoss;
    }

    public void setStopLoss(int mStopLoss) {
        this.mStopLoss = mStopLoss;
    }

    public boolean isDealOpen() {
        return isDealOpen;
    }

    public void setDealOpen(boolean dealOpen) {
        isDealOpen = dealOpen;
    }

    public PairCurrency getPairCurrency() {
        return mPairCurrency;
    }

    public void setPairCurrency(PairCurrency mPairCurrency) {
        this.mPairCurrency = mPairCurrency;
    }

    public double getProfit() {
        return mProfit;
    }

    public void setProfit(double mProfit) {
        this.mProfit = mProfit;
    }

    public long getTimestampOpenDeal() {
        return mTimestampOpenDeal;
    }

    public void setTimestampOpenDeal(long mTimestampOpenDeal) {
        this.mTimestampOpenDeal = mTimestampOpenDeal;
    }

    public long getTimestampCloseDeal() {
        return mTimestampCloseDeal;
    }

    public void setTimestampCloseDeal(long mTimestampCloseDeal) {
        this.mTimestampCloseDeal = mTimestampCloseDeal;
    }

    public double getClosePrice() {
        return mClosePrice;
    }

    public void setClosePrice(double mClosePrice) {
        this.mClosePrice = mClosePrice;
    }

    /**
     * Deals compare by id alone. For example, two deals with id 7 and open prices 1.10 and 1.25
     * are equal. The getClass check keeps instances of any subclass from ever equalling a plain
     * Deal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        Deal other = (Deal) obj;
        if (mId != other.mId)
            return false;
        return true;
    }

    /**
     * By id, as equals, so that equal deals hash alike in sets and maps.
     */
    @Override
    public int hashCode() {
        return mId;
    }
}
