package timer.task

/**
 * A task identified by [name], which is also its string form.
 */
abstract class NamedTask(val name: String) {

    /**
     * Runs the task once and returns the delay until its next run, or -1L for none.
     */
    abstract fun nextDelay(): Long
    var owner: TaskQueue? = null
    val valid: Boolean = true
    var scheduledAt: Long = -1L

    /**
     * The task prints as its name.
     */
    override fun toString(): String {
        return name
    }
}
