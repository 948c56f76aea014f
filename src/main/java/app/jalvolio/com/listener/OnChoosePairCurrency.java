/*
 * Callback that receives the PairCurrency object chosen from a list.
 */
package app.jalvolio.com.listener;

import app.jalvolio.com.model.PairCurrency;

public interface OnChoosePairCurrency {
    void onItemClick(PairCurrency pairCurrency);
}
