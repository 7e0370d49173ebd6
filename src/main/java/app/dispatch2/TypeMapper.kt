/*
 * Converts values between related representations, with the conversion picked by the mode fixed at
 * construction. Float-carrying packed types split one Long into x bits in the high 32 and y bits
 * in the low 32, rebuilding or producing a Vec2; integer-packed types store rounded ints the same
 * way. Other modes notify the listeners in Registry, set labels on SemanticsNode instances, or
 * turn an AgentActivity timestamp into a relative day label.
 */
package app.dispatch2

import app.agent.ui.SemanticsHelper
import app.agent.ui.SemanticsNode
import app.args.ArgAction
import app.geometry.PackedPoint
import app.geometry.PackedVec2B
import app.geometry.Quad
import app.models.AgentActivity
import onboarding2.OnboardingFormatter
import app.registry.Registry
import app.registry.RegistryEvent
import app.agent.ui.DateTimeUtils
import app.units.PackedInts
import app.units.PackedIntsB
import app.units.PackedVec2A
import app.units.Ratio
import app.vectors.Unspecified
import java.lang.Float.intBitsToFloat
import java.time.Instant

class TypeMapper(val mode: Int) : ArgAction {

    /**
     * Each branch casts the argument to the type its mode expects, so a mismatched argument throws
     * ClassCastException.
     */
    override fun invoke(a: Any): Any = when (mode) {
        0 -> FloatBox(a as Float)
        1 -> FloatBox((a as Int).toFloat())
        2 -> (a as FloatBox).value.toInt()
        3 -> FloatBox((a as Ratio).value)
        4 -> Ratio((a as FloatBox).value)
        5 -> {
            val p = a as PackedVec2A
            Vec2(
                intBitsToFloat((p.packedValue ushr 32).toInt()),
                intBitsToFloat((p.packedValue and 0xFFFF_FFFFL).toInt())
            )
        }
        // Masking y's bits stops sign extension: for y = -1f the raw bits are negative, so toLong
        // would fill the high half that holds x.
        6 -> { val v = a as Vec2; PackedVec2A((v.x.toRawBits().toLong() shl 32) or (v.y.toRawBits().toLong() and 0xFFFF_FFFFL)) }
        7 -> {
            val p = a as PackedVec2B
            Vec2(
                intBitsToFloat((p.packedValue ushr 32).toInt()),
                intBitsToFloat((p.packedValue and 0xFFFF_FFFFL).toInt())
            )
        }
        8 -> { val v = a as Vec2; PackedVec2B((v.x.toRawBits().toLong() shl 32) or (v.y.toRawBits().toLong() and 0xFFFF_FFFFL)) }
        9 -> {
            val p = a as PackedPoint
            Vec2(
                intBitsToFloat((p.packedValue ushr 32).toInt()),
                intBitsToFloat((p.packedValue and 0xFFFF_FFFFL).toInt())
            )
        }
        10 -> { val v = a as Vec2; PackedPoint((v.x.toRawBits().toLong() shl 32) or (v.y.toRawBits().toLong() and 0xFFFF_FFFFL)) }
        // These halves are plain signed ints, not float bits, so a low half with its top bit set
        // comes back negative.
        11 -> (a as PackedInts).packedValue.let { Vec2((it ushr 32).toInt().toFloat(), (it and 0xFFFF_FFFF).toInt().toFloat()) }
        // Math.round on a Float returns an Int, rounding halves upward: (2.5, -1.4) packs as (3,
        // -1).
        12 -> (a as Vec2).let { (Math.round(it.x).toLong() shl 32) or (Math.round(it.y).toLong() and 0xFFFF_FFFFL) }.let(::PackedInts)
        13 -> (a as PackedIntsB).packedValue.let {
            Vec2((it ushr 32).toInt().toFloat(), (it and 0xFFFF_FFFF).toInt().toFloat())
        }
        14 -> (a as Vec2).let {
            // Unlike mode 12, negatives are clamped to zero first: (-3.6, 2.2) packs as (0, 2).
            val x = maxOf(Math.round(it.x), 0); val y = maxOf(Math.round(it.y), 0)
            (x.toLong() shl 32) or (y.toLong() and 0xFFFF_FFFF)
        }.let(::PackedIntsB)
        15 -> (a as Quad).let { QuadData(it.left, it.top, it.right, it.bottom) }
        16 -> (a as QuadData).let { Quad(it.v1, it.v2, it.v3, it.v4) }
        17 -> (a as FloatBox).value
        18 -> {
            // Listeners are called by index while Registry.lock is held, and each receives the
            // same argument.
            synchronized(Registry.lock) {
                val listeners = Registry.listeners
                for (i in 0 until listeners.size) listeners[i].invoke(a)
            }
            Unit
        }
        19 -> (a as RegistryEvent).let { Registry.mapper; Unit }
        20 -> (a as SemanticsNode)
            .run { SemanticsHelper.setLabel(this, "Adapty"); Unit }
        // This mode only checks the argument's type and returns Unit, as do modes 23 to 26.
        21 -> { a as SemanticsNode; Unit }
        22 -> (a as SemanticsNode).run { SemanticsHelper.setLabel(this, "Close"); Unit }
        23 -> { a as SemanticsNode; Unit }
        24 -> { a as SemanticsNode; Unit }
        25 -> { a as SemanticsNode; Unit }
        26 -> { a as SemanticsNode; Unit }
        27 -> {
            val activity = a as AgentActivity
            val zone = DateTimeUtils.zone
            val isoString = activity.at
            val now = Instant.now()

            // A timestamp that fails to parse falls back to the formatted ISO date; otherwise its
            // local date is compared with today and yesterday in DateTimeUtils.zone.
            DateTimeUtils.parseZonedDateTime(isoString)?.toLocalDate()?.let { activityDate ->
                val today = now.atZone(zone).toLocalDate()
                val yesterday = today.minusDays(1)

                when (activityDate) {
                    today -> "Today"
                    yesterday -> "Yesterday"
                    else -> OnboardingFormatter.formatIsoDate(isoString)
                }
            } ?: OnboardingFormatter.formatIsoDate(isoString)
        }
        28 -> (a as SemanticsNode)
            .run { SemanticsHelper.setLabel(this, "From a chat"); Unit }
        // both halves holding the NaN pattern (sign ignored) mark an unspecified point
        else -> if ((a as PackedPoint).packedValue.let { it and 0x7fffffff7fffffffL } != 0x7FC000007FC00000L) Vec2(
            intBitsToFloat((a.packedValue ushr 32).toInt()),
            intBitsToFloat((a.packedValue and 0xFFFF_FFFFL).toInt())
        ) else Unspecified.vector
    }
}
