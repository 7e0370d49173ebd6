/*
 * Accepts an icon name that is circle.fill or whose catalog lookup differs from the lookup for an
 * empty name.
 */
package app.agent.ui

import app.codec.IconCatalog

val CAN_DRAW: (String) -> Boolean = { it == "circle.fill" || IconCatalog.findIcon(it) != IconCatalog.findIcon("") }
