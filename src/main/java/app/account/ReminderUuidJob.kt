package app.account

import app.models.ExportJob

class ReminderUuidJob(
    val handler: ExportJobHandler,
    val job: ExportJob,
    val mode: Int,
) {
    // Mode 0 hands over the whole job, any other mode only its id.
    suspend fun run() {
        // Only 0 selects the whole job; every other value, negatives included, uses the id.
        when (mode) {
            0 -> handler.handle(job)
            else -> handler.handleById(job.id)
        }
    }

}
