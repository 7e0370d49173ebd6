package interview

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.Job

/** The state of a spoken question-and-answer exchange; [generation] is bumped to drop in-flight work. */
object InterviewSession {
    var generation = 0
    var job: Job? = null
    val listening = mutableStateOf(false)
    val question = mutableStateOf<String?>(null)
    val answer = mutableStateOf<String?>(null)
    val draft = mutableStateOf<String?>(null)
    val prompt = mutableStateOf<String?>(null)
    val transcript = mutableStateOf<String?>(null)
    val error = mutableStateOf<String?>(null)

    fun setListening(value: Boolean) { listening.value = value }
    fun setDraft(value: String?) { draft.value = value }
    fun setPrompt(value: String?) { prompt.value = value }
}
