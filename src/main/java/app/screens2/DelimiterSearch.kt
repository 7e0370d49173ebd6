/*
 * Keeps a list and a kind, both fixed at construction. invoke casts its two arguments by kind: a
 * composer for the list kinds, and a CharSequence plus an Int start index for the search. The
 * search returns position and delimiter length, or null; every list kind returns Unit.
 */
package app.screens2

import d1.j0_2
import d1.s_2
import app.onboarding3.ListViews

/**
 * Shared lambda body: kinds 0, 2 and 3 recompose a list composable, kind 1 finds the first
 * delimiter at or after a start index and returns its position and length.
 */
class DelimiterSearch : (Any?, Any?) -> Any? {
    val kind: Int
    val list: List<*>

    constructor(list: List<*>) {
        kind = 1
        this.list = list
    }

    /**
     * The middle Int is not stored.
     */
    constructor(list: List<*>, ignored: Int, kind: Int) {
        this.kind = kind
        this.list = list
    }

    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = first as j0_2
                SheetUi.ItemColumn(list, composer, s_2.G(1))
            }
            1 -> {
                val sequence = first as CharSequence
                var index = second as Int
                val match: Pair<Int, String>?
                if (list.size == 1) {
                    val delimiter = list.single() as String
                    val position = sequence.indexOf(delimiter, index, false)
                    match = if (position >= 0) Pair(position, delimiter) else null
                } else {
                    // A negative start becomes 0; positions run left to right, one at a time, up
                    // to and including the length.
                    index = if (index < 0) 0 else index
                    val indices: IntProgression = IntRange(index, sequence.length)
                    val step = indices.step
                    val last = indices.last
                    var found: Pair<Int, String>? = null
                    if (step > 0 && index <= last || step < 0 && last <= index) {
                        while (true) {
                            // The first delimiter in list order that matches wins, not the
                            // longest: for "xab" from 0, ["ab", "a"] gives (1, 2) and ["a", "ab"]
                            // gives (1, 1). An empty list or a start past the length gives null.
                            val delimiter = list.firstOrNull {
                                val candidate = it as String
                                if (sequence is String) {
                                    candidate.regionMatches(0, sequence, index, candidate.length, false)
                                } else {
                                    candidate.regionMatches(0, sequence, index, candidate.length, false)
                                }
                            } as String?
                            if (delimiter != null) {
                                found = Pair(index, delimiter)
                                break
                            }
                            if (index == last) {
                                break
                            }
                            index += step
                        }
                    }
                    match = found
                }
                return match?.let { Pair(it.first, it.second.length) }
            }
            2 -> {
                val composer = first as j0_2
                ListViews.BulletList(list, composer, s_2.G(49))
            }
            else -> {
                val composer = first as j0_2
                ListViews.PlainList(list, composer, s_2.G(1))
            }
        }
        return Unit
    }
}
