/*
 * Shows a list of Answer items as cards, each with a title and an image that Glide loads from a
 * URL only when one is present. Card taps are passed on as a row position to the listener set
 * through setOnAnswerItemClickListener, so that listener must be set before any card is tapped.
 */
package app.jalvolio.com.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.jalvolio.com.R;
import app.jalvolio.com.listener.OnAnswerItemClickListener;
import app.jalvolio.com.model.Answer;

import com.bumptech.glide.Glide;

import java.util.List;

public class AnswersAdapter extends RecyclerView.Adapter<AnswersAdapter.MyViewHolder> {

  Context context;

  private OnAnswerItemClickListener onAnswerItemClickListener;
  List<Answer> answerList;

  public AnswersAdapter(Context context, List<Answer> answerList) {
    this.context = context;
    this.answerList = answerList;
  }

  @Override
  public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    View view = LayoutInflater.from(viewGroup.getContext())
        .inflate(R.layout.item_answer, viewGroup, false);

    return new MyViewHolder(view);
  }

  @Override
  public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
    Answer answer = answerList.get(position);

    String title = answer.getTitle();
    String image_url = answer.getImage_url();

    // A null or empty URL hides the image view. Both branches set visibility because a recycled
    // holder keeps whatever state its last row left.
    if (!TextUtils.isEmpty(image_url)) {
      myViewHolder.image_answer.setVisibility(View.VISIBLE);
      Glide.with(context)
          .load(image_url)
          .into(myViewHolder.image_answer);
    } else {
      myViewHolder.image_answer.setVisibility(View.GONE);
    }

    myViewHolder.text_title.setText(title);

    // The click goes on the inner card view, not on the whole row, whose holder-level onClick does
    // nothing. The position passed on is the one this row was bound with.
    myViewHolder.item_answer_card.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onAnswerItemClickListener.onAnswerItemClick(position);
      }
    });
  }

  @Override
  public int getItemCount() {
    // A null list counts as empty instead of throwing.
    return answerList == null ? 0 : answerList.size();
  }

  public void setOnAnswerItemClickListener(OnAnswerItemClickListener onAnswerItemClickListener) {
    this.onAnswerItemClickListener = onAnswerItemClickListener;
  }

  class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    CardView item_answer_card;
    ImageView image_answer;
    TextView text_title;

    MyViewHolder(View itemView) {
      super(itemView);
      itemView.setOnClickListener(this);

      item_answer_card = itemView.findViewById(R.id.item_answer_card);
      image_answer = itemView.findViewById(R.id.image_answer);
      text_title = itemView.findViewById(R.id.text_title);
    }

    @Override
    public void onClick(View view) {
    }
  }
}
