package unnamed

internal object IntRanges : RangesBase() {

    /**
     * Returns a progression from this value down to the specified [to] value with the step -1.
     */
    @JvmStatic
    public infix fun Int.downTo(to: Int): IntProgression = IntProgression.fromClosedRange(this, to, -1)

    /**
     * Returns a range from this value up to but excluding the specified [to] value.
     *
     * This value may be considered as the start of the range, so it must be no greater than [to] value,
     * otherwise the range will be empty.
     */
    @JvmStatic
    public infix fun Int.until(to: Int): IntRange {
        if (to <= Int.MIN_VALUE) return IntRange.EMPTY // until = rangeTo(to - 1), and to - 1 underflows
        return this .. (to - 1).toInt()
    }

    /**
     * Ensures that this value lies in the specified range [minimumValue]..[maximumValue].
     *
     * @return this value if it's in the range, or [minimumValue] if this value is less than [minimumValue], or [maximumValue] otherwise.
     */
    @JvmStatic
    public fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
        if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
        return when {
            this < minimumValue -> minimumValue
            this > maximumValue -> maximumValue
            else -> this
        }
    }

    /**
     * Ensures that this value is not less than the specified [minimumValue].
     *
     * @return this value if it's greater than or equal to the [minimumValue] or the [minimumValue] otherwise.
     */
    @JvmStatic
    public fun Int.coerceAtLeast(minimumValue: Int): Int {
        return if (this < minimumValue) minimumValue else this
    }

    /**
     * Ensures that this value is not greater than the specified [maximumValue].
     *
     * @return this value if it's less than or equal to the [maximumValue] or the [maximumValue] otherwise.
     */
    @JvmStatic
    public fun Int.coerceAtMost(maximumValue: Int): Int {
        return if (this > maximumValue) maximumValue else this
    }

}
