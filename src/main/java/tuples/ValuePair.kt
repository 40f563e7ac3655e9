package tuples

/** Two values handed on together, read from Java as fields. */
data class ValuePair<out A, out B>(@JvmField val first: A, @JvmField val second: B)
