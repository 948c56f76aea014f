package app.jalvolio.com.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A tradable pair from the ListPairCurrency table, e.g. EUR/USD. The type is one of
 * "currency_type_forex", "currency_type_cfd" or "currency_type_crypto". All fields stay at their
 * Java defaults until a setter is called.
 */
public class PairCurrency implements Parcelable {
    private int mId;
    private String mFirstCurrency;
    private String mSecondCurrency;
    private String mType;
    private String mTitle;
    private boolean isSelected;
    private boolean isFavorite;

    public PairCurrency() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Every field is written, in the order the Parcel constructor reads them. The flags go in as
     * bytes because Parcel has no boolean writer.
     */
    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeInt(mId);
        out.writeString(mFirstCurrency);
        out.writeString(mSecondCurrency);
        out.writeString(mType);
        out.writeString(mTitle);
        out.writeByte((byte) (isSelected ? 1 : 0));
        out.writeByte((byte) (isFavorite ? 1 : 0));
    }

    public static final Parcelable.Creator<PairCurrency> CREATOR = new Parcelable.Creator<PairCurrency>() {
        @Override
        public PairCurrency createFromParcel(Parcel parcel) {
            return new PairCurrency(parcel);
        }

        @Override
        public PairCurrency[] newArray(int i) {
            return new PairCurrency[i];
        }
    };

    /**
     * Reads in writeToParcel order; a nonzero byte means true.
     */
    private PairCurrency(Parcel in) {
        mId = in.readInt();
        mFirstCurrency = in.readString();
        mSecondCurrency = in.readString();
        mType = in.readString();
        mTitle = in.readString();
        isSelected = in.readByte() != 0;
        isFavorite = in.readByte() != 0;
    }

    public int getId() {
        return mId;
    }

    public void setId(int mId) {
        this.mId = mId;
    }

    public String getFirstCurrency() {
        return mFirstCurrency;
    }

    public void setFirstCurrency(String mFirstCurrency) {
        this.mFirstCurrency = mFirstCurrency;
    }

    public String getSecondCurrency() {
        return mSecondCurrency;
    }

    public void setSecondCurrency(String mSecondCurrency) {
        this.mSecondCurrency = mSecondCurrency;
    }

    public String getType() {
        return mType;
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    /**
     * Equality uses only the id, so a pair chosen from one list is found in another list built
     * from the same table, whatever its selected or favorite state.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        PairCurrency other = (PairCurrency) obj;
        return mId == other.mId;
    }

    @Override
    public int hashCode() {
        return mId;
    }
}
