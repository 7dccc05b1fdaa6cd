/*
 * Click and long-click callbacks for a view at a list position; the long-click callback returns a
 * boolean.
 */
package app.contract;

import android.view.View;

public interface ItemClickListener {

    void onItemClick(View view, int position);

    boolean onItemLongClick(View view, int position);
}
