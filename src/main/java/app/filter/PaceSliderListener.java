/*
 * Keeps the pace label in step with a range slider. On every value change, each thumb value is
 * divided by the current unit's pace factor and rounded to a whole number. The numbers are joined
 * with " - " and followed by the unit's name string from resources. The result is set on the
 * host's paceText.
 */
package app.filter;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.slider.RangeSlider;

import util.CollectionUtils;
import preferences.UnitPreferences;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Arrays;

public final class PaceSliderListener implements RangeSlider.OnChangeListener {
    public final PaceSliderHost owner;
    public final RangeSlider view;

    @Override
    public final void onValueChange(RangeSlider value, float position, boolean fromUser) {
        RangeSlider slider = (RangeSlider) value;
        PaceSliderHost owner = this.owner;
        View view = this.view;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(view, "$this_apply");
        Intrinsics.checkNotNullParameter(slider, "slider");
        Iterable values = slider.getValues();
        Intrinsics.checkNotNullExpressionValue(values, "slider.values");
        // The list is presized to the value count, or to 10 when that count is unknown.
        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(values, 10));
        // Convert the slider values into the user's pace unit
        for (Float item : (Iterable<Float>) values) {
            // For example, with a pace factor of 2.0, thumb values 300 and 420 become 150 and 210.
            list.add(Integer.valueOf(CollectionUtils.roundToInt(item.floatValue() / UnitPreferences.getUnit().getPaceFactor())));
        }
        // A limit of -1 means no truncation, so [150, 210] becomes "150 - 210".
        String joined = CollectionsKt.joinToString(list, " - ", "", "", -1, "...", null);
        TextView label = owner.binding.paceText;
        String text = String.format("%s %s",
                Arrays.copyOf(new Object[]{joined, view.getContext().getString(UnitPreferences.getUnit().getUnitResId())}, 2));
        Intrinsics.checkNotNullExpressionValue(text, "format(format, *args)");
        label.setText(text);
    }

    public PaceSliderListener(PaceSliderHost owner, RangeSlider view) {
        this.owner = owner;
        this.view = view;
    }
}
