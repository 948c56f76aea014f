/*
 * Shows video lessons as cards with a title and a remotely loaded image, using data binding for
 * each row's layout. onCreateViewHolder inflates item_video_lesson through DataBindingUtil and
 * wraps the generated binding in MyViewHolder. onBindViewHolder gives the binding a fresh
 * Translate, fills the title and image from the Lessons entry, and forwards card taps, with the
 * lesson and its position, to the listener from setOnLessonItemClickListener.
 */
package app.jalvolio.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.jalvolio.com.PreferencesHelper;
import app.jalvolio.com.R;
import app.jalvolio.com.databinding.ItemVideoLessonBinding;
import app.jalvolio.com.listener.OnLessonItemClickListener;
import app.jalvolio.com.model.Lessons;
import app.jalvolio.com.model.Translate;

import com.bumptech.glide.Glide;

import java.util.List;

public class VideoLessonsAdapter extends RecyclerView.Adapter<VideoLessonsAdapter.MyViewHolder> {

    Context context;
    List<Lessons> lessonsList;
    PreferencesHelper mPref;

    private OnLessonItemClickListener onLessonItemClickListener;

    public VideoLessonsAdapter(Context context, List<Lessons> lessonsList) {
        this.context = context;
        this.lessonsList = lessonsList;
        mPref = new PreferencesHelper(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ItemVideoLessonBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_video_lesson, viewGroup, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int position) {
        // Every bind creates a new Translate from the adapter's context and hands it to the row's
        // binding before the lesson data is applied.
        myViewHolder.bind(new Translate(context));

        final Lessons mLessons = lessonsList.get(position);
        final String title = mLessons.getTitle();
        final String image_url = mLessons.getImage_url();

        myViewHolder.binding.textTitle.setText(title);
        // Glide loads image_url asynchronously into imageLogo; starting a new load on the same
        // view replaces its earlier request, so a recycled card does not end up with an older
        // lesson's image.
        Glide.with(context).load(image_url).into(myViewHolder.binding.imageLogo);
        myViewHolder.binding.itemCourseCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the Lessons object itself as well as the position, so it
                // need not look the lesson up again.
                onLessonItemClickListener.onLessonItemClick(mLessons, position);
            }
        });


    }

    @Override
    public int getItemCount() {
        return lessonsList == null? 0 : lessonsList.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder  {
        ItemVideoLessonBinding binding;

        public MyViewHolder(ItemVideoLessonBinding binding){
            super(binding.getRoot());

            this.binding = binding;
        }

        public void bind(Translate translate){
            binding.setTranslate(translate);
            // Applies the new variable at once rather than on the next frame, so the row's bound
            // views are up to date before it is measured and drawn.
            binding.executePendingBindings();
        }
    }



    public void setOnLessonItemClickListener(OnLessonItemClickListener mOnLessonItemClickListener){
        this.onLessonItemClickListener = mOnLessonItemClickListener;
    }


}
