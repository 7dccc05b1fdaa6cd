/*
 * Assigns six views of the playing-now tab's layout to fields of a TabPlayingNow, finding each by
 * id with a type check, and resets those fields to null in unbind. Binding is complete when the
 * constructor returns. The stored target both links the binder to the tab and records whether
 * unbind has run.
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

public class TabPlayingNow_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. Unbind sets it to null.
     */
    private TabPlayingNow target;

    public TabPlayingNow_ViewBinding(TabPlayingNow target, View source) {
        this.target = target;
        // Each lookup fails when its id is absent or its view has another class, naming the quoted
        // field. Lookups run in order, so earlier fields may already be set when one fails.
        target.playingRelativeLayout = Utils.findRequiredViewAsType(source, R.id.playingRelativeLayout, "field 'playingRelativeLayout'", RelativeLayout.class);
        target.playingRecyclerView = Utils.findRequiredViewAsType(source, R.id.playingRecyclerView, "field 'playingRecyclerView'", RecyclerView.class);
        // The empty-state layout and its image and texts are bound with the list so either can be
        // shown.
        target.playingEmptyView = Utils.findRequiredViewAsType(source, R.id.playingEmptyView, "field 'playingEmptyView'", RelativeLayout.class);
        target.playingEmptyViewTitleText = Utils.findRequiredViewAsType(source, R.id.playingEmptyViewTitleText, "field 'playingEmptyViewTitleText'", TextView.class);
        target.playingNotesEmptyViewHintText = Utils.findRequiredViewAsType(source, R.id.playingNotesEmptyViewHintText, "field 'playingNotesEmptyViewHintText'", TextView.class);
        target.playingEmptyImage = Utils.findRequiredViewAsType(source, R.id.playingEmptyImage, "field 'playingEmptyImage'", VectorMasterView.class);
    }

    /**
     * Clears the bound view fields on target; a second call throws.
     */
    @Override
    public void unbind() {
        TabPlayingNow target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind throw above.
        this.target = null;

        // The tab must not touch these views after unbind, since all six fields become null.
        target.playingRelativeLayout = null;
        target.playingRecyclerView = null;
        target.playingEmptyView = null;
        target.playingEmptyViewTitleText = null;
        target.playingNotesEmptyViewHintText = null;
        target.playingEmptyImage = null;
    }
}
