package la;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's null checks under the name the dispatcher files call them by (design.md, Mending): each
 * call is handed on to {@link Intrinsics}.
 */
public final class i_2 {

    private i_2() {
    }

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void d(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void e(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void l(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
