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
     * Each field is set from source by its layout id and expected type. TabBacklog must declare
     * these fields non-private, because this class assigns them directly.
     */
    public TabBacklog_ViewBinding(TabBacklog target, View source) {
        target.backlogRelativeLayout = Utils.findRequiredViewAsType(source, R.id.backlogRelativeLayout, "field 'backlogRelativeLayout'", RelativeLayout.class);
        target.backlogRecyclerView = Utils.findRequiredViewAsType(source, R.id.backlogRecyclerView, "field 'backlogRecyclerView'", RecyclerView.class);
        target.backlogEmptyView = Utils.findRequiredViewAsType(source, R.id.backlogEmptyView, "field 'backlogEmptyView'", RelativeLayout.class);
        target.backlogEmptyImage = Utils.findRequiredViewAsType(source, R.id.backlogEmptyImage, "field 'backlogEmptyImage'", VectorMasterView.class);
        target.backlogEmptyViewTitleText = Utils.findRequiredViewAsType(source, R.id.backlogEmptyViewTitleText, "field 'backlogEmptyViewTitleText'", TextView.class);
        target.backlogNotesEmptyViewHintText = Utils.findRequiredViewAsType(source, R.id.backlogNotesEmptyViewHintText, "field 'backlogNotesEmptyViewHintText'", TextView.class);
    }

    /**
     * Empty body, so the bound views remain referenced from target after this call.
     */
    @Override
    public void unbind() {

    }
}
