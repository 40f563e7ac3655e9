/*
 * Toggles a TextView between 3 visible lines and collapsedLines lines, animating through
 * EventDetailBottomSheetFragment.animateMaxLines and swapping the read-more label to match.
 */
package app.click2;

import android.view.View;
import android.widget.TextView;

import com.mylaps.eventapp.euroeyescyclassics2021.R;

import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment;

public final class ReadMoreClickListener implements View.OnClickListener {
    public final TextView textView;
    public final int collapsedLines;
    public final EventDetailBottomSheetFragment fragment;

    public ReadMoreClickListener(TextView textView, int collapsedLines, EventDetailBottomSheetFragment fragment) {
        this.textView = textView;
        this.collapsedLines = collapsedLines;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        TextView textView = this.textView;
        int collapsedLines = this.collapsedLines;
        EventDetailBottomSheetFragment fragment = this.fragment;
        // The current maxLines holds the state: exactly 3 means the short form. The target height
        // scales the measured height per line with integer division, so 150 px at 3 lines with
        // collapsedLines 10 gives 150 / 3 * 10 = 500.
        if (textView.getMaxLines() == 3) {
            EventDetailBottomSheetFragment.animateMaxLines(fragment, textView, collapsedLines, textView.getMeasuredHeight() / 3 * collapsedLines);
            fragment.getBinding().readMore.setText(R.string.general_read_less);
        } else {
            // Reverses the scaling, for example 500 / 10 * 3 = 150; collapsedLines must be nonzero
            // here because it is a divisor.
            EventDetailBottomSheetFragment.animateMaxLines(fragment, textView, 3, textView.getMeasuredHeight() / collapsedLines * 3);
            fragment.getBinding().readMore.setText(R.string.general_read_more);
        }
    }
}
