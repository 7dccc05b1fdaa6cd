/*
 * Signals the start and end of a selection, with no arguments.
 */
package app.contract;

public interface SelectionListener {
    public void onSelectionStart();
    public void onSelectionEnd();
}
