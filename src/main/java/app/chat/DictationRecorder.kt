/*
 * Records microphone audio into an .m4a file in the cache directory and hands the bytes to a
 * caller-supplied transcription request. startRecording creates and starts a MediaRecorder, stores
 * it with its file and launches a loop. Every 60 ms that loop writes the elapsed seconds into
 * level and appends a smoothed amplitude to status. transcribe stops the recorder, reads the file
 * and passes its bytes to the request, while reset tears everything down into a chosen state. All
 * three share recorder, audioFile, job and the Compose-observed state, and transcribe only acts
 * after startRecording has reached LISTENING.
 */
package app.chat

import android.content.Context
import android.media.MediaRecorder
import android.os.Build
import android.os.SystemClock
import androidx.core.content.ContextCompat
import kotlin.math.abs
import kotlin.math.log10
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableStateOf
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DictationRecorder(
    val context: Context,
    val scope: CoroutineScope
) {
    var recorder: MediaRecorder? = null
    var job: Job? = null
    var audioFile = null as File?
    var startTime = 0L
    /**
     * Backed by Compose state, so composables that read state recompose when it changes.
     */
    private val stateHolder = mutableStateOf(RecognitionState.IDLE)
    var state: RecognitionState
        /**
         * The JvmName accessors keep the property's JVM getter and setter from clashing with the
         * explicit getState and setState functions below.
         */
        @JvmName("currentState") get() = stateHolder.value
        @JvmName("changeState") set(value) { stateHolder.value = value }
    val level = mutableDoubleStateOf(0.0)
    val status = mutableStateOf<List<Float>>(emptyList())
    /**
     * Works from any state: it cancels the meter loop first so it stops polling, then stops the
     * recorder while ignoring the RuntimeException that stop can throw. It then releases the
     * recorder, deletes the file and clears both meters before publishing the new state. With
     * nothing recording, it only clears fields and sets the state.
     */
    fun reset(newState: RecognitionState) {
        job?.cancel()
        job = null
        recorder?.let { rec ->
            try {
                rec.stop()
            } catch (_: RuntimeException) {
            }
            rec.release()
        }
        this.recorder = null
        audioFile?.delete()
        audioFile = null
        level.doubleValue = 0.0
        status.value = emptyList()
        setState(newState)
    }

    /**
     * Returns null without side effects unless a recorder and file exist and the state is
     * LISTENING. Example: started at 10 000 ms and called at 10 300 ms gives 0.3 s, so the state
     * goes to IDLE and request is never called. A failed stop is reported as FAILED only for
     * recordings of at least 0.4 s.
     */
    suspend fun transcribe(request: suspend (ByteArray) -> String): String? {
        val rec = recorder ?: return null
        val file = audioFile ?: return null
        if (getState() != RecognitionState.LISTENING) {
            return null
        }
        // The meter loop is cancelled before stopping so it no longer reads amplitude from this
        // recorder.
        job?.cancel()
        job = null
        // Recording length in seconds
        val duration = (SystemClock.elapsedRealtime() - startTime) / 1000.0
        var stopped = false
        try {
            rec.stop()
            stopped = true
        } catch (_: RuntimeException) {
        }
        rec.release()
        // Cleared before the request so the meter loop and a later startRecording see no recorder.
        this.recorder = null
        return try {
            // Too short to be worth transcribing
            if (duration < 0.4) {
                setState(RecognitionState.IDLE)
                null
            } else if (!stopped) {
                setState(RecognitionState.FAILED)
                null
            } else {
                setState(RecognitionState.TRANSCRIBING)
                val bytes = withContext(Dispatchers.IO) {
                    file.readBytes()
                }
                val result = request(bytes)
                // The state is updated only if nothing changed it while the request ran, so a
                // reset or new recording started meanwhile keeps its own state; an empty result
                // counts as failure.
                if (getState() == RecognitionState.TRANSCRIBING) {
                    setState(if (result.isEmpty()) RecognitionState.FAILED else RecognitionState.IDLE)
                }
                if (result.isEmpty()) null else result
            }
        } catch (ce: CancellationException) {
            setState(RecognitionState.IDLE)
            throw ce
        } catch (e: Exception) {
            setState(RecognitionState.FAILED)
            null
        } finally {
            file.delete()
            // A recording started while the request ran owns a new file, which must not be cleared
            // here.
            if (audioFile == file) {
                audioFile = null
            }
        }
    }

    fun getState() = state
    fun setState(value: RecognitionState) {
        state = value }

    /**
     * Does nothing while already LISTENING; a RECORD_AUDIO check that is not granted gives DENIED.
     */
    fun startRecording() {
        if (getState() == RecognitionState.LISTENING) {
            return
        }
        val ctx = context
        if (ContextCompat.checkSelfPermission(ctx, "android.permission.RECORD_AUDIO") != 0) {
            setState(RecognitionState.DENIED)
            return
        }
        val file = File(ctx.cacheDir, "dictation-${UUID.randomUUID()}.m4a")
        // API 31 and later use the Context constructor; older versions use the no-argument one.
        val rec = if (Build.VERSION.SDK_INT >= 31) MediaRecorder(ctx) else MediaRecorder()
        try {
            rec.setAudioSource(1)
            rec.setOutputFormat(2)
            rec.setAudioEncoder(3)
            // 16 kHz mono at 24 kbit/s keeps the uploaded file small.
            rec.setAudioSamplingRate(16000)
            rec.setAudioChannels(1)
            rec.setAudioEncodingBitRate(24000)
            rec.setOutputFile(file.absolutePath)
            rec.prepare()
            rec.start()
        } catch (_: Exception) {
            rec.release()
            file.delete()
            setState(RecognitionState.FAILED)
            return
        }
        // Fields are set only after start succeeded, and startTime is set before LISTENING so
        // transcribe measures from this start.
        recorder = rec
        audioFile = file
        level.doubleValue = 0.0
        status.value = emptyList()
        startTime = SystemClock.elapsedRealtime()
        setState(RecognitionState.LISTENING)
        // Cancelling any old job first leaves a single meter loop running.
        job?.cancel()
        job = scope.launch { runRecorderLoop(this) }
    }

    // The level meter (RecorderCoroutine kind 1, moved here from the R8-merged class): every 60 ms the
    // elapsed seconds and the microphone's level; a file over 12 MiB ends the recording as too long.
    private suspend fun runRecorderLoop(scope: CoroutineScope) {
        val recorder = this
        val state = recorder.status
        if (!scope.isActive) return
        delay(60)
        while (true) {
            val r = recorder.recorder ?: break
            recorder.level.doubleValue = (SystemClock.elapsedRealtime() - recorder.startTime) / 1000.0
            val amp = try {
                r.maxAmplitude
            } catch (_: RuntimeException) {
                0
            }
            // Level in dBFS mapped onto 0..1; falling levels decay smoothly.
            val db = if (amp <= 0) Double.NEGATIVE_INFINITY else 20.0 * log10(amp.toDouble() / Short.MAX_VALUE.toDouble())
            val magnitude = abs(db)
            // -50 dBFS gives 0 and -5 dBFS gives 1, clamped; a zero amplitude is shown as 0.
            var normalized = if (magnitude.isFinite()) ((db + 50.0) / 45.0).coerceIn(0.0, 1.0) else 0.0
            val current = state.value
            val previous = current.lastOrNull()?.toDouble() ?: 0.0
            // Only falling levels are smoothed, so rises show at once.
            if (normalized < previous) {
                // Example: previous 0.8 and new 0.2 give 0.8·0.55 + 0.2·0.45 = 0.53.
                normalized = previous * 0.55 + normalized * 0.45
            }
            // Keeps the newest 64 samples, about 3.8 s at one sample every 60 ms.
            state.value = (current + normalized.toFloat()).takeLast(64)
            // reset cancels this loop's own job and clears the recorder, so the loop breaks at
            // once.
            if ((recorder.audioFile?.length() ?: 0L) > AUDIO_LIMIT_BYTES) {
                recorder.reset(RecognitionState.TOO_LONG)
                break
            }
            if (!scope.isActive) break
            delay(60)
        }
    }
}

/**
 * 12 × 1024 × 1024 bytes; the check is strictly greater, so a file of exactly this size keeps
 * recording.
 */
private const val AUDIO_LIMIT_BYTES = 12_582_912L
