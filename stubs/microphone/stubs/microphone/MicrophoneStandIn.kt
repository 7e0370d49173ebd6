// The phone's microphone, a stand-in (not Android's MediaRecorder): a Robolectric shadow of
// android.media.MediaRecorder, named in robolectric.properties, so the app's own DictationRecorder runs
// unchanged. What the microphone "hears" is a WAV file (16-bit PCM), named by the system property
// `stub.microphone` (the runner's `mic <file.wav>`): from start() the file plays on as the phone's clock
// (SystemClock) runs; getMaxAmplitude() gives the loudest sample heard since the last call, and stop()
// writes what was heard from start to stop (silence once the file has ended) to the recorder's output
// file, as WAV in the file's own format (no AAC encoder here). With no file named there is no
// microphone: start() fails, as a recorder without an audio source does.
package stubs.microphone

import android.media.MediaRecorder
import android.os.SystemClock
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers

@Implements(MediaRecorder::class)
class MicrophoneStandIn {
    @RealObject
    private lateinit var real: MediaRecorder

    private var sound: Wav? = null
    private var startedAt = 0L
    private var heardUpTo = 0

    @Implementation
    fun start() {
        val name = System.getProperty("stub.microphone") ?: throw IllegalStateException("start failed: no microphone")
        sound = Wav.read(File(name))
        startedAt = SystemClock.elapsedRealtime()
        heardUpTo = 0
    }

    /** The loudest sample (of the first channel) heard since the last call. */
    @Implementation
    fun getMaxAmplitude(): Int {
        val wav = sound ?: return 0
        val now = wav.framesIn(SystemClock.elapsedRealtime() - startedAt)
        var max = 0
        for (frame in heardUpTo until minOf(now, wav.frames)) max = maxOf(max, Math.abs(wav.sample(frame).toInt()))
        heardUpTo = now
        return max
    }

    @Implementation
    fun stop() {
        val wav = sound ?: throw IllegalStateException("stop called in an invalid state")
        sound = null
        val frames = wav.framesIn(SystemClock.elapsedRealtime() - startedAt)
        // As the real recorder: nothing captured, nothing to stop.
        if (frames == 0) throw RuntimeException("stop failed: no audio was recorded")
        val path = ReflectionHelpers.getField<String?>(real, "mPath") ?: return
        File(path).writeBytes(wav.copy(frames))
    }

    @Implementation
    fun release() {
        sound = null
    }
}

/** A 16-bit PCM WAV file: its format and its samples. */
class Wav(private val format: ByteArray, private val data: ByteArray) {
    private val fmt = ByteBuffer.wrap(format).order(ByteOrder.LITTLE_ENDIAN)
    private val channels = fmt.getShort(2).toInt()
    private val rate = fmt.getInt(4)
    private val frameSize = channels * 2
    val frames = data.size / frameSize

    fun framesIn(millis: Long): Int = (millis * rate / 1000).toInt()

    fun sample(frame: Int): Short = ByteBuffer.wrap(data, frame * frameSize, 2).order(ByteOrder.LITTLE_ENDIAN).short

    /** The first [count] frames as a WAV file, silence after the end of the sound. */
    fun copy(count: Int): ByteArray {
        val pcm = data.copyOf(count * frameSize)
        val out = ByteArrayOutputStream()
        val header = ByteBuffer.allocate(12 + 8 + format.size + 8).order(ByteOrder.LITTLE_ENDIAN)
        header.put("RIFF".toByteArray()).putInt(4 + 8 + format.size + 8 + pcm.size).put("WAVE".toByteArray())
        header.put("fmt ".toByteArray()).putInt(format.size).put(format)
        header.put("data".toByteArray()).putInt(pcm.size)
        out.write(header.array())
        out.write(pcm)
        return out.toByteArray()
    }

    companion object {
        fun read(file: File): Wav {
            val bytes = ByteBuffer.wrap(file.readBytes()).order(ByteOrder.LITTLE_ENDIAN)
            require(bytes.remaining() > 12 && String(bytes.array(), 0, 4) == "RIFF" && String(bytes.array(), 8, 4) == "WAVE") { "$file is not a WAV file" }
            var at = 12
            var format: ByteArray? = null
            while (at + 8 <= bytes.limit()) {
                val id = String(bytes.array(), at, 4)
                val size = minOf(bytes.getInt(at + 4), bytes.limit() - at - 8)
                val body = bytes.array().copyOfRange(at + 8, at + 8 + size)
                if (id == "fmt ") format = body
                if (id == "data") {
                    val fmt = format ?: break
                    require(ByteBuffer.wrap(fmt).order(ByteOrder.LITTLE_ENDIAN).let { it.getShort(0).toInt() == 1 && it.getShort(14).toInt() == 16 }) { "$file is not 16-bit PCM" }
                    return Wav(fmt, body)
                }
                at += 8 + size + (size and 1)
            }
            throw IllegalArgumentException("$file has no sound")
        }
    }
}
