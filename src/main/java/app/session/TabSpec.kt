/*
 * Describes one tab: its Tab, label, symbol name, test tag.
 */
package app.session

import app.repository.Tab

data class TabSpec(val tab: Tab, val label: String, val symbolName: String, val tag: String)
