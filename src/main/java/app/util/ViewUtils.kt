package app.util

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import com.rd.animation.type.AnimationType
import com.rd.draw.data.Orientation
import java.io.InputStream
import java.io.OutputStream
import java.io.Reader
import java.io.StringWriter
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.hypot
import kotlin.math.max
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind

/**
 * Set progress to view's background
 */
fun View.setBackgroundProgress(progress: Float) {
    val background = this.background
    // Backgrounds of any other type are left untouched.
    if (background is y5.g_2) {
        background.n(progress)
    }
}

/**
 * Ensure density of view's background is synced
 */
fun View.syncBackgroundDensity() {
    val background = this.background
    if (background is y5.g_2) {
        syncDensity(this, background)
    }
}

fun syncDensity(view: View, drawable: y5.g_2) {
    val attributes = drawable.n.b
    // Only runs when attributes.a is set; x() runs only when the density actually changed.
    if (attributes != null && attributes.a) {
        val density = q5.r_2.d(view)
        val state = drawable.n
        if (state.m != density) {
            state.m = density
            drawable.x()
        }
    }
}

fun <T : Any> Bundle.getBundleValue(key: String, type: Class<T>, defaultValue: T?): T? {
    val value: Any? = get(key)
    // A missing key and a stored null both give defaultValue.
    if (value == null) {
        return defaultValue
    } else if (!type.isAssignableFrom(value.javaClass)) {
        throw IllegalStateException(
            String.format(
                "Invalid conditional user property field type. '%s' expected [%s] but was [%s]",
                key, type.canonicalName, value.javaClass.canonicalName
            )
        )
    }
    @Suppress("UNCHECKED_CAST")
    return value as T
}

fun Bundle.putValue(value: Any) {
    // Only Double and Long keep their type; Int, Float and everything else are stored as strings.
    when (value) {
        is Double -> putDouble("value", value)
        is Long -> putLong("value", value)
        else -> putString("value", value.toString())
    }
}

/**
 * Outer loop skips the last size; the remaining d - i - 1 slots are counted as compositions.
 */
fun countPermutations(sizes: IntArray, maxOffset: Int, accountInitialAssignments: Boolean): Int {
    var n = sizes.sum()
    val d = sizes.size
    var mask = 0
    var result = 0
    for (i in 0 until d - 1) {
        mask = mask or (1 shl i)
        // Consider all possible first assignments
        var initialAssignment = 1
        while (initialAssignment < sizes[i]) {
            val left = n - initialAssignment
            // Ways to split left into d - i - 1 positive parts, e.g. left 5 into 3 parts:
            // binomial(4, 2) = 6.
            var assignments = binomial(left - 1, d - i - 2)
            // mask is zero only after every bit set so far was cleared, so never on the first pass
            // for a given i. Removes splits where every part is at least 2.
            if (accountInitialAssignments && (mask == 0) && (left - (d - i - 1) >= d - i - 1)) {
                assignments -= binomial(left - (d - i), d - i - 2)
            }
            if (d - i - 1 > 1) {
                var sum = 0
                // Starts at the largest value one part can take while the others stay at least 1.
                var j = left - (d - i - 2)
                while (j > maxOffset) {
                    // Splits where one fixed part equals j; multiplied below by the number of
                    // parts it could be.
                    sum += binomial(left - j - 1, d - i - 3)
                    j--
                }
                assignments -= (d - 1 - i) * sum
            } else if (left > maxOffset) {
                assignments--
            }
            result += assignments
            initialAssignment++
            mask = mask and (1 shl i).inv()
        }
        // When sizes[i] >= 1 the loop ends at sizes[i], so n becomes the sum of the later sizes.
        n -= initialAssignment
    }
    return result
}

fun binomial(n: Int, k: Int): Int {
    var k = k
    // Uses the larger of k and n - k so the product loop runs fewer times.
    if (n - k > k) {
        k = n - k
    }

    var r = 1
    var d = 1
    var nn = n
    while (nn > k) {
        r *= nn
        if (d <= n - k) {
            // Dividing while multiplying keeps r exact and smaller; e.g. (5, 2): 5/1, 20/2 gives
            // 10. Int overflow is still possible for large n.
            r /= d
            d++
        }
        nn--
    }
    // Divide (n - k)!
    while (d <= n - k) {
        r /= d
        d++
    }
    return r
}

fun za.g_2.plus(other: za.g_2): za.g_2 {
    // An empty side returns the other as is instead of wrapping both.
    return if (isEmpty()) other else if (other.isEmpty()) this else za.j_2(this, other)
}

fun InputStream.copy(to: OutputStream): Long {
    var bytesCopied = 0L
    // read() returns -1 at end; a 0-byte read just loops. Neither stream is closed.
    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
    var bytes = read(buffer)
    while (bytes >= 0) {
        to.write(buffer, 0, bytes)
        bytesCopied += bytes
        bytes = read(buffer)
    }
    return bytesCopied
}

fun Collection<kotlin.reflect.jvm.internal.impl.load.java.descriptors.g_2>.copyValueParameters(
    oldValueParameters: Collection<ya.q0_2>,
    newOwner: kotlin.reflect.jvm.internal.impl.descriptors.a_2
): List<bb.s0_2> {
    size
    oldValueParameters.size
    // zip pairs by position; extra items in the longer collection are dropped.
    return zip(oldValueParameters).map { (oldParam, ktParam) ->
        bb.s0_2(
            newOwner,
            null,
            ktParam.i(),
            ktParam.u(),
            ktParam.d(),
            oldParam.a,
            oldParam.b,
            ktParam.F(),
            ktParam.K0(),
            if (ktParam.Q() != null) vb.a_2.j(newOwner).w().g(oldParam.a) else null,
            ktParam.j(),
        )
    }
}

fun createInterpolator(interpolator: Int): i4.v_2 = when (interpolator) {
    1 -> y5.d_2()
    else -> y5.j_2()
}

public fun <T> (suspend () -> T).createCoroutine(completion: Continuation<T>): Continuation<Unit> =
    if (this is ea.a_2) {
        a(completion)
    } else {
        val context = completion.context
        // Identity check: only the EmptyCoroutineContext singleton picks the context-free wrapper.
        if (context === EmptyCoroutineContext) da.a_2(completion, this) else da.b_2(completion, context, this)
    }

public fun <R, T> (suspend R.() -> T).createCoroutine(receiver: R, completion: Continuation<T>): Continuation<Unit> =
    if (this is ea.a_2) {
        e(receiver, completion)
    } else {
        val context = completion.context
        if (context === EmptyCoroutineContext) da.c_2(completion, this, receiver) else da.d_2(completion, context, this, receiver)
    }

fun createTypeSubstitutor(from: ya.c_2, to: ya.c_2): kotlin.reflect.jvm.internal.impl.types.u0_2 {

    from.A().size
    to.A().size

    // zip truncates to the shorter list; for duplicate keys the later pair wins.
    val map = from.A()
        .map { it.o() }
        .zip(to.A().map { gc.c_2.a(it.s()) })
        .toMap()
    return kotlin.reflect.jvm.internal.impl.types.t0_2(map, false)
}

fun <T> Any.getComponent(type: Class<T>): T {
    when (this) {
        is x8.a_2 -> return type.cast(this)
        is x8.b_2 -> return g().getComponent(type)
        else -> error(
            String.format(
                "Given component holder %s does not implement %s or %s",
                javaClass, x8.a_2::class.java, x8.b_2::class.java
            )
        )
    }
}

/**
 * Calculates offset to specific position
 *
 * @param config indicator config
 * @param coordinate middle spec coordinate
 * @return calculated offset
 */
fun getOffset(config: i8.a_2?, coordinate: Int): Int {
    if (config == null) return 0
    return when (config.b()) {
        Orientation.HORIZONTAL -> getHorizontalOffset(config, coordinate)
        else -> getVerticalOffset(config, coordinate)
    }
}

/**
 * Calculates offset of indicator to specific position
 *
 * @param config indicator config
 * @param coordinate middle spec coordinate
 * @return calculated offset
 */
fun getIndicatorOffset(config: i8.a_2, coordinate: Int): Int {
    val count = config.s
    val radius = config.c
    val padding = config.i
    val stroke = config.d
    var indicatorOffset = 0
    for (position in 0 until count) {
        val paddingOffset = padding / 2
        // Each slot spans 2 * radius + stroke + padding: radius 6, padding 8, stroke 2 gives 10,
        // then 32.
        val offset = radius + paddingOffset + indicatorOffset
        if (coordinate == position) {
            return offset
        }
        indicatorOffset = offset + radius + stroke + paddingOffset
    }
    // handle middle coordinate if animation is drop (will be bigger)
    if (config.a() == AnimationType.DROP) {
        indicatorOffset += radius * 2
    }
    return indicatorOffset
}

/**
 * Calculates vertical offset to specific position
 *
 * @param config indicator config
 * @param coordinate middle spec coordinate
 * @return calculated offset
 */
fun getVerticalOffset(config: i8.a_2?, coordinate: Int): Int {
    if (config == null) return 0

    var offset: Int

    if (config.b() == Orientation.HORIZONTAL) {
        offset = config.c
        if (config.a() == AnimationType.DROP) {
            // Drop animation needs room for three radii across this axis.
            offset *= 3
        }
    } else {
        offset = getIndicatorOffset(config, coordinate)
    }

    return offset + config.f
}

/**
 * Calculates horizontal offset to specific position
 *
 * @param config indicator config
 * @param coordinate middle spec coordinate
 * @return calculated offset
 */
fun getHorizontalOffset(config: i8.a_2?, coordinate: Int): Int {
    if (config == null) return 0

    var offset: Int

    if (config.b() == Orientation.HORIZONTAL) {
        offset = getIndicatorOffset(config, coordinate)
    } else {
        offset = config.c
        if (config.a() == AnimationType.DROP) {
            offset *= 3
        }
    }

    return offset + config.e
}

/**
 * Walks up the supertypes to the first class or enum superclass and returns its
 * scope if it is a [jb.o_2], otherwise continues with that superclass.
 */
fun ya.c_2.findSuperclassScope(): jb.o_2? {
    var superclass: ya.c_2? = null
    for (supertype in s().U0().x()) {
        if (wa.f_2.z(supertype)) continue
        val classifier = supertype.U0().z()
        if (sb.f_2.q(classifier, ClassKind.CLASS) || sb.f_2.o(classifier)) {
            superclass = classifier as ya.c_2
            break
        }
    }
    if (superclass == null) return null
    val scope = superclass.A0()
    // Recursion stops once a superclass has no class or enum superclass.
    return scope as? jb.o_2 ?: superclass.findSuperclassScope()
}

fun Continuation<Any?>.getIntercepted(): Continuation<Any?> {
    var p: Continuation<Any?> = this

    val c = p as? ea.c_2
    if (c != null) {
        // The intercepted continuation is cached in c.p, so the interceptor is asked once; without
        // one, c itself is used.
        p = c.p
            ?: (c.context[ContinuationInterceptor]?.interceptContinuation(c) ?: c)
                .also { c.p = it }
    }

    return p
}

fun playWithDelay(set: AnimatorSet, list: MutableList<Animator>) {
    var maxDelay = 0L
    for (i in 0..list.lastIndex) {
        val animator = list[i]
        maxDelay = max(maxDelay, animator.startDelay + animator.duration)
    }

    // A 0-to-0 animator lasting the latest end, e.g. max(100 + 200, 0 + 250) = 300, makes the set
    // last that long. The caller's list is modified.
    val lollipopStableValueAnimator = ValueAnimator.ofInt(0, 0)
    lollipopStableValueAnimator.duration = maxDelay
    list.add(0, lollipopStableValueAnimator)

    set.playTogether(list)
}

fun Reader.readText(): String {
    val sw = StringWriter()
    val xs = CharArray(DEFAULT_BUFFER_SIZE)
    while (true) {
        val size = read(xs)
        if (size < 0) break
        sw.write(xs, 0, size)
    }

    return sw.toString()
}

fun Throwable.createFailure(): Any {
    return z9.h_2.a_2(this)
}

fun Any?.throwOnFailure() {
    // Only the failure wrapper throws its stored exception; any other value passes.
    if (this is z9.h_2.a_2) throw n
}

fun kotlin.reflect.jvm.internal.impl.name.c_2.childFqName(prefix: String): kotlin.reflect.jvm.internal.impl.name.c_2 =
    c(kotlin.reflect.jvm.internal.impl.name.f_2.k(prefix))

fun kotlin.reflect.jvm.internal.impl.name.d_2.childSafeName(prefix: String): kotlin.reflect.jvm.internal.impl.name.c_2 =
    c(kotlin.reflect.jvm.internal.impl.name.f_2.k(prefix)).i()

fun lerp(start: Float, end: Float, amount: Float): Float {
    // Not clamped: 0 gives start, 1 gives end, e.g. lerp(10, 20, 0.25) = 12.5.
    return ((1.0f - amount) * start + (amount * end))
}


fun checkState(condition: Boolean, message: String, vararg args: Any?) {
    // The message is formatted only when the check fails.
    check(condition) { String.format(message, *args) }

}
/**
 * Returns the Euclidean distance between two points, (`x`, `y`) and (`x1`, `y1`)
 * in Cartesian coordinates.
 */
fun distance(x: Float, y: Float, x1: Float, y1: Float): Float =
    hypot((x1 - x).toDouble(), (y1 - y).toDouble()).toFloat()


fun ua.d_2.size2(): Int {
    return b().size
}

val ya.c0_2.isTopLevelDeclaration: Boolean
    get() = t() == null
