/*
 * Static UI helpers keep no state of their own. They format a distance in a given or preferred
 * unit, and they navigate only when the current destination has the action and is not already its
 * target. Others build a started, theme-coloured progress ring, centre-crop a bitmap into a
 * 1024-pixel square, and build pressed-state tint lists. The two click-listener setters share one
 * factory that passes the holder's position at click time, and several public methods just forward
 * to a sibling.
 */
package app.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.graphics.ColorUtils;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavDirections;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import app.extensions.ExtensionsKt;
import preferences.UnitPreferences;
import theme.ThemeColors;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import nu.veldezo.event_core.data.model.UnitDistance;

public final class UiUtils {

    /**
     * Only bits 4 and 0x10 of _mask are read, and they replace the precision and unit arguments
     * with defaults. Example: 1234 m, a unit of length 1000 and precision 2 give the pattern
     * "0.##", then 1.234 and "1.23"; with includeUnit, the unit's string follows after a space.
     */
    public static String formatDistance(
        double meters,
        Context context,
        boolean includeUnit,
        int precision,
        UnitDistance preferredUnit,
        int _mask
    ) {
        // The passed precision is discarded whenever this bit is set.
        if ((_mask & 4) != 0) {
            precision = 1;
        }
        if ((_mask & 0x10) != 0) {
            preferredUnit = UnitPreferences.getDistanceUnit();
        }

        // The null checks run after the defaults, so a null unit passed together with bit 0x10 is
        // replaced before it is checked.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(preferredUnit, "unit");

        // The '#' digits are optional, so trailing zeros are dropped: 2.5 at precision 2 prints
        // "2.5". Zero or a negative precision prints whole numbers only.
        String pattern = precision > 0
            ? "0." + kotlin.text.StringsKt.repeat("#", precision)
            : "0";

        DecimalFormat formatter = new DecimalFormat(pattern);
        // HALF_UP replaces DecimalFormat's default half-even rounding, so 0.5 at precision 0
        // prints "1" rather than "0".
        formatter.setRoundingMode(RoundingMode.HALF_UP);

        // getLength is taken as meters per unit, since the meters are divided by it.
        String formatted = formatter.format(meters / preferredUnit.getLength());

        if (includeUnit) {
            formatted = String.format(
                "%s %s",
                Arrays.copyOf(
                    new Object[]{formatted, context.getString(preferredUnit.getUnitResId())},
                    2
                )
            );
            Intrinsics.checkNotNullExpressionValue(formatted, "format(format, *args)");
        } else {
            Intrinsics.checkNotNullExpressionValue(formatted, "distanceString");
        }

        return formatted;
    }

    /**
     * Navigation happens only when the current destination defines the action and the action does
     * not lead to the destination already shown. A second call after the first has navigated
     * therefore does nothing, unless the new destination also has that action.
     */
    public static void applyDirections(NavController navController, NavDirections direction) {
        Intrinsics.checkNotNullParameter(navController, "<this>");
        Intrinsics.checkNotNullParameter(direction, "directions");

        NavDestination stack = navController.getCurrentDestination();
        if (stack != null) {
            NavAction entry = stack.getAction(direction.getActionId());
            if (entry != null) {
                NavDestination topStack = navController.getCurrentDestination();
                if (topStack == null ||
                    topStack.getId() != entry.getDestinationId()) {
                    // The action id is used with the directions' arguments and no NavOptions.
                    navController.navigate(
                        direction.getActionId(),
                        direction.getArguments(),
                        null
                    );
                }
            }
        }
    }

    public static void navigateSafe(NavController navController, NavDirections direction) {
        applyDirections(navController, direction);
    }

    public static void navigate(NavController navController, NavDirections direction) {
        applyDirections(navController, direction);
    }

    /**
     * The ring has a 24 dp diameter and a 4 dp stroke in the single primary theme colour.
     */
    public static Drawable createLoadingIndicator(Context context) {
        int size = ExtensionsKt.dpToPx(24);
        int strokeWidth = ExtensionsKt.dpToPx(4);

        int[] colors = {
            ThemeColors.INSTANCE.getPrimaryColor()
        };

        CircularProgressDrawable drawable = new CircularProgressDrawable(context);

        // The ring is sized by its radius, half the diameter.
        drawable.setCenterRadius(size / 2f);
        drawable.setStrokeWidth(strokeWidth);
        drawable.setColorSchemeColors(colors);

        // The drawable is started here, so it spins as soon as it is shown and the caller need not
        // start it.
        drawable.start();

        return drawable;
    }

    /**
     * Scaling uses the larger factor, so the image covers the square and overflow is cut off
     * equally on both sides. Example: 2048x1024 gives max(0.5, 1) = 1, left = -512, and only the
     * middle 1024 columns remain. Smaller images are enlarged.
     */
    public static final Bitmap scaleToSquare(Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "<this>");

        int targetSize = 1024;

        float width = bitmap.getWidth();
        float height = bitmap.getHeight();

        float scale = Math.max(
            targetSize / width,
            targetSize / height
        );

        float scaledWidth = width * scale;
        float scaledHeight = height * scale;

        float left = (targetSize - scaledWidth) / 2f;
        float top = (targetSize - scaledHeight) / 2f;

        RectF destination = new RectF(
            left,
            top,
            left + scaledWidth,
            top + scaledHeight
        );

        Bitmap output = Bitmap.createBitmap(
            targetSize,
            targetSize,
            Bitmap.Config.ARGB_8888
        );

        Canvas canvas = new Canvas(output);
        // Copying to ARGB_8888 lets sources in any config be drawn, and the null source rect draws
        // the whole copy.
        canvas.drawBitmap(
            bitmap.copy(Bitmap.Config.ARGB_8888, false),
            null,
            destination,
            null
        );

        return output;
    }

    /** {@link #createTintStateList(int)} of the list's default colour. */
    public static final ColorStateList createTintStateList(ColorStateList colors) {
        return createTintStateList(colors.getDefaultColor());
    }

    /**
     * The pressed colour replaces the alpha with 130 of 255 rather than scaling the existing
     * alpha, so 0xFF2196F3 becomes 0x822196F3.
     */
    public static final ColorStateList createTintStateList(int color) {
        int[][] states = new int[][]{
            new int[]{android.R.attr.state_pressed},
            new int[]{-android.R.attr.state_pressed}
        };

        int[] colors = new int[]{
            ColorUtils.setAlphaComponent(color, 130),
            color
        };

        return new ColorStateList(states, colors);
    }

    public static final <T> void resetList(MutableLiveData<List<T>> liveData) {
        Intrinsics.checkNotNullParameter(liveData, "<this>");
        // LiveData.setValue must be called on the main thread.
        liveData.setValue(Collections.emptyList());
    }

    public static final void setViewClickListener(
        RecyclerView.ViewHolder holder,
        View view,
        Function1<? super Integer, Unit> onClick
    ) {
        Intrinsics.checkNotNullParameter(holder, "<this>");
        Intrinsics.checkNotNullParameter(view, "view");

        view.setOnClickListener(positionClickListener(holder, onClick));
    }

    public static final void setItemClickListener(
        RecyclerView.ViewHolder holder,
        Function1<? super Integer, Unit> onClick
    ) {
        Intrinsics.checkNotNullParameter(holder, "<this>");

        holder.itemView.setOnClickListener(positionClickListener(holder, onClick));
    }

    /**
     * Hands the holder's adapter position to onClick; a holder without a position (-1) and a null
     * onClick give no call.
     */
    private static View.OnClickListener positionClickListener(
        RecyclerView.ViewHolder holder,
        Function1<? super Integer, Unit> onClick
    ) {
        // A null listener clears any listener already set on the view.
        if (onClick == null) {
            return null;
        }
        return view -> {
            // The position is read at click time, not at bind time, so it reflects later moves. -1
            // is RecyclerView's NO_POSITION, for example while the item is being removed.
            int position = holder.getAdapterPosition();
            if (position != -1) {
                onClick.invoke(position);
            }
        };
    }

    public static final UiUtils INSTANCE = new UiUtils();

    /** The selfie's name for {@link #scaleToSquare}: the photo and its overlays share the 1024x1024 square. */
    public static Bitmap asBitmap(Bitmap bitmap) {
        return scaleToSquare(bitmap);
    }
}
