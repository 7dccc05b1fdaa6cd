/*
 * Copies six views from the backlog tab's layout into fields of a TabBacklog, looking each one up
 * by id with a required type check, and sets all six back to null in unbind. All binding happens
 * in the constructor, so the fields are usable once it returns. Unbind may run only once, and the
 * target reference serves as the bound flag.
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

public class TabBacklog_ViewBinding implements Unbinder {
    /**
     * Holds the tab until unbind, then null.
     */
    private TabBacklog target;
    public TabBacklog_ViewBinding(TabBacklog target, View source) {
        this.target = target;
        // If an id is missing or has the wrong view type, the constructor fails at that line,
        // naming the field. Fields before it stay set and those after stay unset.
        target.backlogRelativeLayout = Utils.findRequiredViewAsType(source, R.id.backlogRelativeLayout, "field 'backlogRelativeLayout'", RelativeLayout.class);
        target.backlogRecyclerView = Utils.findRequiredViewAsType(source, R.id.backlogRecyclerView, "field 'backlogRecyclerView'", RecyclerView.class);
        // The empty-state container is bound apart from the list so the tab can show one or the
        // other.
        target.backlogEmptyView = Utils.findRequiredViewAsType(source, R.id.backlogEmptyView, "field 'backlogEmptyView'", RelativeLayout.class);
        target.backlogEmptyImage = Utils.findRequiredViewAsType(source, R.id.backlogEmptyImage, "field 'backlogEmptyImage'", VectorMasterView.class);
        target.backlogEmptyViewTitleText = Utils.findRequiredViewAsType(source, R.id.backlogEmptyViewTitleText, "field 'backlogEmptyViewTitleText'", TextView.class);
        target.backlogNotesEmptyViewHintText = Utils.findRequiredViewAsType(source, R.id.backlogNotesEmptyViewHintText, "field 'backlogNotesEmptyViewHintText'", TextView.class);
    }

    /**
     * Clears the bound view fields, so target no longer references the views after this call.
     */
    @Override
    public void unbind() {
        TabBacklog target = this.target;
        // Guards against a repeated unbind by throwing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field releases the views, so the tab must not use them after this.
        target.backlogRelativeLayout = null;
        target.backlogRecyclerView = null;
        target.backlogEmptyView = null;
        target.backlogEmptyImage = null;
        target.backlogEmptyViewTitleText = null;
        target.backlogNotesEmptyViewHintText = null;
    }
}
