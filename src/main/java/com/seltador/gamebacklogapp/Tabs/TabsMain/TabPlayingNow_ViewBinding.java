package com.seltador.gamebacklogapp.Tabs.TabsMain;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.a_2;

import com.seltador.gamebacklogapp.R;
import com.sdsmdg.harjot.vectormaster.VectorMasterView;

public class TabPlayingNow_ViewBinding implements Unbinder {
    /**
     * Each field is set from source by its layout id and expected type. TabPlayingNow must keep
     * these fields non-private, because this class assigns them directly.
     */
    public TabPlayingNow_ViewBinding(TabPlayingNow target, View source) {
        target.playingRelativeLayout = a_2.c(source, R.id.playingRelativeLayout, "field 'playingRelativeLayout'", RelativeLayout.class);
        target.playingRecyclerView = a_2.c(source, R.id.playingRecyclerView, "field 'playingRecyclerView'", RecyclerView.class);
        target.playingEmptyView = a_2.c(source, R.id.playingEmptyView, "field 'playingEmptyView'", RelativeLayout.class);
        target.playingEmptyViewTitleText = a_2.c(source, R.id.playingEmptyViewTitleText, "field 'playingEmptyViewTitleText'", TextView.class);
        target.playingNotesEmptyViewHintText = a_2.c(source, R.id.playingNotesEmptyViewHintText, "field 'playingNotesEmptyViewHintText'", TextView.class);
        target.playingEmptyImage = a_2.c(source, R.id.playingEmptyImage, "field 'playingEmptyImage'", VectorMasterView.class);
    }

    /**
     * Empty body, so the bound views remain referenced from target after this call.
     */
    @Override
    public void a() {

    }
}
