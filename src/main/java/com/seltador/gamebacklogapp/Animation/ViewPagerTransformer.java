package com.seltador.gamebacklogapp.Animation;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Page change animation of the statistics pager: a page fades out as it slides away and fades in
 * as it slides to the centre (position 0 is the shown page, -1 and 1 its neighbours).
 */
public class ViewPagerTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(@NonNull View page, float position) {
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}
