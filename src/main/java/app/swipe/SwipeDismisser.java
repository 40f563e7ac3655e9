package app.swipe;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.Objects;
import java.util.WeakHashMap;

import l0.d0_2;
import l0.m0_2;

import m0.j_2;

/**
 * Moves a swiped view fully out of its own bounds and hides it, once the behavior's s check
 * accepts the view.
 */
public final class SwipeDismisser implements j_2 {
    public final SwipeDismissBehavior behavior;

    public SwipeDismisser(SwipeDismissBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final boolean a(View view) {
        if (this.behavior.s(view)) {
            int width;
            boolean dir;
            WeakHashMap<View, m0_2> weakHashMap = d0_2.a;
            // 1 when the layout direction is right-to-left
            if (d0_2.e_2.d(view) == 1) {
                width = 1;
            } else {
                width = 0;
            }
            // The view slides left when c is 0 under right-to-left layout or 1 under
            // left-to-right, and slides right otherwise.
            if ((this.behavior.c == 0 && width != 0) || (this.behavior.c == 1 && width == 0)) {
                dir = true;
            } else {
                dir = false;
            }
            // Reuses width, which held the direction flag until here.
            width = view.getWidth();
            if (dir) {
                width = -width;
            }
            view.offsetLeftAndRight(width);
            view.setAlpha(0.0f);
            Objects.requireNonNull(this.behavior);
            return true;
        }
        // A view that s rejects is left untouched.
        return false;
    }
}
