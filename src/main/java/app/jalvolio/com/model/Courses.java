/*
 * Holds one course's display data and carries it between Android components as a Parcelable.
 * Instances are built with the empty constructor and filled through setters. CREATOR rebuilds them
 * from a parcel through the private Parcel constructor, which must read fields in the order that
 * writeToParcel writes them.
 */
package app.jalvolio.com.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Courses implements Parcelable {
    private String title;
    private String type;
    private int image_id;
    private int number_lessons;
    private int time_reading;
    private double time_watching;
    private int earn;
    private int percent;

    public Courses() {
    }


    @Override
    public int describeContents() {
        // Returning 0 tells the framework that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        // This order is the parcel format, and the Parcel constructor reads in exactly this order,
        // so a field that is added or moved must change in both places.
        out.writeString(title);
        out.writeString(type);
        out.writeInt(image_id);
        out.writeInt(number_lessons);
        out.writeInt(time_reading);
        // time_watching is the only double here, so writeDouble must stay paired with readDouble;
        // a width mismatch shifts every field read after it.
        out.writeDouble(time_watching);
        out.writeInt(earn);
        out.writeInt(percent);
    }

    /**
     * The framework finds this public static field by the name CREATOR to rebuild instances, so
     * the name must not change.
     */
    public static final Parcelable.Creator<Courses> CREATOR = new Parcelable.Creator<Courses>() {
        @Override
        public Courses createFromParcel(Parcel parcel) {
            return new Courses(parcel);
        }

        @Override
        public Courses[] newArray(int i) {
            return new Courses[i];
        }
    };

    /**
     * Private, so outside code builds a Courses through the empty constructor and setters, and
     * only CREATOR takes this path.
     */
    private Courses(Parcel in) {
        title = in.readString();
        type = in.readString();
        image_id = in.readInt();
        number_lessons = in.readInt();
        time_reading = in.readInt();
        time_watching = in.readDouble();
        earn = in.readInt();
        percent = in.readInt();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getNumber_lessons() {
        return number_lessons;
    }

    public void setNumber_lessons(int number_lessons) {
        this.number_lessons = number_lessons;
    }

    public int getTime_reading() {
        return time_reading;
    }

    public void setTime_reading(int time_reading) {
        this.time_reading = time_reading;
    }

    public int getEarn() {
        return earn;
    }

    public void setEarn(int earn) {
        this.earn = earn;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public int getImage_id() {
        return image_id;
    }

    public void setImage_id(int image_id) {
        this.image_id = image_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public double getTime_watching() {
        return time_watching;
    }

    public void setTime_watching(double time_watching) {
        this.time_watching = time_watching;
    }
}
