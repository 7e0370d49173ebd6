package app.repository

/**
 * A fact shown as a chip: [symbol] names its icon, [text] is the shown text.
 */
internal data class FactChip(val symbol: String, val text: String)
