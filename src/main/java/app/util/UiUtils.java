package app.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.config.UiConfig;
import app.di.BeanDefinition;
import app.device.DeviceUtils;
import app.extensions.ExtensionsKt;
import app.graphics.ColorUtils;
import app.navigation.NavController;
import app.navigation.NavDirection;
import app.navigation.NavEntry;
import app.navigation.NavStack;
import preferences.UnitPreferences;
import app.ui.listeners.ActionClickListener;
import app.ui.listeners.EventClickListener;
import theme.ThemeColors;
import app.ui.widgets.CircularProgressDrawable;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import nu.veldezo.event_core.data.model.UnitDistance;

import org.koin.core.error.DefinitionOverrideException;

public final class UiUtils implements ValueProvider {

    /**
     * Bit 4 of _mask replaces precision with 1 and bit 0x10 replaces preferredUnit with the stored
     * preference. Otherwise the arguments are used as passed. A precision of zero or less gives
     * whole numbers only.
     */
    public static String formatDistance(
        double meters,
        Context context,
        boolean includeUnit,
        int precision,
        UnitDistance preferredUnit,
        int _mask
    ) {
        // Any precision the caller passed is dropped when this bit is set.
        if ((_mask & 4) != 0) {
            precision = 1;
        }
        if ((_mask & 0x10) != 0) {
            preferredUnit = UnitPreferences.getDistanceUnit();
        }

        Intrinsics.checkNotNullParameter(context, "context");
        // This check runs after the defaults, so a null unit is accepted when bit 0x10 supplies
        // the unit.
        Intrinsics.checkNotNullParameter(preferredUnit, "unit");

        String pattern = precision > 0
            ? androidx.activity.n_2.a("0.", DeviceUtils.repeat("#", precision))
            : "0";

        DecimalFormat formatter = new DecimalFormat(pattern);
        // HALF_UP replaces DecimalFormat's default HALF_EVEN, so 2.5 becomes "3" rather than "2".
        formatter.setRoundingMode(RoundingMode.HALF_UP);

        // For example, 1500 meters with a unit length of 1000 and precision 1 formats as "1.5".
        String formatted = formatter.format(meters / preferredUnit.getLength());

        if (includeUnit) {
            // The unit label is joined after one space, as in "1.5 km".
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
     * Navigation is skipped when there is no stack or the destination is not found. It is also
     * skipped when the found entry's id equals the stack's id.
     */
    public static void applyDirections(NavController navController, NavDirection direction) {
        Intrinsics.checkNotNullParameter(navController, "<this>");
        Intrinsics.checkNotNullParameter(direction, "directions");

        NavStack stack = navController.getStack();
        if (stack != null) {
            NavEntry entry = stack.findEntry(direction.getDestinationId());
            if (entry != null) {
                NavStack topStack = navController.getStack();
                // The stack is read a second time, and a null result here still navigates.
                if (topStack == null ||
                    topStack.id != entry.id) {
                    navController.navigate(
                        direction.getDestinationId(),
                        direction.getArgs(),
                        null
                    );
                }
            }
        }
    }

    /**
     * This method always throws and never returns normally.
     */
    public static final void throwDuplicateDefinition(
        BeanDefinition factory,
        String qualifier
    ) {
        Intrinsics.checkNotNullParameter(factory, "factory");
        Intrinsics.checkNotNullParameter(qualifier, "mapping");

        throw new DefinitionOverrideException(
            android.support.v4.media.b_2.a("Already existing definition for ")
                .append(factory.name)
                .append(" at ")
                .append(qualifier)
                .toString()
        );
    }

    /**
     * Builds a spinner with a 24dp diameter and a 4dp stroke in the primary theme color. It is
     * already started when returned.
     */
    public static Drawable createLoadingIndicator(Context context) {
        int size = ExtensionsKt.dpToPx(24);
        int strokeWidth = ExtensionsKt.dpToPx(4);

        int[] colors = {
            ThemeColors.primary.getColor()
        };

        CircularProgressDrawable drawable = new CircularProgressDrawable(context);

        drawable.ring.diameter = size;
        // Each change to the ring is followed by an invalidate so the next frame redraws with the
        // new values.
        drawable.invalidateSelf();

        CircularProgressDrawable.Ring ring = drawable.ring;
        ring.strokeWidth = strokeWidth;
        ring.paint.setStrokeWidth(strokeWidth);
        drawable.invalidateSelf();

        CircularProgressDrawable.Ring colorRing = drawable.ring;
        colorRing.colors = Arrays.copyOf(colors, colors.length);
        // The index is reset to 0 because the new color array has only one entry.
        colorRing.setColorIndex(0);
        drawable.ring.setColorIndex(0);
        drawable.invalidateSelf();

        drawable.start();

        return drawable;
    }

    /**
     * Scales to cover a 1024x1024 square using the larger ratio, centers the image and crops the
     * overflow. For example, 2048x1024 gets a scale of max(0.5, 1) = 1 and is drawn at left -512,
     * top 0.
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

        // The output is always a new ARGB_8888 bitmap, whatever the input's config.
        Bitmap output = Bitmap.createBitmap(
            targetSize,
            targetSize,
            Bitmap.Config.ARGB_8888
        );

        Canvas canvas = new Canvas(output);
        canvas.drawBitmap(
            bitmap.copy(Bitmap.Config.ARGB_8888, false),
            null,
            destination,
            null
        );

        return output;
    }

    public static final ColorStateList createTintStateList(int color) {
        // The pressed state comes first because the first matching state set wins.
        int[][] states = new int[][]{
            new int[]{android.R.attr.state_pressed},
            new int[]{-android.R.attr.state_pressed}
        };

        int[] colors = new int[]{
            ColorUtils.withAlpha(color, 130),
            color
        };

        return new ColorStateList(states, colors);
    }

    public static final void resetList(androidx.lifecycle.k0_2 liveData) {
        Intrinsics.checkNotNullParameter(liveData, "<this>");
        liveData.m(kotlin.collections.r_2.n);
    }

    public static final void setViewClickListener(
        RecyclerView.ViewHolder holder,
        View view,
        Function1<? super View, Unit> onClick
    ) {
        Intrinsics.checkNotNullParameter(holder, "<this>");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(onClick, "onClick");

        view.setOnClickListener(new ActionClickListener(holder, onClick, 1));
    }

    public static final void setItemClickListener(
        RecyclerView.ViewHolder holder,
        Function1<? super View, Unit> onClick
    ) {
        Intrinsics.checkNotNullParameter(holder, "<this>");
        Intrinsics.checkNotNullParameter(onClick, "onClick");

        holder.itemView.setOnClickListener(
            new EventClickListener(holder, onClick, 1)
        );
    }

    @Override
    public Object getValue() {
        // reading the key initialises ConfigKeys first
        ConfigKey<Long> key = ConfigKeys.longKey;
        return UiConfig.INSTANCE.getValue().getFlagValue();
    }

    /**
     * This is the single shared instance.
     */
    public static final UiUtils INSTANCE = new UiUtils();
}
