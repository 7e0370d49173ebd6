/*
 * Holds a badge's display label, symbol and tone as one immutable value.
 */
package app.agent.ui

data class ApprovalBadge(val label: String, val symbol: String, val tone: ApprovalTone)
