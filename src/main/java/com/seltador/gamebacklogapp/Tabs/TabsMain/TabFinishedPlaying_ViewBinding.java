/*
 * Fills six fields of a TabFinishedPlaying with views from its layout, each found by id and
 * checked against the expected class, and nulls all six again in unbind. The constructor does the
 * whole bind, so the tab can read the fields right after it. Unbind works once, because it tests
 * and then clears the stored target.
 */
package com.seltador.gamebacklogapp.Tabs.TabsMain;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.gamebacklogapp.R;
import com.sdsmdg.harjot.vectormaster.VectorMasterView;

public class TabFinishedPlaying_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind. Null means bindings are gone.
     */
    private TabFinishedPlaying target;
    public TabFinishedPlaying_ViewBinding(TabFinishedPlaying target, View source) {
        this.target = target;
        // A missing or mistyped view makes findRequiredViewAsType fail here, with the quoted field
        // name in the message, and stops the constructor partway.
        target.finishedRelativeLayout = Utils.findRequiredViewAsType(source, R.id.finishedRelativeLayout, "field 'finishedRelativeLayout'", RelativeLayout.class);
        target.finishedRecyclerView = Utils.findRequiredViewAsType(source, R.id.finishedRecyclerView, "field 'finishedRecyclerView'", RecyclerView.class);
        // The empty-state views are bound next to the list so the tab can switch between them.
        target.finishedEmptyView = Utils.findRequiredViewAsType(source, R.id.finishedEmptyView, "field 'finishedEmptyView'", RelativeLayout.class);
        target.finishedEmptyViewTitleText = Utils.findRequiredViewAsType(source, R.id.finishedEmptyViewTitleText, "field 'finishedEmptyViewTitleText'", TextView.class);
        target.finishedNotesEmptyViewHintText = Utils.findRequiredViewAsType(source, R.id.finishedNotesEmptyViewHintText, "field 'finishedNotesEmptyViewHintText'", TextView.class);
        target.finishedEmptyImage = Utils.findRequiredViewAsType(source, R.id.finishedEmptyImage, "field 'finishedEmptyImage'", VectorMasterView.class);
    }

    /**
     * Clears the bound views from target, so they are no longer referenced after this call.
     */
    @Override
    public void unbind() {
        TabFinishedPlaying target = this.target;
        // Calling unbind twice reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these lines every bound field on the tab is null, so any later access needs a
        // fresh bind.
        target.finishedRelativeLayout = null;
        target.finishedRecyclerView = null;
        target.finishedEmptyView = null;
        target.finishedEmptyViewTitleText = null;
        target.finishedNotesEmptyViewHintText = null;
        target.finishedEmptyImage = null;
    }
}
