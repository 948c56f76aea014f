/*
 * Fills lesson cards from a list of Lessons through data binding. Translate is bound first, then
 * the title, description, Glide-loaded image, time, question count and earnings are set directly.
 * Each row also has a status icon whose image and tint depend on QuizUtil.is_quiz_already_done,
 * and which is hidden when the lesson has no questions. A tap on the card passes both the Lessons
 * item and its row position to the listener set by setOnLessonItemClickListener.
 */
package app.jalvolio.com.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.jalvolio.com.PreferencesHelper;
import app.jalvolio.com.R;
import app.jalvolio.com.databinding.ItemLessonBinding;
import app.jalvolio.com.listener.OnLessonItemClickListener;
import app.jalvolio.com.model.Lessons;
import app.jalvolio.com.model.Translate;
import app.jalvolio.com.util.QuizUtil;

import com.bumptech.glide.Glide;

import java.util.List;

public class LessonsAdapter extends RecyclerView.Adapter<LessonsAdapter.MyViewHolder> {

  Context context;
  PreferencesHelper mPref;

  private OnLessonItemClickListener onLessonItemClickListener;
  List<Lessons> lessonsList;

  public LessonsAdapter(Context context, List<Lessons> lessonsList) {
    this.context = context;
    this.lessonsList = lessonsList;
    mPref = new PreferencesHelper(context);
  }

  @Override
  public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    ItemLessonBinding binding = DataBindingUtil
        .inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_lesson, viewGroup, false);
    return new MyViewHolder(binding);
  }

  @Override
  public void onBindViewHolder(MyViewHolder myViewHolder, int position) {

    // Executing the Translate binding at once applies the layout's bound expressions before the
    // direct sets below.
    myViewHolder.bind(new Translate(context));

    Lessons item = lessonsList.get(position);

    String type = item.getType();
    String title = item.getTitle();
    String description = item.getDescription();
    String image_url = item.getImage_url();
    int time_reading = item.getTime_reading();
    double time_watching = item.getTime_watching();
    int earn = item.getEarn();

    // Example: earn 0 shows "$0" in the red color. A text lesson with time_reading 7 shows "7 "
    // followed by the minutes label from preferences. Video lessons use time_watching, a double,
    // so a value of 3 prints as "3.0".
    String course_minutes = mPref.get_courses_min();
    String money = "$";
    String currency_earn = money + earn;
    String reading_text;
    // type must be non-null, and case is ignored.
    if (type.equalsIgnoreCase("video")) {
      reading_text = time_watching + " " + course_minutes;
    } else {
      reading_text = time_reading + " " + course_minutes;
    }

    myViewHolder.binding.textTitle.setText(title);
    myViewHolder.binding.textContent.setText(description);
    // The image view stays visible in every case, and Glide is asked to load whatever URL the
    // lesson has.
    Glide.with(context)
        .load(image_url)
        .into(myViewHolder.binding.imageLogo);
    myViewHolder.binding.textTimeReading.setText(reading_text);
    myViewHolder.binding.textNumberQuestion.setText(String.valueOf(item.getQuestionArrayList().size()));
    myViewHolder.binding.textEarn.setText(currency_earn);

    if (earn == 0) {
      myViewHolder.binding.textEarn.setTextColor(ContextCompat.getColor(context, R.color.colorCoursesRed));
    } else {
      myViewHolder.binding.textEarn.setTextColor(ContextCompat.getColor(context, R.color.colorCoursesGreen));
    }

    // Done lessons get the untinted success icon (a recycled row may carry the fail tint). All
    // others get the fail icon tinted with colorQuizFail.
    if (QuizUtil.is_quiz_already_done(item)) {
      myViewHolder.binding.imageStatus.setImageResource(R.drawable.ic_success);
      myViewHolder.binding.imageStatus.clearColorFilter();
    } else {
      myViewHolder.binding.imageStatus.setImageResource(R.drawable.ic_fail);
      myViewHolder.binding.imageStatus.setColorFilter(ContextCompat.getColor(context, R.color.colorQuizFail),
          PorterDuff.Mode.SRC_IN);
    }

    // The status icon is shown only when the lesson has at least one question. A null or empty
    // list hides it, whatever its done state.
    if (item.getQuestionArrayList() != null && item.getQuestionArrayList().size() > 0) {
      myViewHolder.binding.imageStatus.setVisibility(View.VISIBLE);
    } else {
      myViewHolder.binding.imageStatus.setVisibility(View.GONE);
    }

    // Both the item and the position this row was bound with go to the listener, which must be set
    // before a tap.
    myViewHolder.binding.itemCourseCard.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onLessonItemClickListener.onLessonItemClick(item, position);
      }
    });
  }

  @Override
  public int getItemCount() {
    // A null list counts as empty.
    return lessonsList == null ? 0 : lessonsList.size();
  }

  public void setOnLessonItemClickListener(OnLessonItemClickListener onLessonItemClickListener) {
    this.onLessonItemClickListener = onLessonItemClickListener;
  }

  class MyViewHolder extends RecyclerView.ViewHolder {

    ItemLessonBinding binding;

    public MyViewHolder(ItemLessonBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    public void bind(Translate mTranslate) {
      binding.setTranslate(mTranslate);
      binding.executePendingBindings();
    }
  }
}
