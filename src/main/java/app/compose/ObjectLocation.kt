package app.compose

/** An object's location: its group and, if any, the data offset within it. */
data class ObjectLocation(
    val group: Int,
    val dataOffset: Int?,
)
