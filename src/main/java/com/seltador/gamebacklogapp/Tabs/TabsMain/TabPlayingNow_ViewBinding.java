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
     * Each field is set from source by its layout id and expected type. TabPlayingNow must keep
     * these fields non-private, because this class assigns them directly.
     */
    public TabPlayingNow_ViewBinding(TabPlayingNow target, View source) {
        target.playingRelativeLayout = Utils.findRequiredViewAsType(source, R.id.playingRelativeLayout, "field 'playingRelativeLayout'", RelativeLayout.class);
        target.playingRecyclerView = Utils.findRequiredViewAsType(source, R.id.playingRecyclerView, "field 'playingRecyclerView'", RecyclerView.class);
        target.playingEmptyView = Utils.findRequiredViewAsType(source, R.id.playingEmptyView, "field 'playingEmptyView'", RelativeLayout.class);
        target.playingEmptyViewTitleText = Utils.findRequiredViewAsType(source, R.id.playingEmptyViewTitleText, "field 'playingEmptyViewTitleText'", TextView.class);
        target.playingNotesEmptyViewHintText = Utils.findRequiredViewAsType(source, R.id.playingNotesEmptyViewHintText, "field 'playingNotesEmptyViewHintText'", TextView.class);
        target.playingEmptyImage = Utils.findRequiredViewAsType(source, R.id.playingEmptyImage, "field 'playingEmptyImage'", VectorMasterView.class);
    }

    /**
     * Empty body, so the bound views remain referenced from target after this call.
     */
    @Override
    public void unbind() {

    }
}
