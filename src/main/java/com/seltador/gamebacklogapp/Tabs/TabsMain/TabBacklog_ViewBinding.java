package com.seltador.gamebacklogapp.Tabs.TabsMain;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.a_2;

import com.seltador.gamebacklogapp.R;
import com.sdsmdg.harjot.vectormaster.VectorMasterView;

public class TabBacklog_ViewBinding implements Unbinder {
    /**
     * Each field is set from source by its layout id and expected type. TabBacklog must declare
     * these fields non-private, because this class assigns them directly.
     */
    public TabBacklog_ViewBinding(TabBacklog target, View source) {
        target.backlogRelativeLayout = a_2.c(source, R.id.backlogRelativeLayout, "field 'backlogRelativeLayout'", RelativeLayout.class);
        target.backlogRecyclerView = a_2.c(source, R.id.backlogRecyclerView, "field 'backlogRecyclerView'", RecyclerView.class);
        target.backlogEmptyView = a_2.c(source, R.id.backlogEmptyView, "field 'backlogEmptyView'", RelativeLayout.class);
        target.backlogEmptyImage = a_2.c(source, R.id.backlogEmptyImage, "field 'backlogEmptyImage'", VectorMasterView.class);
        target.backlogEmptyViewTitleText = a_2.c(source, R.id.backlogEmptyViewTitleText, "field 'backlogEmptyViewTitleText'", TextView.class);
        target.backlogNotesEmptyViewHintText = a_2.c(source, R.id.backlogNotesEmptyViewHintText, "field 'backlogNotesEmptyViewHintText'", TextView.class);
    }

    /**
     * Empty body, so the bound views remain referenced from target after this call.
     */
    @Override
    public void a() {

    }
}
