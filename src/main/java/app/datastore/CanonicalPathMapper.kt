package app.datastore

import java.io.File

internal class CanonicalPathMapper : (File) -> CanonicalPath {
  override fun invoke(file: File): CanonicalPath {
    // Returns the absolute form of this abstract pathname.
    val path = file.canonicalFile.absolutePath
    return CanonicalPath(path)
  }

  companion object {
    @JvmField val INSTANCE = CanonicalPathMapper()
  }
}
