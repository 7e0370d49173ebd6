/*
 * Holds four keyboard settings, any of which can be left unspecified by a bit in the constructor's
 * defaultMask. toImeOptions turns them into a k3.k_2 and substitutes a fallback for each
 * unspecified one. Equality, hashing and the text form all read the same four stored values. So
 * two instances whose differing arguments are masked away compare equal.
 */
package app.scan2

import outline.Outlines

// Each set bit of defaultMask selects the unspecified value for that option.
class KeyboardOptions(keyboardType: Int, imeAction: Int, defaultMask: Int) {
    /**
     * Capitalization and auto-correct take no constructor argument. A clear bit gives 0 and false,
     * and a set bit gives the markers -1 and null.
     */
    val capitalization: Int = if ((defaultMask and 1) != 0) -1 else 0
    val autoCorrectEnabled: Boolean? = if ((defaultMask and 2) != 0) null else false
    val keyboardType: Int = if ((defaultMask and 4) != 0) 0 else keyboardType
    val imeAction: Int = if ((defaultMask and 8) != 0) -1 else imeAction

    // Unspecified options fall back to their defaults.
    fun toImeOptions(singleLine: Boolean): k3.k_2 {
        // Example: Default has mask 127, so its fields are -1, null, 0 and -1, and this method
        // passes 0, true, 1 and 1.
        val capitalizationOrDefault = if (capitalization == -1) 0 else capitalization
        val autoCorrectOrDefault = autoCorrectEnabled ?: true
        val keyboardTypeOrDefault = if (keyboardType == 0) 1 else keyboardType
        val imeActionOrDefault = if (imeAction == -1) 1 else imeAction
        return k3.k_2(
            singleLine,
            capitalizationOrDefault,
            autoCorrectOrDefault,
            keyboardTypeOrDefault,
            imeActionOrDefault,
            m3.b_2.h,
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is KeyboardOptions &&
                capitalization == other.capitalization &&
                autoCorrectEnabled == other.autoCorrectEnabled &&
                keyboardType == other.keyboardType &&
                imeAction == other.imeAction
    }

    /**
     * Only the four fields that equals compares feed the hash.
     */
    override fun hashCode(): Int {
        var result = capitalization.hashCode() * 31
        result = (result + (autoCorrectEnabled?.hashCode() ?: 0)) * 31
        result = Outlines.combineHash(keyboardType, result, 31)
        return Outlines.combineHash(imeAction, result, 29791)
    }

    override fun toString(): String {
        // The last three entries are fixed text, and no fields back them.
        return "KeyboardOptions(" +
                "capitalization=${k3.l_2.a(capitalization)}, " +
                "autoCorrectEnabled=$autoCorrectEnabled, " +
                "keyboardType=${k3.m_2.a(keyboardType)}, " +
                "imeAction=${k3.j_2.a(imeAction)}, " +
                "platformImeOptions=null, " +
                "showKeyboardOnFocus=null, " +
                "hintLocales=null)"
    }

    companion object {
        /**
         * KeyboardOptions with all parameters set to default values.
         */
        val Default = KeyboardOptions(0, 0, 127)
    }
}
