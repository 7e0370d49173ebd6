/*
 * Finds number-like fields in OCR text lines and turns them into padded pixel boxes, while
 * counting what kinds of fields it saw. analyzePage converts each OCR line into an OcrLayout,
 * whose lines list holds one grapheme cluster per entry and whose order array maps each entry back
 * to its word cell. It then calls scanFields on every line, and again on rows rebuilt from where
 * the words sit on the page. scanFields finds digit runs and keyword-labelled numbers, extends
 * them to neighbouring words with extendChain, and turns spans into boxes through buildRegion and
 * makeBounds. The Report is changed in place during the first pass only, and empty or duplicate
 * boxes are dropped at the end.
 */
package app.documents

import app.codec.isLetter
import app.codec.isSeparator
import app.codec.isWhitespaceCodePoint
import app.codec.parseBox
import app.codec.parseConfidence
import app.codec.splitGraphemeClusters
import java.util.Locale
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

internal object FieldExtractor {

    /**
     * Returns null when the span maps to no cells or when any cell lacks a startMarker box.
     * Otherwise it returns the union of those boxes, paired with the highest cell confidence, or
     * 0.0 when no cell has one.
     */
    internal fun measureRegion(
        layout: OcrLayout,
        span: Span
    ): ScoredRect? {
        val cells = collectCells(layout, span)
        if (cells.isEmpty()) return null
        val boxes = cells.mapNotNull { it.startMarker }
        if (boxes.size != cells.size) return null
        val union = boxes.reduce { acc, next -> acc.union(next) }
        val confs = cells.mapNotNull { it.confidence }
        val conf = confs.maxOrNull() ?: 0.0
        return ScoredRect(union, conf)
    }

    /**
     * Prefers the cells' own startMarker boxes, widened by the widest per-glyph width so that
     * adjoining letters are covered. If any of those boxes is missing, it falls back to endMarker
     * boxes with no extra gap, using every column when the span covers no cells. With no box at
     * all, the whole frame is returned.
     */
    internal fun buildRegion(
        layout: OcrLayout,
        span: Span,
        frame: Frame
    ): PixelBox {
        val cells = collectCells(layout, span)

        if (cells.isNotEmpty() && cells.all { it.startMarker != null }) {
            val union = cells.mapNotNull { it.startMarker }
                .reduce { acc, next -> acc.union(next) }
            val confs = cells.mapNotNull { it.confidence }
            val conf = confs.maxOrNull()

            // Widest average glyph width over all cells.
            val gap = cells.maxOf { cell ->
                val rect = cell.startMarker!!
                (rect.right - rect.left) / max(1, splitGraphemeClusters(cell.text).size)
            }
            return makeBounds(union, conf, frame, gap)
        }

        val fallback = if (cells.isEmpty()) layout.columns else cells
        val boxes = fallback.mapNotNull { it.endMarker }
        if (boxes.isNotEmpty()) {
            val union = boxes.reduce { acc, next -> acc.union(next) }
            val confs = fallback.mapNotNull { it.confidence }
            val conf = confs.maxOrNull()
            return makeBounds(union, conf, frame, 0.0)
        }
        return PixelBox(0, 0, frame.width, frame.height)
    }

    /**
     * Counts positions in the half-open span whose first code point is a decimal, letter or other
     * number; empty entries are skipped.
     */
    internal fun countDigitChars(text: List<String>, span: Span): Int {
        var count = 0
        for (i in span.start until span.end) {
            val cp = text[i].firstCodePoint()
            if (cp < 0) continue
            val type = Character.getType(cp)
            if (type == Character.DECIMAL_DIGIT_NUMBER.toInt() ||
                type == Character.LETTER_NUMBER.toInt() ||
                type == Character.OTHER_NUMBER.toInt()
            ) {
                count = Math.addExact(count, 1)
            }
        }
        return count
    }

    /**
     * layout.order holds a cell index for each text position and -1 for the spaces that toTextLine
     * inserts, so those spaces are dropped; distinct keeps each cell once, in first-seen order.
     */
    internal fun collectCells(layout: OcrLayout, span: Span): List<TextSpan> {
        return layout.order
            .slice(span.start until span.end)
            .filter { it >= 0 }
            .distinct()
            .map { layout.columns[it] }
    }

    internal val keywords = listOf(
        "bsn", "burgerservicenummer", "sofinummer", "uw kenmerk",
        "v-nummer", "vreemdelingennummer", "klantnummer", "burgerservicenr",
    )

    /**
     * wordPattern accepts a whole word made only of letters, digits, '.', '/' or '-';
     * initialsPattern accepts one or two uppercase letters with at most one trailing '.', '/' or
     * '-'.
     */
    internal val wordPattern = Regex("^[\\p{L}\\p{N}./-]+$")
    internal val initialsPattern = Regex("^\\p{Lu}{1,2}[./-]?$")

    /**
     * Walks outward from the first span (dir < 0) or the last span (dir > 0) through the
     * neighbouring entries of words. It accepts each word that fits wordPattern and either holds a
     * number character or looks like initials, and the first word that fails ends the walk. The
     * anchor is looked up in words by equality, so the given spans come from that list.
     */
    internal fun extendChain(
        layout: OcrLayout,
        words: List<Span>,
        span: List<Span>,
        dir: Int,
    ): List<Span> {
        if (span.isEmpty()) return emptyList()
        val result = mutableListOf<Span>()

        val anchor = if (dir < 0) span.first() else span.last()
        var j = words.indexOf(anchor)
        var lastAccepted = words[j]
        while (true) {
            j += dir
            val w = words.getOrNull(j) ?: break
            val cells = layout.lines.subList(w.start, w.end)
            val text = cells.joinToString("")
            val clusters = splitGraphemeClusters(text)
            // Categories 9 to 11 are the Java types DECIMAL_DIGIT_NUMBER, LETTER_NUMBER and
            // OTHER_NUMBER.
            val hasDigit = clusters.any { it.firstCodePoint().let { cp -> cp >= 0 && Character.getType(cp) in 9..11 } }
            if (!wordPattern.matches(text)) break
            if (!hasDigit && !initialsPattern.matches(text)) break

            // Stop when the horizontal gap is too large for the text height.
            val prev = measureRegion(layout, lastAccepted)
            val curr = measureRegion(layout, w)
            if (prev != null && curr != null) {
                val gap = if (dir < 0) prev.rect.left - curr.rect.right else curr.rect.left - prev.rect.right
                // The limit uses the largest of both scores and both box heights: against a height
                // of 20 the limit is 30, so a gap of 31 ends the chain. When either word has no
                // box, the gap test is skipped and the word is accepted.
                val height = max(prev.score, max(curr.score, max(prev.rect.height, curr.rect.height)))
                if (gap > height * 1.5) break
            }

            result += w
            lastAccepted = w
        }

        // Words before the anchor were collected right to left, so reversing restores reading
        // order.
        if (dir < 0) result.reverse()
        return result
    }

    /**
     * Spans are half-open, so [3,7) and [7,9) do not overlap. A word is recorded and boxed only
     * when it overlaps none of the spans already recorded, and the return value tells the caller
     * whether it was added.
     */
    internal fun addIfNoOverlap(
        added: MutableList<Span>,
        out: MutableList<PixelBox>,
        layout: OcrLayout,
        frame: Frame,
        word: Span,
    ): Boolean {
        for (prev in added) {
            if (prev.start < word.end && word.start < prev.end) return false
        }
        added += word
        out += buildRegion(layout, word, frame)
        return true
    }

    /**
     * Works through one line in three passes: digit runs with their word chains, then the words
     * after the first keyword found, then a continuation on a following line for a short labelled
     * number. Words added through addIfNoOverlap are tracked in added, which keeps them from being
     * boxed twice; chain words are appended directly and may repeat. The tally is only touched
     * when it is non-null.
     */
    internal fun scanFields(
        layout: OcrLayout,
        following: List<OcrLayout>,
        tally: Report?,
        frame: Frame,
    ): MutableList<PixelBox> {
        val text = layout.lines
        val out = mutableListOf<PixelBox>()
        val added = mutableListOf<Span>()
        val words = findWordSpans(text)

        for (digits in findDigitRuns(text)) {
            // A run can touch several words, for example when its characters are split by single
            // spaces.
            val overlapping = words.filter { w -> w.start < digits.end && digits.start < w.end }
            var added_ = false
            for (w in overlapping) {
                if (addIfNoOverlap(added, out, layout, frame, w)) {
                    added_ = true
                }
            }

            // Chains are extended and counted only when at least one word of the run was newly
            // added, so a run already covered is not tallied again.
            if (added_) {
                val before = extendChain(layout, words, overlapping, -1)
                val after = extendChain(layout, words, overlapping, 1)
                val chain = before + after

                for (c in chain) {
                    out += buildRegion(layout, c, frame)
                }

                if (tally != null) {
                    val digitChars = text.subList(digits.start, digits.end)
                        .filter {
                            it.firstCodePoint().let { cp -> cp >= 0 && Character.getType(cp) in 9..11 } }

                    // Weighted eleven-test on nine-digit numbers.
                    if (digitChars.size == 9) {
                        val cps = splitGraphemeClusters(digitChars.joinToString(""))
                        if (cps.size == 9 &&
                            cps.all { it.firstCodePoint().let { cp -> cp >= 0 && Character.getType(cp) in 9..11 } } &&
                            cps.all { it.length == 1 && it[0] in '0'..'9' }) {
                            val value = cps.map { it[0] - '0'}
                            var sum = 0
                            // Weights 9 down to 2 apply to the first eight digits, and the ninth
                            // digit is subtracted. For 111222333 the sum is 69, and 69 - 3 = 66, a
                            // multiple of 11, so it passes.
                            for (i in 0..7) sum += (9 - i) * value[i]
                            if ((sum - value[8]) % 11 == 0) tally.elfproefValid += 1
                        }
                    }

                    // Letters and digits of the whole chain, checked as an IBAN.
                    val token = (before + overlapping + after)
                        .joinToString("") { text.subList(it.start, it.end).joinToString("") }
                    val alnum = splitGraphemeClusters(token.uppercase(Locale.ROOT))
                        .filter { isLetter(it) || isSeparator(it) }
                    // A token of 15 to 34 kept characters passes when it opens with two letters
                    // followed by two characters that satisfy isSeparator, and also passes the
                    // mod-97 check. Every other counted run is tallied as a digit token.
                    val isIban = alnum.size >= 15 && alnum.size <= 34 &&
                        isLetter(alnum[0]) && isLetter(alnum[1]) &&
                        isSeparator(alnum[2]) && isSeparator(alnum[3]) &&
                        isValidIban(alnum.joinToString(""))
                    if (isIban) {
                        tally.ibans += 1
                    } else {
                        tally.digitTokens += 1
                    }
                }
            }
        }

        // Find the end of the first keyword that appears in the line.
        val lower = text.map { it.lowercase(Locale.ROOT) }
        var keywordEnd = -1
        // Keywords are tried in list order, not by position in the line, and each is matched as
        // consecutive lowercased clusters. keywordEnd is the index just past the first match, so
        // "bsn" at offset 4 gives 7.
        search@ for (keyword in keywords) {
            val parts = splitGraphemeClusters(keyword)
            var offset = 0
            while (parts.size + offset <= lower.size) {
                if (parts.indices.all { lower[offset + it] == parts[it] }) {
                    keywordEnd = parts.size + offset
                    break@search
                }
                offset++
            }
        }

        if (keywordEnd >= 0) {
            var digitCount = 0
            for (w in words) {
                // Words starting before keywordEnd, including any that overlap the keyword, are
                // skipped. After that, words are taken while they hold a number character, and the
                // first word without one stops the loop.
                if (w.start < keywordEnd) continue
                val n = countDigitChars(text, w)
                if (n <= 0) break
                if (addIfNoOverlap(added, out, layout, frame, w) && tally != null) {
                    tally.labelled += 1
                }
                digitCount += n
            }

            // A short number after a keyword may continue on a following line.
            if (digitCount in 1..8) {
                var counted = false
                // Only the first word of each following layout is tested. For example, 5 digits
                // after the keyword plus a first word holding 4 gives 9 >= 8, so that word is
                // boxed using the next layout's cells. The tally is raised only once, however many
                // following lines match.
                for (next in following) {
                    val w = findWordSpans(next.lines).firstOrNull() ?: continue
                    val n = countDigitChars(next.lines, w)
                    if (n > 0 && n + digitCount >= 8) {
                        out += buildRegion(next, w, frame)
                        if (tally != null && !counted) {
                            tally.labelled += 1
                            tally.splitAcrossLines += 1
                            counted = true
                        }
                    }
                }
            }
            return out
        }
        return out
    }

    /**
     * Returns how many runs findDigitRuns reports across the newline-separated lines.
     */
    internal fun countDigits(text: String): Int {
        val lines = text.split("\n")
        return lines.sumOf { line ->
            findDigitRuns(splitGraphemeClusters(line)).size
        }
    }

    /**
     * Groups positions that pass isSeparator into runs, letting a single space, '.' or '-' sit
     * between two of them without breaking the run. Such a bridging character lies inside the span
     * but is not counted. A run is kept only with at least nine counted entries, so nine entries
     * split by two single spaces give one span of 11 positions.
     */
    internal fun findDigitRuns(text: List<String>): List<Span> {
        val out = mutableListOf<Span>()
        val n = text.size
        var count = 0
        var start = -1
        var end = -1
        for (i in 0 until n) {
          val t = text[i]
          when {
            isSeparator(t) -> {
              if (start < 0) start = i
              count++
              end = i
            }
            (t == " " || t == "." || t == "-") &&
            start >= 0 && i + 1 < text.size && isSeparator(text[i + 1]) -> {}
            else -> {
              if (count >= 9 && start >= 0 && end >= 0) out += Span(start, end + 1)
              count = 0
              start = -1
              end = -1
            }
          }
        }
        // Keeps a qualifying run that reaches the end of the text.
        if (count >= 9 && start >= 0 && end >= 0) out += Span(start, end + 1)
        return out
    }

    /**
     * Splits on whitespace code points into half-open spans of non-whitespace positions; a final
     * word is closed at text.size, and empty input gives no spans.
     */
    internal fun findWordSpans(text: List<String>): List<Span> {
        val out = mutableListOf<Span>()
        var start = -1
        for (i in text.indices) {
            val cp = text[i].firstCodePoint()
            val isWS = isWhitespaceCodePoint(cp)
            when {
                isWS -> {
                    if (start >= 0) out += Span(start, i)
                    start = -1
                }
                else -> if (start < 0) start = i
            }
        }
        if (start >= 0) out += Span(start, text.size)
        return out
    }

    /**
     * Pads the union box and clamps it to the frame. A positive conf serves as the height basis,
     * and any excess over the box height is added to the vertical padding. Horizontal padding
     * scales with the frame's width-to-height ratio, never below 1, plus letterGap. For a 20-high
     * box with no conf in a 2000x1000 frame, pad is 7, vertical padding is 7, and horizontal
     * padding is 14 plus the gap.
     */
    internal fun makeBounds(
        union: RectD,
        conf: Double?,
        frame: Frame,
        letterGap: Double,
    ): PixelBox {
        val w = frame.width
        val h = frame.height
        val innerH = union.height
        val basisH = if (conf == null) innerH else if (conf > 0.0) conf else innerH
        val base = innerH.coerceAtLeast(basisH)
        val padRatio = if (h > 0) w.toDouble() / h else 1.0
        val pad = base * 0.35
        val vPad = (basisH - innerH).coerceAtLeast(0.0) + pad
        val hPad = padRatio.coerceAtLeast(1.0) * pad + letterGap

        val dl = union.left - hPad
        val dt = union.top - vPad
        val dr = union.right + hPad
        val db = union.bottom + vPad

        val left = floor(dl).toInt().coerceAtLeast(0)
        val top = floor(dt).toInt().coerceAtLeast(0)
        val right = ceil(dr).toInt().coerceAtMost(w)
        val bottom = ceil(db).toInt().coerceAtMost(h)
        // The max calls keep a box lying outside the frame from inverting; it comes out with no
        // area and is dropped in analyzePage.
        return PixelBox(
            left, top,
            max(right, left),
            max(bottom, top)
        )
    }

    /**
     * Joins the cells into one cluster list with a single " " between cells, recording -1 for that
     * space and the cell index for every cluster. Cells "AB" and "7" give A, B, " ", 7 with order
     * 0, 0, -1, 1.
     */
    internal fun toTextLine(cells: List<TextSpan>): OcrLayout {
        val lines = mutableListOf<String>()
        val map = mutableListOf<Int>()
        for ((ci, cell) in cells.withIndex()) {
            if (ci > 0) {
                lines += " "
                map += -1
            }
            val clusters = splitGraphemeClusters(cell.text)
            for (c in clusters) {
                lines += c
                map += ci
            }
        }
        return OcrLayout(lines, map.toIntArray(), cells)
    }

    /**
     * Empty words are dropped. The line box comes from the line quad or, failing that, the union
     * of the words' parsable boxes, and the confidence comes from the line or the best word. When
     * words exist, each becomes a cell with its own parsed box; otherwise the line text is split
     * on whitespace into cells without one.
     */
    internal fun toCells(line: OcrLine): List<TextSpan> {
        val words = line.words.filter { it.text.isNotEmpty() }
        val wordRects = words.mapNotNull { parseBox(it.quad) }
        val union = parseBox(line.quad) ?: wordRects.reduceOrNull { acc, r -> acc.union(r) }
        val conf = parseConfidence(line.quad) ?: words.mapNotNull { parseConfidence(it.quad) }.maxOrNull()
        if (words.isNotEmpty()) {
            return words.map { TextSpan(it.text, parseBox(it.quad), conf, union) }
        }
        return line.text.split("\\s+".toRegex()).filter { it.isNotEmpty() }
            .map { TextSpan(it, null, conf, union) }
    }

    internal fun analyzePage(page: OcrPage): ReportSource {
        val frame = Frame(page.width, page.height)
        val lines = page.lines
        // Returns NothingFound for a page without lines or with a non-positive size.
        if (lines.isEmpty() || page.width <= 0 || page.height <= 0) return NothingFound

        val usable = lines.filter { toCells(it).isNotEmpty() }
        if (usable.isEmpty()) return NothingFound

        val tally = Report(lines.size, 0)
        val rows = usable.map { toTextLine(toCells(it)) }
        val out = mutableListOf<PixelBox>()
        // Each line is scanned together with the next line and, when it is a different line, the
        // nearest line below that overlaps it horizontally. This lets a labelled number that
        // continues further down a column be found.
        for (i in rows.indices) {
            val following = mutableListOf<OcrLayout>()
            if (i + 1 < rows.size) following += rows[i + 1]
            val anchor = toCells(usable[i]).firstNotNullOfOrNull { it.endMarker }

            // Nearest line below that shares a column with this one.
            var nextBest = -1
            if (anchor != null) {
                var bestIndex = -1
                var bestAbove = Double.POSITIVE_INFINITY
                for (k in rows.indices) {
                    if (k == i) continue
                    val b = toCells(usable[k]).firstNotNullOfOrNull { it.endMarker } ?: continue
                    val shareColumn = !(b.right <= anchor.left) && !(anchor.right <= b.left)
                    val above = (b.top + b.bottom) / 2 - (anchor.top + anchor.bottom) / 2
                    // The centre of a candidate must lie more than half the smaller height below
                    // the anchor's centre. For heights 20 and 24, a centre 9 lower is rejected,
                    // while one 30 lower can be chosen.
                    if (shareColumn && !(above <= min(anchor.height, b.height) * 0.5) && above < bestAbove) {
                        bestAbove = above.toDouble()
                        bestIndex = k
                    }
                }
                nextBest = bestIndex
            }
            if (nextBest >= 0 && nextBest != i + 1) {
                following += rows[nextBest]
            }

            out += scanFields(rows[i], following, tally, frame)
        }

        val blocks = mutableListOf<LayoutBlock>()
        for (id in usable) {
            val words = toCells(id)
            val box = words.firstNotNullOfOrNull { it.endMarker } ?: continue
            // The first cell's confidence, or else the box height, becomes the block's score used
            // for row closeness.
            val conf = words.first().confidence ?: box.height
            blocks += LayoutBlock(box, words, conf)
        }

        // Group blocks into visual rows by vertical center, without horizontal overlap.
        val clusters = mutableListOf<Cluster>()
        val sorted = blocks.sortedWith(compareBy<LayoutBlock> { it.centerY() }.thenBy { it.box.left })
        for (b in sorted) {
            // A block joins the first existing row whose centre, fixed at its first member, lies
            // within half the smaller score and whose members do not overlap it horizontally;
            // otherwise it starts a new row.
            val best = clusters.firstOrNull { c ->
                val close = abs(c.x - b.centerY()) <= min(c.y, b.score) * 0.5
                close && c.members.none { m -> !(m.box.right <= b.box.left || b.box.right <= m.box.left) }
            }
            if (best != null) {
                best.members += b
            } else {
                clusters += Cluster(b.centerY(), b.score, mutableListOf(b))
            }
        }
        val visualRows = clusters.sortedBy { it.x }.map { row ->
            val cells = row.members.sortedBy { it.box.left }
                .flatMap { it.words }
            toTextLine(cells)
        }

        for (i in visualRows.indices) {
            val next = if (i + 1 < visualRows.size) listOf(visualRows[i + 1]) else emptyList()
            // Passing null for the tally means fields found again are boxed but not counted twice.
            out += scanFields(visualRows[i], next, null, frame)
        }

        // Boxes with no area are dropped, and equal boxes are kept once.
        val kept = out.filter { it.right > it.left && it.bottom > it.top }.distinct()
        return if (kept.isEmpty()) Clean(tally) else Redacted(kept, tally)
    }

    // Mod-97 check on the rearranged letters and digits.
    private fun isValidIban(iban: String): Boolean {
        val chars = splitGraphemeClusters(iban)
        // Moves the first four clusters to the end before the remainder is taken.
        val rearranged = chars.drop(4) + chars.take(4)
        var remainder = 0
        for (c in rearranged) {
            val piece = if (isSeparator(c)) {
                if (c.length != 1 || c[0] !in '0'..'9') return false
                c
            } else {
                // Non-ASCII letters are rejected; 'A' becomes 10 and 'Z' becomes 35, so "GB"
                // contributes "1611".
                if (c.length != 1 || c[0] >= '\u0080' || !isLetter(c)) return false
                (c[0].code - 55).toString()
            }
            for (d in piece) {
                // Taking the remainder digit by digit avoids building the long number; the check
                // passes only when the final remainder is 1.
                remainder = (d - '0' + remainder * 10) % 97
            }
        }
        return remainder == 1
    }

    /**
     * Returns -1 for an empty string, which the callers treat as no character.
     */
    private fun String.firstCodePoint(): Int = if (isEmpty()) -1 else codePointAt(0)
}
