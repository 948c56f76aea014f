/*
 * Callback that receives the list position of a clicked currency-pair item.
 */
package app.jalvolio.com.listener;

public interface OnPairCurrencyItemClickListener {
    public void onPairCurrencyItemClick(int position);
}
