/*
 * Click callback with no arguments, so the listener learns only that a click happened.
 */
package app.jalvolio.com.listener;

public interface OnSimulatorBlockItemClickListener {
    public void onClick();
}
