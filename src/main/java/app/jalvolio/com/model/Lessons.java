/*
 * Holds one lesson's data as a mutable bean and flattens it into an Android Parcel so it can pass
 * between screens. writeToParcel and the private Parcel constructor form a pair: the fields are
 * written and read in one fixed sequence, with earn last, after the question list. The framework
 * rebuilds instances through CREATOR, which calls that constructor. The nested questions are
 * parcelled by Question's own code through Question.CREATOR.
 */
package app.jalvolio.com.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One lesson of a course, text ("forex", "cfd", "crypto") or "video". The whole question tree,
 * answers and answered flags included, travels inside the same Parcel, because the quiz screens
 * work on the parcelled copy.
 */
public class Lessons implements Parcelable {
    private int id;
    private String type;
    private String title;
    private int time_reading;
    private double time_watching;
    private String image_url;
    private String description;
    private String content;
    /**
     * Written with writeTypedList and read back with createTypedArrayList, so a null list comes
     * back as null rather than as an empty list.
     */
    private ArrayList<Question> questionArrayList;
    private int earn;

    /**
     * Leaves every field at its Java default: null strings, a null question list and zero numbers.
     */
    public Lessons() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written to the Parcel is a file descriptor.
        return 0;
    }

    /**
     * Write order must match the Parcel constructor exactly; add or reorder a field in both
     * places, at the same position.
     */
    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeInt(id);
        out.writeString(type);
        out.writeString(title);
        out.writeInt(time_reading);
        out.writeDouble(time_watching);
        out.writeString(image_url);
        out.writeString(description);
        out.writeString(content);
        // Only Question objects go into this list, so the reader can rebuild it with a single
        // creator.
        out.writeTypedList(questionArrayList);
        out.writeInt(earn);
    }

    /**
     * The framework finds this field by its exact name CREATOR, so it must stay public, static and
     * final.
     */
    public static final Parcelable.Creator<Lessons> CREATOR = new Parcelable.Creator<Lessons>() {
        @Override
        public Lessons createFromParcel(Parcel parcel) {
            return new Lessons(parcel);
        }

        @Override
        public Lessons[] newArray(int i) {
            return new Lessons[i];
        }
    };

    private Lessons(Parcel in) {
        id = in.readInt();
        type = in.readString();
        title = in.readString();
        time_reading = in.readInt();
        time_watching = in.readDouble();
        image_url = in.readString();
        description = in.readString();
        content = in.readString();
        // Must read the list in the same place it was written. Reading earn first would take bytes
        // from the list instead.
        questionArrayList = in.createTypedArrayList(Question.CREATOR);
        earn = in.readInt();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public int getTime_reading() {
        return time_reading;
    }

    public void setTime_reading(int time_reading) {
        this.time_reading = time_reading;
    }

    public double getTime_watching() {
        return time_watching;
    }

    public void setTime_watching(double time_watching) {
        this.time_watching = time_watching;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ArrayList<Question> getQuestionArrayList() {
        return questionArrayList;
    }

    public void setQuestionArrayList(ArrayList<Question> questionArrayList) {
        this.questionArrayList = questionArrayList;
    }

    public int getEarn() {
        return earn;
    }

    public void setEarn(int earn) {
        this.earn = earn;
    }
}
