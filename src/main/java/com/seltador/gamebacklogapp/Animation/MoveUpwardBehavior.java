/*
 * Lifts a CoordinatorLayout child above a Snackbar and pads its top by the same distance, then
 * eases it back once the Snackbar goes away. The layout calls layoutDependsOn to choose
 * dependencies, onDependentViewChanged each time one moves, and onDependentViewRemoved when it
 * leaves.
 */
package com.seltador.gamebacklogapp.Animation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import com.google.android.material.snackbar.Snackbar;

/**
 * A {@link CoordinatorLayout.Behavior} which moves the view upward and pads it while a
 * {@link Snackbar} is shown, and resets it when the {@link Snackbar} is removed.
 */
@Keep
public class MoveUpwardBehavior extends CoordinatorLayout.Behavior<View> {

    public MoveUpwardBehavior() {
        super();
    }

    public MoveUpwardBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        // Example: a 48px Snackbar at rest gives min(0, 0 - 48) = -48, lifting the child 48px.
        // Partway in, at translation 30, it gives -18. The min keeps the offset from going
        // positive, so the child never moves down.
        float translationY = Math.min(0, ViewCompat.getTranslationY(dependency) - dependency.getHeight());
        // Stops any reset animation still running from onDependentViewRemoved, which would
        // otherwise overwrite the offset set next.
        ViewCompat.animate(child).cancel();
        ViewCompat.setTranslationY(child, translationY);
        // Negates the offset into top padding, e.g. 48px for -48.
        child.setPadding(0, -Math.round(translationY), 0, 0);
        return true;
    }

    @Override
    public void onDependentViewRemoved(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        child.setPadding(0, 0, 0, 0);
        // Padding drops at once, while the translation eases back to zero.
        ViewPropertyAnimatorCompat animator = ViewCompat.animate(child);
        animator.translationY(0);
        animator.start();
    }

}
