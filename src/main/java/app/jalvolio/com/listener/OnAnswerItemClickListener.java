/*
 * Callback that receives the list position of a clicked answer item.
 */
package app.jalvolio.com.listener;

public interface OnAnswerItemClickListener {
    void onAnswerItemClick(int position);
}
