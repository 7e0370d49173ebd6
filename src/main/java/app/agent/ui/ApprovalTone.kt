package app.agent.ui

/** The colour an approval's status badge takes (ApprovalBadge.tone). */
enum class ApprovalTone {
    WAITING,
    APPROVED,
    DECLINED,
}
