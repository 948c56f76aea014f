package app.jalvolio.com.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One quiz question of a lesson. result is the explanation shown after answering, right or wrong.
 * The answers travel inside the same Parcel.
 */
public class Question implements Parcelable {
    private String type;
    private String title;
    private String result;
    private boolean is_already_answered;
    private ArrayList<Answer> answerArrayList;

    public Question() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the Parcel constructor exactly. The answers are written as a typed
     * list, so a null list reads back as null.
     */
    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeString(type);
        out.writeString(title);
        out.writeString(result);
        out.writeByte((byte) (is_already_answered ? 1 : 0));
        out.writeTypedList(answerArrayList);
    }

    public static final Parcelable.Creator<Question> CREATOR = new Parcelable.Creator<Question>() {
        @Override
        public Question createFromParcel(Parcel parcel) {
            return new Question(parcel);
        }

        @Override
        public Question[] newArray(int i) {
            return new Question[i];
        }
    };

    private Question(Parcel in) {
        type = in.readString();
        title = in.readString();
        result = in.readString();
        is_already_answered = in.readByte() != 0;
        answerArrayList = in.createTypedArrayList(Answer.CREATOR);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public boolean isIs_already_answered() {
        return is_already_answered;
    }

    public void setIs_already_answered(boolean is_already_answered) {
        this.is_already_answered = is_already_answered;
    }

    public ArrayList<Answer> getAnswerArrayList() {
        return answerArrayList;
    }

    public void setAnswerArrayList(ArrayList<Answer> answerArrayList) {
        this.answerArrayList = answerArrayList;
    }
}
