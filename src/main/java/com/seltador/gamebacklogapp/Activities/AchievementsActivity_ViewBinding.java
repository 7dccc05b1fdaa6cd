/*
 * Looks up the achievements screen's views in a root view and stores each one in a field of
 * AchievementsActivity. All thirteen lookups run in the constructor, so the target's view fields
 * are set as soon as the binding is built. Each lookup finds the view by resource id and casts it
 * to the given class. The string names the field in the error that is raised when a view is
 * missing or has another type.
 */
package com.seltador.gamebacklogapp.Activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.gamebacklogapp.R;
import com.google.android.material.appbar.AppBarLayout;

public class AchievementsActivity_ViewBinding implements Unbinder {

    /**
     * The source must be the inflated layout that holds every id below, or construction fails at
     * the first one that is absent.
     */
    public AchievementsActivity_ViewBinding( AchievementsActivity target, View source )
    {
        target.achievements_constraint = Utils.findRequiredViewAsType( source, R.id.achievements_constraint, "field 'achievements_constraint'", ConstraintLayout.class );
        target.achievements_linear = Utils.findRequiredViewAsType( source, R.id.achievements_linear, "field 'achievements_linear'", LinearLayout.class );
        target.achievements_appbarlayout = Utils.findRequiredViewAsType( source, R.id.achievements_appbarlayout, "field 'achievements_appbarlayout'", AppBarLayout.class );
        target.achievements_toolbar_relative = Utils.findRequiredViewAsType( source, R.id.achievements_toolbar_relative, "field 'achievements_toolbar_relative'", RelativeLayout.class );
        target.achievements_toolbar = Utils.findRequiredViewAsType( source, R.id.achievements_toolbar, "field 'achievements_toolbar'", Toolbar.class );
        target.achievementsToolbarTitleText = Utils.findRequiredViewAsType( source, R.id.achievementsToolbarTitleText, "field 'achievementsToolbarTitleText'", TextView.class );
        target.achievementsToolbarSortedByText = Utils.findRequiredViewAsType( source, R.id.achievementsToolbarSortedByText, "field 'achievementsToolbarSortedByText'", TextView.class );
        target.achievementsToolbarSortFilterText = Utils.findRequiredViewAsType( source, R.id.achievementsToolbarSortFilterText, "field 'achievementsToolbarSortFilterText'", TextView.class );
        // The field name differs from its id: achievementsEmptyView is bound to
        // achievementsEmptyViewRelative.
        target.achievementsEmptyView = Utils.findRequiredViewAsType( source, R.id.achievementsEmptyViewRelative, "field 'achievementsEmptyView'", RelativeLayout.class );
        target.achievementsEmptyImage = Utils.findRequiredViewAsType( source, R.id.achievementsEmptyImage, "field 'achievementsEmptyImage'", ImageView.class );
        target.achievementsEmptyViewTitleText = Utils.findRequiredViewAsType( source, R.id.achievementsEmptyViewTitleText, "field 'achievementsEmptyViewTitleText'", TextView.class );
        target.achievementsEmptyViewHintText = Utils.findRequiredViewAsType( source, R.id.achievementsEmptyViewHintText, "field 'achievementsEmptyViewHintText'", TextView.class );
        // The recyclerView field comes from the achievements_recyclerview id.
        target.recyclerView = Utils.findRequiredViewAsType( source, R.id.achievements_recyclerview, "field 'recyclerView'", RecyclerView.class );
    }

    /**
     * Nothing is cleared here, so the activity's view fields keep their references after
     * unbinding.
     */
    @Override
    public void unbind() {
    }
}
