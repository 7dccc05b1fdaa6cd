/*
 * Callbacks for a view at a list position being checked or pressed, or dragged from a source
 * position to a destination position.
 */
package app.contract;

import android.view.View;

public interface ItemActionListener {
    void onItemChecked(View view, int position, boolean isChecked);

    void onItemPressed(View view, int position);

    void onItemDragged(View view, int srcPosition, int dstPosition);
}
