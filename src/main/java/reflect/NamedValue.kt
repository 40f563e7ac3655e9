package reflect

import kotlin.reflect.jvm.internal.impl.name.Name
import model.JavaValueArgument

/**
 * Pairs an optional name with any value, null included.
 */
internal class NamedValue(
    name: Name?,
    override val value: Any?
) : NamedBase(name), JavaValueArgument
