package app.compose

/** A frame of a Compose stack trace: the group key, its source info and the offset within the group. */
data class StackFrameKey(
    val groupKey: Int,
    val sourceInfo: e2.SourceInfo?,
    val groupOffset: Int?,
) {
    /**
     * The printed name is ComposeStackTraceFrame, not the class name.
     */
    override fun toString(): String =
        "ComposeStackTraceFrame(groupKey=$groupKey, sourceInfo=$sourceInfo, groupOffset=$groupOffset)"
}
