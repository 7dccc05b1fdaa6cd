package com.seltador.gamebacklogapp.Animation;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Page change animation of the main screen's tabs: the page leaving to the side shrinks a little
 * and fades, the page coming in grows back to full size (position 0 is the shown page).
 */
public class TabPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(@NonNull View page, float position) {
        float scale = 1f - 0.1f * Math.min(1f, Math.abs(position));
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}
