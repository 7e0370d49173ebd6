package app.datastore

import app.preferences.core.MutablePrefs
import app.preferences.core.PrefsSerializer
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicBoolean

open class FileReadScope(@JvmField public val file: File) : AcceptedFactSerializer {
  @JvmField val closed = AtomicBoolean(false)

  override suspend fun readData(): MutablePrefs {
    // Reads after close() throw IllegalStateException; closing never interrupts a read already
    // running.
    check(!closed.get()) { "This scope has already been closed." }

    return try {
      FileInputStream(file).use { stream -> PrefsSerializer.readFrom(stream) }
    } catch (ex: FileNotFoundException) {
      // The file may have been created after the first attempt failed; otherwise fall back to an empty value.
      if (file.exists()) {
        FileInputStream(file).use { stream -> PrefsSerializer.readFrom(stream) }
      } else {
        // A still-missing file reads as empty preferences; any other exception from reading
        // propagates.
        MutablePrefs(true)
      }
    }
  }

  final override fun close() = closed.set(true)
}
