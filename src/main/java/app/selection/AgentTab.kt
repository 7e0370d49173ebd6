package app.selection

/**
 * The agent sheet's tabs, in the order the tab row shows them (AgentScreens.showAgentTabs). [key]
 * names the tab's test tag ("agent-tab-<key>"), [icon] its IconCatalog symbol.
 */
enum class AgentTab(val key: String, val icon: String) {
    SUMMARY("summary", "person"),
    APPROVALS("approvals", "checkmark.seal"),
    ACTIVITY("activity", "clock"),
    DOCUMENTS("documents", "doc.text"),
}
