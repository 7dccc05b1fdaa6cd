/*
 * Callbacks that announce an item inserted or removed at a position, or a general data change.
 */
package app.contract;

public interface ItemChangeListener {
    void onItemInserted(int position);

    void onItemRemoved(int position);


    void onDataChanged();
}
