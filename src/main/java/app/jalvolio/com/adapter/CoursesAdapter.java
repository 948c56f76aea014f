/*
 * Fills course cards from a list of Courses through data binding. Each row first gets a Translate
 * object for its bound text, then its title, logo, lesson count, time, earnings and progress are
 * set directly. Video courses show watching time and hide the earnings and progress rows, while
 * other types show reading time with both rows visible. The minutes and time labels come from a
 * PreferencesHelper created once per adapter. A tap on a card hands the Courses item to the
 * listener set by setOnCourseItemClickListener.
 */
package app.jalvolio.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.jalvolio.com.PreferencesHelper;
import app.jalvolio.com.R;
import app.jalvolio.com.databinding.ItemCourseBinding;
import app.jalvolio.com.listener.OnCourseItemClickListener;
import app.jalvolio.com.model.Courses;
import app.jalvolio.com.model.Translate;

import java.util.List;

public class CoursesAdapter extends RecyclerView.Adapter<CoursesAdapter.MyViewHolder> {

  Context context;
  PreferencesHelper mPref;
  ItemCourseBinding binding;

  private OnCourseItemClickListener onCourseItemClickListener;
  List<Courses> coursesList;

  public CoursesAdapter(Context context, List<Courses> coursesList) {
    this.context = context;
    this.coursesList = coursesList;
    mPref = new PreferencesHelper(context);
  }

  @Override
  public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    ItemCourseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_course, viewGroup, false);
    return new MyViewHolder(binding);
  }

  @Override
  public void onBindViewHolder(MyViewHolder myViewHolder, int position) {

    // The Translate binding is applied at once, so the layout's bound expressions are evaluated
    // before the direct setText calls below.
    myViewHolder.bind(new Translate(context));

    Courses item = coursesList.get(position);

    String title = item.getTitle();
    int image_id = item.getImage_id();
    int number_lessons = item.getNumber_lessons();
    int time_reading = item.getTime_reading();
    double time_watching = item.getTime_watching();
    int earn = item.getEarn();
    int percent = item.getPercent();
    String type = item.getType();

    // Example: earn 5 and percent 40 give "$5" and "40%". A video course with time_watching 2.5
    // shows "2.5 " followed by the stored minutes label.
    String course_minutes = mPref.get_courses_min();
    String money = "$";
    String currency_earn = money + earn;
    String currency_percent = "" + percent + "%";

    String reading_text;
    // type must be non-null. Case is ignored, so "Video" and "VIDEO" both count as video.
    if (type.equalsIgnoreCase("video")) {
      reading_text = time_watching + " " + course_minutes;
    } else {
      reading_text = time_reading + " " + course_minutes;
    }

    myViewHolder.binding.progressBar.setProgress(percent);
    myViewHolder.binding.textTitle.setText(title);
    myViewHolder.binding.imageLogo.setImageResource(image_id);
    myViewHolder.binding.textTimeReading.setText(reading_text);
    myViewHolder.binding.textNumberLessons.setText(String.valueOf(number_lessons));
    myViewHolder.binding.textEarn.setText(currency_earn);
    myViewHolder.binding.textPercent.setText(currency_percent);

    // Both branches set visibility because a recycled holder may come from a row of the other
    // type.
    if (type.equalsIgnoreCase("video")) {
      myViewHolder.binding.linEarn.setVisibility(View.GONE);
      myViewHolder.binding.linProgress.setVisibility(View.GONE);
      myViewHolder.binding.courseTime.setText(mPref.get_courses_time_watching());
    } else {
      myViewHolder.binding.linEarn.setVisibility(View.VISIBLE);
      myViewHolder.binding.linProgress.setVisibility(View.VISIBLE);
      myViewHolder.binding.courseTime.setText(mPref.get_courses_time_reading());
    }

    // A zero percent uses the white color and zero earnings use the red one. Any other value uses
    // the green color.
    if (percent == 0) {
      myViewHolder.binding.textPercent.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
    } else {
      myViewHolder.binding.textPercent.setTextColor(ContextCompat.getColor(context, R.color.colorCoursesGreen));
    }

    if (earn == 0) {
      myViewHolder.binding.textEarn.setTextColor(ContextCompat.getColor(context, R.color.colorCoursesRed));
    } else {
      myViewHolder.binding.textEarn.setTextColor(ContextCompat.getColor(context, R.color.colorCoursesGreen));
    }

    // The listener receives the item object itself, not its position, and must be set before a
    // tap.
    myViewHolder.binding.c.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onCourseItemClickListener.onCourseItemClick(item);
      }
    });
  }

  @Override
  public int getItemCount() {
    // A null list counts as empty.
    return coursesList == null ? 0 : coursesList.size();
  }

  public void setOnCourseItemClickListener(OnCourseItemClickListener onCourseItemClickListener) {
    this.onCourseItemClickListener = onCourseItemClickListener;
  }

  class MyViewHolder extends RecyclerView.ViewHolder {

    ItemCourseBinding binding;

    public MyViewHolder(ItemCourseBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    public void bind(Translate mTranslate) {
      binding.setTranslate(mTranslate);
      binding.executePendingBindings();
    }
  }
}
