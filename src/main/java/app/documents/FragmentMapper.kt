/*
 * Function object whose integer kind selects how an argument is mapped against the shared items
 * list. Kinds 0 and 1 read the items as fragments or strings and return text; any other kind
 * passes each item to a scope call at offset 0,0 and returns Unit.
 */
package app.documents

class FragmentMapper(
    val kind: Int,
    val items: ArrayList<Any?>,
) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? =
        when (kind) {
            0 -> (items[item as Int] as Fragment).text
            1 -> {
                val span = item as Span
                FieldExtractor.keywords
                // subList excludes end, so a span of 2 to 5 joins items 2, 3 and 4.
                items.subList(span.start, span.end).joinToString("")
            }
            2 -> {
                val scope = item as s2.e1_2
                items.forEach { measurable -> s2.e1_2.l(scope, measurable as s2.f1_2, 0, 0) }
                Unit
            }
            else -> {
                val scope = item as s2.e1_2
                items.forEach { measurable -> s2.e1_2.i(scope, measurable as s2.f1_2, 0, 0) }
                Unit
            }
        }
}
