package app.jalvolio.com.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One answer of a quiz question. money is credited only when is_answer_true; image_url is null
 * when the answer has no picture.
 */
public class Answer implements Parcelable {
    private String title;
    private boolean is_answer_true;
    private String type;
    private int money;
    private String image_url;

    public Answer() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the Parcel constructor exactly. The flag goes in as a byte because
     * Parcel has no boolean writer.
     */
    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeString(title);
        out.writeByte((byte) (is_answer_true ? 1 : 0));
        out.writeString(type);
        out.writeInt(money);
        out.writeString(image_url);
    }

    public static final Parcelable.Creator<Answer> CREATOR = new Parcelable.Creator<Answer>() {
        @Override
        public Answer createFromParcel(Parcel parcel) {
            return new Answer(parcel);
        }

        @Override
        public Answer[] newArray(int i) {
            return new Answer[i];
        }
    };

    private Answer(Parcel in) {
        title = in.readString();
        is_answer_true = in.readByte() != 0;
        type = in.readString();
        money = in.readInt();
        image_url = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isIs_answer_true() {
        return is_answer_true;
    }

    public void setIs_answer_true(boolean is_answer_true) {
        this.is_answer_true = is_answer_true;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
