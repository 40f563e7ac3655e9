package app.dots;

import com.mylaps.eventapp.euroeyescyclassics2021.R;

import k4.z9_2;

import app.util.l1_2;
import app.util.m1_2;
import app.util.n1_2;

public final class DotAttributes implements l1_2 {
    /**
     * Listed in alphabetical order of attribute name, so reordering changes each attribute's
     * position.
     */
    public static final int[] dotAttributes = new int[]{
            R.attr.dotColor,
            R.attr.dotCount,
            R.attr.dotRadius,
            R.attr.dotSeparation,
            R.attr.fadingDotCount,
            R.attr.selectedDotColor,
            R.attr.selectedDotRadius,
            R.attr.supportRTL,
            R.attr.verticalSupport};

    /**
     * Shared stateless instance.
     */
    public static final DotAttributes INSTANCE = new DotAttributes();

    @Override
    public Object zza() {
        m1_2<Long> flag = n1_2.b;
        return z9_2.o.zza().a();
    }
}
