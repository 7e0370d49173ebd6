/*
 * Wraps the given enum entries array in an EnumEntryList.
 */
package app.codec

fun <T : Enum<T>> enumEntries(entries: Array<T>): EnumEntryList<T> = EnumEntryList(entries)
