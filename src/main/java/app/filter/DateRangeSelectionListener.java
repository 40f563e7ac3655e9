/*
 * Turns a confirmed date-range picker selection into a DateRange and passes it to the host's
 * onRangeSelected callback. The picker value arrives as a Pair of epoch-millisecond numbers. Both
 * ends are read as instants in UTC, and the range is built with false as its third argument.
 */
package app.filter;

import androidx.core.util.Pair;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import nu.veldezo.event_core.feature.events_filter_map.filter.DateRange;

public final class DateRangeSelectionListener implements MaterialPickerOnPositiveButtonClickListener {
    public final DateRangeHost owner;

    @Override
    public final void onPositiveButtonClick(Object value) {
        DateRangeHost owner = this.owner;
        Pair timestamps = (Pair) value;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Object first = timestamps.first;
        Intrinsics.checkNotNullExpressionValue(first, "timestamps.first");
        // Reading the millis at UTC keeps the day as the picker reports it, so 0 becomes
        // 1970-01-01T00:00Z.
        ZonedDateTime start = Instant.ofEpochMilli(((Number) first).longValue()).atZone(ZoneOffset.UTC);
        Object second = timestamps.second;
        Intrinsics.checkNotNullExpressionValue(second, "timestamps.second");
        ZonedDateTime end = Instant.ofEpochMilli(((Number) second).longValue()).atZone(ZoneOffset.UTC);
        Function1<DateRange, Unit> onRangeSelected = owner.onRangeSelected;
        Intrinsics.checkNotNullExpressionValue(start, "start");
        onRangeSelected.invoke(new DateRange(start, end, false));
    }

    public DateRangeSelectionListener(DateRangeHost owner) {
        this.owner = owner;
    }
}
