/*
 * Wraps one of two deferred suspend tasks behind a single run() call, chosen by which public
 * constructor built the object. The detector form builds a DocumentPipeline from the detector's
 * backend and passes the image, category set, name, image flag and callback to
 * processMessageAsync, returning that call's result. The tracker form records the key with the
 * tracker, then calls the done and close callbacks in that order only while the session's scope is
 * active, and returns Unit.
 */
package app.documents

import android.graphics.Bitmap
import detection.FaceDetector
import keys.TrackedKey
import kotlinx.coroutines.isActive
import pipeline.DocumentPipeline
import session.ScanSession
import app.screens2.KeyedOnceTracker

/**
 * The slots are untyped and their meaning depends on variant; run() casts them back, so each slot
 * must hold what its constructor put there.
 */
class DocumentScanAction private constructor(
    private val variant: Int,
    private val isImage: Boolean,
    private val source: Any,
    private val File: Any?,
    private val options: Any?,
    private val gate: Any?,
    private val events: Any?,
) {
    /**
     * Variant 1: the slots hold tracker, key, session, onDone and onClose.
     */
    constructor(
        tracker: KeyedOnceTracker,
        key: TrackedKey,
        isImage: Boolean,
        session: ScanSession,
        onDone: () -> Unit,
        onClose: () -> Unit,
    ) : this(1, isImage, tracker, key, session, onDone, onClose)

    /**
     * Variant 0: the slots hold detector, image, categories, name and callback.
     */
    constructor(
        detector: FaceDetector,
        image: Bitmap,
        categories: Set<String>,
        name: String,
        isImage: Boolean,
        callback: suspend (Any?) -> Unit,
    ) : this(0, isImage, detector, image, categories, name, callback)

    @Suppress("UNCHECKED_CAST")
    suspend fun run(): Any? {
        return when (variant) {
            0 -> {
                val pipeline = DocumentPipeline(
                    1,
                    ScanLabel.REDACT,
                    (source as FaceDetector).backend as ScanBackend,
                )

                pipeline.processMessageAsync(
                    File as Bitmap,
                    options as Set<String>,
                    gate as String,
                    isImage,
                    events as suspend (Any?) -> Unit,
                )
            }
            else -> {
                val tracker = source as KeyedOnceTracker
                // The key is tracked even when the session has already ended; only the callbacks
                // are skipped.
                tracker.track(File as TrackedKey, isImage)
                // The follow-up callbacks only run while the session is still alive.
                if ((options as ScanSession).scope.isActive) {
                    (gate as () -> Unit)()
                    (events as () -> Unit)()
                }
                Unit
            }
        }
    }
}
