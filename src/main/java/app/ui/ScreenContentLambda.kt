/*
 * Picks one of twenty-five bodies by the constructor's fixed index, plus a fallback, and runs it
 * each time c is called with three untyped arguments. Branches 0, 1 and 23 cast their arguments to
 * a strip or scope, a layout and constraints, and return whatever y0 or v0 returns. Every other
 * branch casts the second argument to a composer and the third to an Int bit set, and returns
 * ab.a0_2.a. Most of those pass bits from that Int to composer.S and either emit their text, icon
 * or column content or call composer.V instead. Branches 7, 15 and 20 skip that check and emit
 * unconditionally.
 */
package app.ui

import app.theme.ColorPalette as Palette
import app.agent.db_2
import app.models.CopyEntry
import app.models.CopySection
import app.chat.CopyBlocks
import app.chat.Tints
import app.account.ui.Explainer
import app.letter.LayoutLambda
import app.letter.Symbols
import app.account.SectionViews
import app.compose.wrap.m6_2

/** Several merged composable and layout lambdas, selected by [index]. */
class ScreenContentLambda(@JvmField val index: Int) : ob.f_2 {
/**
 * The arguments are cast inside each branch, so a caller must pass the types that branch expects
 * for this instance's index, or the cast throws ClassCastException before anything is emitted or
 * placed.
 */
override fun c(first: Any?, second: Any?, third: Any?): Any? = when (index) {
    0 -> {
        // Branch 0 pads horizontally and branch 1 pads vertically, with the same arithmetic on the
        // other axis.
        val strip = first as s2.r0_2
        val layout = second as s2.o0_2
        val constraints = third as r3.a_2

        // The inset is counted once for each side, so reach is the total removed along the padded
        // axis.
        val inset = strip.Q(StripInsets.horizontal)
        val reach = inset * 2

        val usable = constraints.a
        // The reach goes in the first slot of r3.b_2.i here and in the second slot in branch 1;
        // usable is passed through unchanged.
        val sink = layout.e(r3.b_2.i(reach, 0, usable))

        val shelfHeight = sink.g
        // Only the width loses the reach: with inset 8 and a measured f of 200, reach is 16 and
        // shelfWidth is 184, while the height is g as measured.
        val shelfWidth = sink.f - reach

        // InsetPlacement gets the single-side inset, flag 1 and the measured sink; branch 1 passes
        // flag 0.
        strip.y0(shelfWidth, shelfHeight, bb.v_2.f, InsetPlacement(inset, 1, sink))
    }

    1 -> {
        val strip = first as s2.r0_2
        val layout = second as s2.o0_2
        val constraints = third as r3.a_2

        val inset = strip.Q(StripInsets.vertical)
        val reach = inset * 2

        val usable = constraints.a
        // Mirror of branch 0: the reach goes in the second slot of r3.b_2.i and is taken off the
        // height.
        val sink = layout.e(r3.b_2.i(0, reach, usable))

        // With inset 6 and a measured g of 100, reach is 12 and shelfHeight is 88; the width stays
        // f.
        val shelfHeight = sink.g - reach
        val shelfWidth = sink.f

        strip.y0(shelfWidth, shelfHeight, bb.v_2.f, InsetPlacement(inset, 0, sink))
    }
    2 -> {
        val wrap = first as ob.e_2
        val composer = second as d1.j0_2
        val bits = third as Int
        var r = bits
        // Bits 1 and 2 are filled in only when both are clear: h true gives 0b0100, h false gives
        // 0b0010, and any set bit there keeps the caller's value.
        if ((bits and 0b0110) == 0)
            r = r or if (composer.h(wrap)) 0b0100 else 0b0010
        // The second argument is false only when bits 4 and 1 are set and bit 0 is clear; for
        // input 0 either h result gives true, while input 0b10010 gives false.
        if (composer.S(r and 0b0001, (r and 0b10011) != 0b10010))
            // Bit 0 and bit 4 are dropped before forwarding, so wrap receives only bits 1 to 3.
            wrap.invoke(composer, r and 0b1110)
        else
            composer.V()
        ab.a0_2.a
    }

    // Same body as branch 2, for a second index.
    3 -> {
        val wrap = first as ob.e_2
        val composer = second as d1.j0_2
        val bits = third as Int
        var r = bits
        if ((bits and 0b0110) == 0)
            r = r or if (composer.h(wrap)) 0b0100 else 0b0010
        if (composer.S(r and 0b0001, (r and 0b10011) != 0b10010))
            wrap.invoke(composer, r and 0b1110)
        else
            composer.V()
        ab.a0_2.a
    }
    4 -> {
        val spec = first as v.c_2
        val composer = second as d1.j0_2
        val bits = third as Int
        var r = bits
        if ((bits and 0b0110) == 0)
            // Same bit filling as branch 2, but the flag comes from composer.f on the spec rather
            // than composer.h.
            r = r or if (composer.f(spec)) 0b0100 else 0b0010
        if (composer.S(r and 0b0001, (r and 0b10011) != 0b10010))
            // spec.c is the only value read from spec; the rest of the modifier chain is fixed.
            a0.v_2.a(
                u.n_2.g(
                    a0.s2_2.f(a0.s2_2.d(a0.g_2.A(u1.n_2.a, 0.0f, v.e_2.l, 1), 1.0f), v.e_2.k),
                    spec.c,
                    b2.c0_2.b,
                ),
                composer, 0,
            )
        else
            composer.V()
        ab.a0_2.a
    }
    5 -> {
        val composer = second as d1.j0_2
        val bits = third as Int
        // No bits are filled in here, so the second argument is false only when bit 4 is set and
        // bit 0 is clear, for example 0b10000.
        if (composer.S(bits and 0b0001, (bits and 0b10001) != 0b10000))
            // This Delete label differs from branch 13 by its Tints.destructive colour, the
            // j3.k_2.j argument in the sixth slot and its trailing integers.
            m6_2.b(
                "Delete", null, Tints.destructive, 0L, null, j3.k_2.j,
                null, 0L, null, null, 0L, 0, false, 0,
                0, null, composer, 1573254, 0, 262074,
            )
        else
            composer.V()
        ab.a0_2.a
    }
    // Five indices share this Cancel label, so changing it changes all five.
    6, 8, 10, 14, 19 -> {
        val composer = second as d1.j0_2
        val bits = third as Int
        if (composer.S(bits and 0b0001, (bits and 0b10001) != 0b10000))
            m6_2.b(
                "Cancel", null, Palette.ink(), 0L, null, null,
                null, 0L, null, null, 0L, 0, false, 0,
                0, null, composer, 6, 0, 262138,
            )
        else
            composer.V()
        ab.a0_2.a
    }
    7 -> {
        val message = first as CopyEntry
        val composer = second as d1.j0_2
        val bits = third as Int
        // Bit 0 and bit 4 are cleared before forwarding, so input 0b10111 reaches render as
        // 0b0110; no composer.S check runs first.
        CopyBlocks.render(message, composer, bits and 0b1110)
        ab.a0_2.a
    }

    9 -> {
        val composer = second as d1.j0_2
        val bits = third as Int
        // Same check as branch 5; the label is Continue with the ink colour.
        if (composer.S(bits and 0b0001, (bits and 0b10001) != 0b10000))
            m6_2.b(
                "Continue", null, Palette.ink(), 0L, null, null,
                null, 0L, null, null, 0L, 0, false, 0,
                0, null, composer, 6, 0, 262138,
            )
        else
            composer.V()
        ab.a0_2.a
    }
    11 -> {
        val composer = second as d1.j0_2
        val bits = third as Int
        if (composer.S(bits and 0b0001, (bits and 0b10001) != 0b10000)) {
            // Only the value 8f sits among the zero offsets; the column spacing comes from
            // a0.n_2.g(22f).
            val modifier = a0.g_2.B(a0.s2_2.d(u1.n_2.a, 1.0f), 0.0f, 8f, 0.0f, 0.0f, 13)
            val measurePolicy = a0.e0_2.a(a0.n_2.g(22f), u1.b_2.r, composer, 6)
            // Column layout node: create or reuse the node, then apply policy, locals, key and modifier
            val compositeKey = composer.T.hashCode()
            val locals = composer.l()
            val materialized = u1.a_2.c(composer, modifier)
            val factory = u2.f_2.b
            composer.e0()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.o0()
            }
            d1.s_2.E(composer, measurePolicy, u2.f_2.f)
            d1.s_2.E(composer, locals, u2.f_2.e)
            d1.s_2.E(composer, compositeKey, u2.f_2.g)
            d1.s_2.A(composer, u2.f_2.h)
            d1.s_2.E(composer, materialized, u2.f_2.d)
            // Six titled sections follow in fixed order; the first and last pass 54 and the four
            // in between pass 6.
            Explainer.section(
                "What Paperlight does with a letter",
                "It reads the letter to find four things: who sent it, what kind of letter it is, what it asks for, and the date it has to be done by. That date becomes a deadline on your case, with the rule behind it.",
                composer, 54,
            )
            Explainer.section(
                "What stays on your phone",
                "Your phone looks for numbers that could identify you \u2014 a BSN, a V-number, a bank account \u2014 and blacks them out before anything is sent.\n\nPaperlight blacks out what it can recognise. It cannot promise it recognises every number on every letter, so read the preview before you send a letter you are unsure about.",
                composer, 6,
            )
            Explainer.section(
                "Who receives it",
                "Two companies, both inside the EU:\n\n\u2022 Hetzner, in Germany, stores the scan. It is encrypted with a key that belongs to your account.\n\u2022 Google reads the text of the letter, on servers in the EU, to work out what it says. Google does not use it to train its models. It may keep the text for a short time to check the service is not being misused \u2014 by then the numbers that identify you are already blacked out.\n\nNobody else. Paperlight does not sell anything to anybody, and there is no advertising in this app.",
                composer, 6,
            )
            Explainer.section(
                "How long it is kept",
                "Your letters stay in Paperlight as your own archive, so you can find them again \u2014 for 24 months, and 12 months for a letter about your health or an asylum procedure. After that Paperlight deletes the scan for you.\n\nYou can delete any letter yourself at any time, and deleting it removes the scan as well as what Paperlight read from it. A date that was already put on your list stays there: it is yours now, not part of the letter.",
                composer, 6,
            )
            Explainer.section(
                "Changing your mind",
                "Every switch on the previous screen can be turned off in Me \u2192 Privacy, and turning one off is as easy as turning it on. Paperlight stops reading that kind of letter straight away, and offers to delete what it already stored.\n\nTurning a switch off does not undo what was already done while it was on \u2014 it cannot \u2014 but you can delete the result.",
                composer, 6,
            )
            Explainer.section(
                "If you think something is wrong",
                "Write to privacy@paperlight.example. You can also complain to the Autoriteit Persoonsgegevens, the Dutch data protection authority, at autoriteitpersoonsgegevens.nl.",
                composer, 54,
            )
            // Called only on the path that built the column node, after its last section.
            composer.p(true)
        } else
            composer.V()
        ab.a0_2.a
    }
    12 -> {
        val composer = second as d1.j0_2
        val bits = third as Int
        if (composer.S(bits and 0b0001, (bits and 0b10001) != 0b10000))
            // The only button text here with its own f3.n0_2 style, built from ink, size 15.5 and
            // line height 20; the colour slot is 0L.
            m6_2.b(
                "Count how far I get", null, 0L, 0L, null, null,
                null, 0L, null, null, 0L, 0, false, 0,
                0, f3.n0_2(
                Palette.ink(), db_2.a(15.5),
                j3.k_2.i, 0L, 0, db_2.b(20), 16646136,
                ), composer, 6, 0, 131070,
            )
        else
            composer.V()
        ab.a0_2.a
    }
    13 -> {
        val composer = second as d1.j0_2
        val bits = third as Int
        if (composer.S(bits and 0b0001, (bits and 0b10001) != 0b10000))
            // Unlike branch 5, this Delete takes Palette.danger() and leaves the sixth slot null.
            m6_2.b(
                "Delete", null, Palette.danger(), 0L, null, null,
                null, 0L, null, null, 0L, 0, false, 0,
                0, null, composer, 6, 0, 262138,
            )
        else
            composer.V()
        ab.a0_2.a
    }
    15 -> {
        // Reads no bits and never calls composer.S or composer.V, so the box is emitted on every
        // call.
        val composer = second as d1.j0_2
        val plain = u1.n_2.a
        // The box modifier combines a 26f sizing call, h0.e_2.a and the accent colour.
        val modifier = u.n_2.g(
            y1.g_2.b(a0.s2_2.k(plain, 26f), h0.e_2.a),
            Palette.accent(),
            b2.c0_2.b,
        )
        val measurePolicy = a0.v_2.d(u1.b_2.j, false)
        // Box layout node: create or reuse the node, then apply policy, locals, key and modifier
        val compositeKey = composer.T.hashCode()
        val locals = composer.l()
        val materialized = u1.a_2.c(composer, modifier)
        val factory = u2.f_2.b
        composer.e0()
        if (composer.S) {
            composer.k(factory)
        } else {
            composer.o0()
        }
        d1.s_2.E(composer, measurePolicy, u2.f_2.f)
        d1.s_2.E(composer, locals, u2.f_2.e)
        d1.s_2.E(composer, compositeKey, u2.f_2.g)
        d1.s_2.A(composer, u2.f_2.h)
        d1.s_2.E(composer, materialized, u2.f_2.d)
        // The icon's own modifier uses 16f, smaller than the 26f box, with tint b2.v_2.c.
        val icon = Symbols.image("checkmark")
        val tint = b2.v_2.c
        z0.m2_2.b(icon, null, a0.s2_2.k(plain, 16f), tint, composer, 3504, 0)
        // Closes the box node opened above; branch 15 never reaches composer.V.
        composer.p(true)
        ab.a0_2.a
    }
    16 -> {
        val composer = second as d1.j0_2
        val bits = third as Int
        if (composer.S(bits and 0b0001, (bits and 0b10001) != 0b10000)) {
            // The column is tagged camera-explainer and spaced by 12f.
            val modifier = v2.j0_2.u(u1.n_2.a, "camera-explainer")
            val measurePolicy = a0.e0_2.a(a0.n_2.g(12f), u1.b_2.r, composer, 6)
            // Column layout node: create or reuse the node, then apply policy, locals, key and modifier
            val compositeKey = composer.T.hashCode()
            val locals = composer.l()
            val materialized = u1.a_2.c(composer, modifier)
            val factory = u2.f_2.b
            composer.e0()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.o0()
            }
            d1.s_2.E(composer, measurePolicy, u2.f_2.f)
            d1.s_2.E(composer, locals, u2.f_2.e)
            d1.s_2.E(composer, compositeKey, u2.f_2.g)
            d1.s_2.A(composer, u2.f_2.h)
            d1.s_2.E(composer, materialized, u2.f_2.d)
            // b0 gets an integer used only in this branch; branch 18 passes a different one.
            composer.b0(-233832366)
            // The result of bb.l_2.b is cast to List<String>, so any other result throws before a
            // row is drawn; each of the three lines becomes one checkRow.
            for (line in bb.l_2.b(
                arrayOf(
                    "The photo is redacted on this phone before anything is sent.",
                    "Your BSN is blacked out here, not on a server.",
                    "Nothing is uploaded until Paperlight knows what the letter is.",
                ),
            ) as List<String>) {
                // Every row uses the checkmark.circle icon and the muted colour for both text and
                // icon, with size 13 and line height 18.
                Symbols.checkRow(
                    line,
                    "checkmark.circle",
                    f3.n0_2(
                        Palette.muted(),
                        db_2.b(13),
                        null, 0L, 0, db_2.b(18), 16646140,
                    ),
                    Palette.muted(),
                    null, composer, 48, 16,
                )
            }
            // Follows the loop and comes before the p(true) that closes the column, the same order
            // as in branch 18.
            composer.p(false)
            composer.p(true)
        } else
            composer.V()
        ab.a0_2.a
    }
    17 -> {
        val composer = second as d1.j0_2
        val bits = third as Int
        if (composer.S(bits and 0b0001, (bits and 0b10001) != 0b10000))
            // Emits a0.v_2.a with a modifier tagged camera-unavailable, and no other content.
            a0.v_2.a(
                v2.j0_2.u(
                    a0.s2_2.f(a0.s2_2.d(u1.n_2.a, 1.0f), 1f),
                    "camera-unavailable",
                ),
                composer, 6,
            )
        else
            composer.V()
        ab.a0_2.a
    }
    18 -> {
        val composer = second as d1.j0_2
        val bits = third as Int
        if (composer.S(bits and 0b0001, (bits and 0b10001) != 0b10000)) {
            // Same structure as branch 16, tagged import-promise with three different lines.
            val modifier = v2.j0_2.u(u1.n_2.a, "import-promise")
            val measurePolicy = a0.e0_2.a(a0.n_2.g(12f), u1.b_2.r, composer, 6)
            // Column layout node: create or reuse the node, then apply policy, locals, key and modifier
            val compositeKey = composer.T.hashCode()
            val locals = composer.l()
            val materialized = u1.a_2.c(composer, modifier)
            val factory = u2.f_2.b
            composer.e0()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.o0()
            }
            d1.s_2.E(composer, measurePolicy, u2.f_2.f)
            d1.s_2.E(composer, locals, u2.f_2.e)
            d1.s_2.E(composer, compositeKey, u2.f_2.g)
            d1.s_2.A(composer, u2.f_2.h)
            d1.s_2.E(composer, materialized, u2.f_2.d)
            // A different integer from branch 16's b0 call.
            composer.b0(1601596212)
            for (line in bb.l_2.b(
                arrayOf(
                    "It is redacted on this phone before anything is sent.",
                    "Paperlight reads the pixels, never the file's own text layer.",
                    "Paperlight deletes its own copy afterwards. The file you opened stays where it is.",
                ),
            ) as List<String>) {
                Symbols.checkRow(
                    line,
                    "checkmark.circle",
                    f3.n0_2(
                        Palette.muted(),
                        db_2.b(13),
                        null, 0L, 0, db_2.b(18), 16646140,
                    ),
                    Palette.muted(),
                    null, composer, 48, 16,
                )
            }
            composer.p(false)
            composer.p(true)
        } else
            composer.V()
        ab.a0_2.a
    }
    20 -> {
        val part = first as CopySection
        val composer = second as d1.j0_2
        val bits = third as Int
        // Same forwarding as branch 7 but to SectionViews.render with a CopySection; the first
        // argument is cast without a null check.
        SectionViews.render(part, composer, bits and 0b1110)
        ab.a0_2.a
    }

    21 -> {
        val scope = first as a0.o2_2
        val composer = second as d1.j0_2
        val bits = third as Int
        var r = bits
        if ((bits and 0b0110) == 0)
            // The flag comes from composer.f on the scope, the same bit filling as branch 4.
            r = r or if (composer.f(scope)) 0b0100 else 0b0010
        if (composer.S(r and 0b0001, (r and 0b10011) != 0b10010)) {
            // Only the first of the two texts gets a modifier, taken from scope.a with true; the
            // second has none and is muted.
            m6_2.b(
                "Report a problem", scope.a(u1.n_2.a, true), Palette.ink(),
                db_2.a(15.5), null, null, null,
                0L, null, null, 0L, 0, false, 0,
                0, null, composer, 24582, 0,
                262120,
            )

            m6_2.b(
                "support@paperlight.example", null, Palette.muted(),
                db_2.a(15.5), null, null, null,
                0L, null, null, 0L, 0, false, 0,
                0, null, composer, 24582, 0,
                262122,
            )
        } else
            composer.V()
        ab.a0_2.a
    }
    22 -> {
        val composer = second as d1.j0_2
        val bits = third as Int
        if (composer.S(bits and 0b0001, (bits and 0b10001) != 0b10000))
            // Same arguments as the Cancel and Continue branches except the Done label.
            m6_2.b(
                "Done", null, Palette.ink(), 0L, null, null,
                null, 0L, null, null, 0L, 0, false, 0,
                0, null, composer, 6, 0, 262138,
            )
        else
            composer.V()
        ab.a0_2.a
    }
    23 -> {
        val scope = first as s2.r0_2
        // The item is measured with constraints.a as is, unlike branches 0 and 1, which adjust the
        // bounds first.
        val item = (second as s2.o0_2).e((third as r3.a_2).a)
        // Places at the measured f and g with LayoutLambda(9) and a0.p_2 built from the item, and
        // returns v0's result.
        scope.v0(
            item.f, item.g,
            bb.v_2.f, LayoutLambda(9),
            a0.p_2(item, 14),
        )
    }
    24 -> {
        val vibing = first as Boolean
        val composer = second as d1.j0_2
        var bits = third as Int
        if ((bits and 0b0110) == 0)
            // The flag comes from composer.g on the Boolean; true sets 0b0100, false sets 0b0010.
            bits = bits or if (composer.g(vibing)) 0b0100 else 0b0010
        if (composer.S(bits and 0b0001, (bits and 0b10011) != 0b10010)) {
            // The same call shows either title depending on the Boolean; the tag title-7 stays the
            // same for both texts.
            m6_2.b(
                if (vibing) "Your plan is ready." else "Building your plan\u2026",
                v2.j0_2.u(
                    a0.s2_2.d(u1.n_2.a, 1.0f),
                    "title-7",
                ),
                0L, 0L, null, null, null,
                0L, null, q3.k_2(3), 0L,
                0, false, 0, 0,
                f3.n0_2.a(
                    f3.n0_2(
                        Palette.ink(), db_2.b(32),
                        j3.k_2.k, db_2.a(-0.7),
                        0, db_2.b(37), 16646008,
                    ),
                    0L, 0L, null, null, db_2.a(-0.6), null, 0L, null, 16777087,
                ),
                composer, 48, 0, 130044,
            )
        } else
            composer.V()
        ab.a0_2.a
    }
    else -> {
        // Every index from 0 to 24 has its own branch, so this body runs only for an index below 0
        // or above 24.
        val composer = second as d1.j0_2
        val bits = third as Int
        if (composer.S(bits and 0b0001, (bits and 0b10001) != 0b10000)) {
            // A bold-weight statement at size 16 followed by a muted explanation at 13.5, offset
            // by 3f; both go out together only when composer.S allows.
            m6_2.b(
                "Before moving, I lived within 150\u00a0km of the Dutch border", null, Palette.ink(),
                db_2.b(16), null, j3.k_2.i, null, 0L, null, null,
                0L, 0, false, 0, 0, null, composer,
                1597446, 0, 262058,
            )
            m6_2.b(
                "This decides whether the 30% ruling can apply.",
                a0.g_2.B(u1.n_2.a, 0.0f, 3f, 0.0f, 0.0f, 13), Palette.muted(),
                db_2.a(13.5), null, null, null, 0L,
                null, null, 0L, 0, false, 0,
                0, null, composer, 24630, 0, 262120,
            )
        } else
            composer.V()
        ab.a0_2.a
    }
}
}
