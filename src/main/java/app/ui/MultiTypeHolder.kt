/*
 * Keeps two untyped value slots whose roles are set by an integer kind, and implements several
 * interfaces and helper methods that each cast the slots to the types their kind expects. Each
 * specialised constructor fills the slots for one kind, such as messenger wrappers, registries of
 * maps, a cross-process file lock, a saved-state registry, an installation file store, or an OCR
 * engine paired with an uploader. In the document path, processMessageAsync calls decodeMessage to
 * decode, recognize and paint over sensitive regions, then filters, encodes and uploads the
 * result, turning every ending into an UploadOutcome. A method called on a holder of the wrong
 * kind fails with a ClassCastException as soon as a slot is cast.
 */
package app.ui

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.IBinder
import android.os.Messenger
import android.os.Parcel
import android.os.RemoteException
import android.text.Spannable
import android.text.SpannableString
import android.util.Log
import android.view.WindowInsetsAnimation
import app.documents.Allowed
import app.documents.ConsentRequired
import app.documents.Declined
import app.documents.DocumentUploader
import app.documents.FilterResult
import app.documents.Forbidden
import app.documents.MaskSummary
import app.documents.MaskingProgress
import app.documents.NotUploaded
import app.documents.OcrEngine
import app.documents.OcrPage
import app.documents.PrepareFailure
import app.documents.PreparedDocument
import app.documents.Prohibited
import app.documents.Refused
import app.documents.Sensitive
import app.documents.SensitiveFound
import app.documents.SensitiveScanner
import app.documents.TermFilter
import app.documents.UploadFailed
import app.documents.UploadOutcome
import app.documents.UploadStarted
import app.documents.UploadStatus
import app.documents.Uploaded
import app.network.ApiException
import app.network.UuidFormat
import app.ocr.OcrText
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.nio.charset.StandardCharsets
import java.security.GeneralSecurityException
import java.util.Objects
import java.util.UUID
import java.util.concurrent.CancellationException
import app.codec.u5_2
import app.codec.u6
import app.agent.jc_2
import org.json.JSONException
import org.json.JSONObject

// ═══════════════════════════════════════════════════════════════════════════════════
// Consolidated 2-field classes
// ═══════════════════════════════════════════════════════════════════════════════════

// [kind] selects which role the two value slots play.
class MultiTypeHolder : d1.g_2, s2.q1_2, k7.i, g5.q_2, h1.k0_2, h3.d_2, s8.a_2 {

    /**
     * Fixed at construction. Only toString and two constructors branch on it; other methods rely
     * on the caller having chosen a holder of the right kind.
     */
    @JvmField
    val kind: Int

    /**
     * First slot, typed by kind. animateBy, f and getInstallationFile may also assign it after
     * construction.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second slot, typed by kind. registerAutoRecreate, animateBy and resetState may replace it
     * after construction.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Stores both slots as given without checks, so the caller must pass the types that kind's
     * methods cast to. acquireFileLock uses it with kind 3 to hold the channel and the lock.
     */
    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Kind 27 keeps the string in secondary and g in primary. details is accepted but not stored.
     */
    constructor(h: String?, g: b7.b_2?, details: j7.d_2?) {
        this.kind = 27
        this.secondary = h
        this.primary = g
    }

    /**
     * Kind 11 pairs the callback with a flag object that starts at 0, which cancel flips so the
     * callback runs once.
     */
    constructor(callback: CancelCallback?) {
        kind = 11
        primary = callback
        secondary = o1.a_2(0)
    }

    /**
     * Kind 21 wraps the binder according to its interface descriptor. The platform IMessenger
     * descriptor yields a Messenger in primary, and the compat descriptor yields an h7.g_2 in
     * secondary, so exactly one slot is non-null. Any other descriptor, null included, is logged
     * and rejected with RemoteException.
     */
    @Throws(RemoteException::class)
    constructor(binder: IBinder) {
        kind = 21
        val descriptor: String? = binder.interfaceDescriptor
        if (Objects.equals(descriptor, "android.os.IMessenger")) {
            primary = Messenger(binder)
            secondary = null
        } else if (Objects.equals(
                descriptor,
                "com.google.android.gms.iid.IMessengerCompat"
            )
        ) {
            secondary = h7.g_2(binder)
            primary = null
        } else {
            Log.w("MessengerIpcClient", "Invalid interface descriptor: $descriptor")
            throw RemoteException()
        }
    }

    /**
     * Every kind stores obj in primary. Kind 5 also builds a nested kind-4 holder over the same
     * obj in secondary; that nested call takes the else branch.
     */
    constructor(obj: e6.a_2?, kind: Int) {
        this.kind = kind
        when (kind) {
            5 -> {
                primary = obj
                secondary = MultiTypeHolder(obj, 4)
            }
            else -> {
                primary = obj
            }
        }
    }

    /**
     * Creates fresh containers for the listed kinds. Any other kind leaves both slots null.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // Kind 6 starts with two empty maps, the same shape the registry copy constructor
            // builds. registerConstructor uses primary and registerWrapper uses secondary.
            6 -> {
                primary = HashMap<Any?, Any?>()
                secondary = HashMap<Any?, Any?>()
            }
            10 -> {
                primary = p.h0_2()
                secondary = p.h0_2()
            }
            // Kind 13 fills only secondary, with 0.0f as the start value, and leaves primary null.
            13 -> {
                val converter = s.d_2.k
                val initial = 0.0f
                secondary = s.k_2(
                    converter,
                    initial,
                    converter.a.d(initial) as s.p_2,
                    Long.MIN_VALUE,
                    Long.MIN_VALUE,
                    false
                )
            }
            26 -> {
                primary = ma.a_2(14)
                secondary = p.s_2(16)
            }
            // Kind 28 uses a plain Any in primary as the lock object. setOrRemoveValue and
            // getOrCreateUuid synchronize on it while they touch the map in secondary.
            28 -> {
                secondary = HashMap<Any?, Any?>()
                primary = Any()
            }
            else -> {}
        }
    }

    /**
     * Copies the registry's two maps, so later register calls on this holder leave registry.a and
     * registry.b unchanged.
     */
    constructor(registry: c9.p_2) {
        kind = 6
        primary = HashMap<Any?, Any?>(registry.a)
        secondary = HashMap<Any?, Any?>(registry.b)
    }

    /**
     * Kind 7 keeps the app handle in secondary and leaves primary null until getInstallationFile
     * fills it.
     */
    constructor(h: l9.g_2?) {
        kind = 7
        secondary = h
    }

    /**
     * Kind 12 keeps the factory in primary and a count table in secondary. d clears and refills
     * that table on each call.
     */
    constructor(g: e0.x_2?) {
        kind = 12
        primary = g
        secondary = p.c0_2()
    }

    /**
     * Kind 20 converts both bounds with a4.d_2.d, and toString prints them as lower and upper.
     */
    constructor(bounds: WindowInsetsAnimation.Bounds) {
        kind = 20
        primary = a4.d_2.d(bounds.lowerBound)
        secondary = a4.d_2.d(bounds.upperBound)
    }

    /**
     * Kind 25 keeps the field in primary and attaches the new watcher in secondary as its
     * text-changed listener. It then installs one shared editable factory on the field.
     */
    constructor(editText: l.m_2) {
        kind = 25
        primary = editText
        val watcher = i5.i(editText)
        secondary = watcher
        editText.addTextChangedListener(watcher)
        // The outer check skips locking once the factory exists. The check inside the lock stops
        // two threads that both saw null from each creating a factory.
        if (i5.a_2.b == null) {
            synchronized(i5.a_2.a) {
                if (i5.a_2.b == null) {
                    val factory = i5.a_2()
                    // Looks up the platform DynamicLayout change-watcher class without
                    // initializing it. Any failure is swallowed, leaving i5.a_2.c unassigned here,
                    // and the factory is still published.
                    try {
                        i5.a_2.c = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher",
                            false,
                            i5.a_2::class.java.classLoader
                        )
                    } catch (e1: Throwable) {
                    }
                    i5.a_2.b = factory
                }
            }
        }
        // The field receives the shared factory whether or not the class lookup succeeded.
        editText.setEditableFactory(i5.a_2.b)
    }

    /**
     * Kind 0 keeps the source in secondary and a SourceView built from it in primary.
     */
    constructor(source: Source?) {
        kind = 0
        secondary = source
        primary = SourceView(source)
    }

    companion object {
        /**
         * Copies every field of the prepared document into an outcome and adds the given status
         * and filter result. check defaults to null for callers that ran no term filter.
         */
        @JvmStatic
        fun toOutcome(
            prepared: PreparedDocument,
            status: UploadStatus,
            check: FilterResult? = null
        ): UploadOutcome {
            val failure = prepared.failure
            return UploadOutcome(
                status,
                failure,
                prepared.label,
                prepared.summary,
                prepared.summaries,
                prepared.regions,
                prepared.width,
                prepared.height,
                check,
                prepared.residual
            )
        }

        /**
         * Builds a failed document with no image and empty text. It keeps the label, the
         * summaries, the regions found so far and the page size, so the outcome still reports what
         * was masked. toList copies the lists, so decodeMessage's later additions do not reach the
         * result.
         */
        @JvmStatic
        fun failedPreparation(
            label: String?,
            summary: MaskSummary?,
            summaries: List<MaskSummary>,
            regions: ArrayList<Any?>,
            page: OcrPage,
            failure: PrepareFailure?,
            residual: Int
        ): PreparedDocument {
            return PreparedDocument(
                null,
                "",
                failure,
                label,
                summary,
                summaries.toList(),
                regions.toList(),
                page.width,
                page.height,
                residual
            )
        }

        /**
         * Opens the lock file under filesDir and blocks in channel.lock() until this process holds
         * the lock. On success the channel and lock go into a kind-3 holder, and releaseFileLock
         * on that holder undoes both.
         */
        @JvmStatic
        fun acquireFileLock(context: Context): MultiTypeHolder? {
            var channel: FileChannel? = null
            var lock: FileLock? = null
            // The try returns directly on success. Each catch only yields its error, so the shared
            // cleanup below runs once. OverlappingFileLockException covers a lock this JVM already
            // holds, and Error is caught too.
            val failure: Throwable = try {
                channel = RandomAccessFile(File(context.filesDir, "generatefid.lock"), "rw").channel
                lock = channel.lock()
                return MultiTypeHolder(3, channel, lock)
            } catch (e: IOException) {
                e
            } catch (e: Error) {
                e
            } catch (e: OverlappingFileLockException) {
                e
            }
            Log.e(
                "CrossProcessLock",
                "encountered error while creating and acquiring the lock, ignoring",
                failure
            )
            // Releases whatever was obtained before the failure and ignores IO errors from that
            // cleanup. A null result tells the caller that no lock is held.
            if (lock != null) {
                try {
                    lock.release()
                } catch (e3: IOException) {
                }
            }
            if (channel != null) {
                try {
                    channel.close()
                } catch (e3: IOException) {
                }
            }
            return null
        }
    }

    /**
     * Keys primary's map by an index built from constructor.a and d9.f_2. Registering the same or
     * an equal constructor again does nothing, and equality is checked in both directions. A
     * non-equal one under the same key throws, so the first registration stays.
     */
    @Throws(GeneralSecurityException::class)
    fun registerConstructor(constructor: c9.n_2) {
        val g = primary as HashMap<Any?, Any?>
        val index = c9.o_2(constructor.a, d9.f_2::class.java)
        if (g.containsKey(index)) {
            val existing = g[index] as c9.n_2
            if (existing != constructor || constructor != existing) {
                throw GeneralSecurityException(
                    "Attempt to register non-equal PrimitiveConstructor object for already existing object of type: $index"
                )
            }
            return
        }
        g[index] = constructor
    }

    /**
     * Applies the same first-wins rule as registerConstructor to secondary's map, keyed by
     * wrapper.c(). A null wrapper throws NullPointerException before any lookup.
     */
    @Throws(GeneralSecurityException::class)
    fun registerWrapper(wrapper: v8.m_2?) {
        val h = secondary as HashMap<Any?, Any?>
        if (wrapper == null) {
            throw NullPointerException("wrapper must be non-null")
        }
        val c1 = wrapper.c()
        if (h.containsKey(c1)) {
            val existing = h[c1] as v8.m_2
            if (existing != wrapper || wrapper != existing) {
                throw GeneralSecurityException(
                    "Attempt to register non-equal PrimitiveWrapper object or input class object for already existing object of type$c1"
                )
            }
            return
        }
        h[c1] = wrapper
    }

    /**
     * Adds the provider under the registry's lock. A key that is already present throws, so each
     * key holds one provider.
     */
    fun registerSavedStateProvider(key: String?, provider: c6.d_2) {
        val g = primary as e6.a_2
        synchronized(g.c) {
            if (g.d.containsKey(key)) {
                throw IllegalArgumentException("SavedStateProvider with the given key is already registered")
            }
            g.d.put(key, provider)
        }
    }

    /**
     * Releases the lock before closing its channel, the reverse of acquisition. An IO error is
     * logged and ignored, and if release throws the close is skipped.
     */
    fun releaseFileLock() {
        try {
            (secondary as FileLock).release()
            (primary as FileChannel).close()
        } catch (e1: IOException) {
            android.util.Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e1)
        }
    }

    /**
     * Throws when the registry's h flag is false. It creates the recreator in secondary on first
     * use and reuses it afterwards. The class needs a no-argument constructor, checked before its
     * name is added, or IllegalArgumentException is thrown.
     */
    fun registerAutoRecreate() {
        if (!(primary as e6.a_2).h) {
            throw IllegalStateException("Can not perform this action after onSaveInstanceState")
        }
        val h = secondary as c6.a_2?
        secondary = h ?: c6.a_2(this)
        try {
            androidx.lifecycle.l_2::class.java.getDeclaredConstructor()
        } catch (e1: NoSuchMethodException) {
            throw IllegalArgumentException(
                "Class " + androidx.lifecycle.l_2::class.java.simpleName +
                    " must have default constructor in order to be automatically recreated",
                e1
            )
        }
        val recreator = secondary as c6.a_2?
        if (recreator != null) {
            recreator.a.add(androidx.lifecycle.l_2::class.java.name)
        }
    }

    /**
     * Prepares the document, reports progress, applies the term filter to letters, then encodes
     * and uploads. Every ending returns an outcome rather than throwing, except cancellation.
     */
    suspend fun processMessageAsync(
        source: Any?,
        terms: Set<String>,
        documentType: String,
        confirmed: Boolean,
        onProgress: (suspend (Any) -> Unit)?
    ): UploadOutcome {
        val prepared = decodeMessage(source)
        val image = prepared.image
        val summaries = prepared.summaries
        // A preparation failure or a missing image ends here as NotUploaded, carrying the failure
        // reason.
        if (prepared.failure != null || image == null) {
            return toOutcome(prepared, NotUploaded)
        }
        val text = prepared.text
        // summary is non-null whenever decodeMessage returns an image, because the no-text path
        // returns before any image is kept.
        val summary = prepared.summary!!
        if (onProgress != null) {
            // Sums masks over all passes. For example, summaries (3,1,0) and (0,2,1) give 7, with
            // flagged true because one pass has 2 flagged masks.
            var total = 0
            for (item in summaries) {
                total += item.textMasks + item.flaggedMasks + item.otherMasks
            }
            onProgress(MaskingProgress(total, summaries.any { it.flaggedMasks > 0 }))
        }
        // Only the letter type goes through the term filter. Every other type leaves check null.
        val check: FilterResult?
        if (documentType == "letter") {
            val verdict = TermFilter.check(text, terms)
            // Declined and Forbidden stop before upload. Sensitive stops only without
            // confirmation; when confirmed it continues like Allowed, and the verdict is kept in
            // the outcome.
            when (verdict) {
                is Allowed -> {}
                is Declined -> return toOutcome(prepared, Refused(verdict.reason), verdict)
                Forbidden -> return toOutcome(prepared, Prohibited, verdict)
                Sensitive -> if (!confirmed) {
                    return toOutcome(prepared, ConsentRequired, verdict)
                }
            }
            check = verdict
        } else {
            check = null
        }
        // A null from encode becomes NotUploaded with ENCODE_FAILED. The outcome is built by hand
        // because the prepared document has no failure of its own.
        val data = (primary as OcrEngine).encode(image)
        if (data == null) {
            return UploadOutcome(
                NotUploaded,
                PrepareFailure.ENCODE_FAILED,
                prepared.label,
                prepared.summary,
                prepared.summaries,
                prepared.regions,
                prepared.width,
                prepared.height,
                check,
                prepared.residual
            )
        }
        if (onProgress != null) {
            onProgress(UploadStarted)
        }
        try {
            val uploader = secondary as DocumentUploader
            // Media uploads send empty text. Other types send the recognized text along with the
            // mask summary header.
            val receipt = uploader.upload(
                data,
                summary.toHeader(),
                if (documentType == "media") "" else text
            )
            return toOutcome(prepared, Uploaded(receipt.id), check)
        } catch (e: CancellationException) {
            // Cancellation must reach the caller instead of being reported as a failed upload.
            throw e
        } catch (e: Exception) {
            // Any other exception becomes UploadFailed, using ApiException.detail when available
            // and a generic message otherwise.
            val message = (e as? ApiException)?.detail ?: "The upload did not finish."
            return toOutcome(prepared, UploadFailed(message), check)
        }
    }

    /**
     * Decodes the source, finds sensitive regions through OCR and paints over them, then
     * recognizes and scans again until a scan is clean. It returns an image only when no residual
     * sensitive text remains.
     */
    suspend fun decodeMessage(source: Any?): PreparedDocument {
        val engine = primary as OcrEngine
        val none = emptyList<MaskSummary>()
        // Sources measuring under 1000 stop before decoding. For example, 999 gives TOO_SMALL
        // while 1000 continues.
        if (engine.measure(source) < 1000) {
            return PreparedDocument(null, "", PrepareFailure.TOO_SMALL, null, null, none, none, 0, 0, 0)
        }
        var image: Any = engine.decode(source)
            ?: return PreparedDocument(null, "", PrepareFailure.NOT_DECODED, null, null, none, none, 0, 0, 0)
        // page holds the first recognition. Its width and height go into every result, even after
        // painting.
        val page = engine.recognize(image)
        val firstScan = SensitiveScanner.scan(page)
        // A null summary from the first scan means no text was recognized. That ends with NO_TEXT
        // and the text_unavailable label.
        val summary = firstScan.summary()
            ?: return PreparedDocument(
                null, "", PrepareFailure.NO_TEXT, "text_unavailable", null, none, none, 0, 0, 0
            )
        // The label comes from the first scan only, so a document stays redacted even when later
        // passes are clean.
        val label = if (firstScan is SensitiveFound) "redacted" else "clean"
        val summaries = arrayListOf(summary)
        val regions = ArrayList<Any?>()
        // Paints the first scan's regions. A failed paint returns PAINT_FAILED with residual 0 and
        // keeps the summary.
        if (firstScan is SensitiveFound) {
            val found = firstScan.regions
            image = engine.paintOver(image, found)
                ?: return failedPreparation(label, summary, summaries, regions, page, PrepareFailure.PAINT_FAILED, 0)
            regions.addAll(found)
        }
        // Recognizes the painted image, so the loop scans the result of painting rather than the
        // original.
        var current = engine.recognize(image)
        var pass = 0
        // Re-scan after each painting pass; give up after two extra passes.
        while (true) {
            val scan = SensitiveScanner.scan(current)
            // A clean scan can still fail when countResidual finds leftovers in the text, giving
            // RESIDUAL with that count. Otherwise the painted image and its text are returned with
            // residual 0.
            if (scan !is SensitiveFound) {
                val text = OcrText.of(current)
                val residual = SensitiveScanner.countResidual(text)
                if (residual > 0) {
                    return failedPreparation(label, summary, summaries, regions, page, PrepareFailure.RESIDUAL, residual)
                }
                return PreparedDocument(
                    image,
                    text,
                    null,
                    label,
                    summary,
                    summaries.toList(),
                    regions.toList(),
                    page.width,
                    page.height,
                    0
                )
            }
            // Dirty scans at pass 0 and pass 1 are painted. A dirty scan at pass 2 returns
            // RESIDUAL with the count from the current text, so there are at most three paint
            // rounds in total.
            if (pass >= 2) {
                return failedPreparation(
                    label,
                    summary,
                    summaries,
                    regions,
                    page,
                    PrepareFailure.RESIDUAL,
                    SensitiveScanner.countResidual(OcrText.of(current))
                )
            }
            val found = scan.regions
            // Each extra pass adds its own summary, and processMessageAsync totals these for
            // progress.
            summaries.add(scan.passSummary)
            image = engine.paintOver(image, found)
                ?: return failedPreparation(label, summary, summaries, regions, page, PrepareFailure.PAINT_FAILED, 0)
            regions.addAll(found)
            current = engine.recognize(image)
            pass++
        }
    }

    /**
     * Locks on primary, as getOrCreateUuid does, so changes to secondary's map are serialized. A
     * null value removes the key.
     */
    fun setOrRemoveValue(key: String?, value: String?) {
        synchronized(primary!!) {
            if (value == null) {
                (secondary as HashMap<String?, String?>).remove(key)
            } else {
                (secondary as HashMap<String?, String?>)[key] = value
            }
        }
    }

    /**
     * Calls c(null) on the job in primary when there is one, then puts a fresh animation starting
     * at 0.0f in secondary.
     */
    fun resetState() {
        val job = primary as zb.z_2?
        job?.c(null)
        secondary = s.k_2(s.d_2.k, 0.0f, null, 60)
    }

    /**
     * Returns without change when f is at or below the threshold from density.u. Otherwise it
     * reads the current value, calls c(null) on the old job, updates or replaces the animation,
     * and stores a job launched in scope in primary.
     */
    fun animateBy(f: Float, density: r3.c_2, scope: zb.u_2) {
        if (f <= density.u(e0.n0_2.a)) return
        // The current state is captured here and restored in finally, so it comes back even if a
        // cast inside the try throws.
        val snapshot = s1.p_2.e()
        val readObserver = snapshot?.e()
        val previous = s1.p_2.h(snapshot)
        try {
            val floatValue = ((secondary as s.k_2).g.value as Number).toFloat()
            val job = primary as zb.z_2?
            job?.c(null)
            val animation = secondary as s.k_2
            // When k is true the running animation gets the current value minus f, for example 10
            // and 4 give 6. When k is false a new animation starts at -f.
            if (animation.k) {
                secondary = s.d_2.l(animation, floatValue - f, 0.0f, 30)
            } else {
                secondary = s.k_2(s.d_2.k, -f, null, 60)
            }
            primary = zb.w_2.q(scope, null, null, d0.x_2(this, null, 1), 3)
        } finally {
            s1.p_2.k(snapshot, previous, readObserver)
        }
    }

    /**
     * Removes the key's entry from secondary's map. A removed value that is not a p.d0_2, or one
     * with b_3 above 0, throws, so only an absent key or an empty entry passes. The removal
     * happens either way.
     */
    fun validateMultiValue(key: d1.y0_2?) {
        val removed = (secondary as p.h0_2).g(key)
        if (removed != null) {
            if (removed !is p.d0_2) {
                throw ClassCastException()
            }
            val content = removed.a
            if (removed.b_3 > 0) {
                content[0] ?: throw NullPointerException(
                    "null cannot be cast to non-null type V of androidx.compose.runtime.collection.MultiValueMap"
                )
                throw ClassCastException()
            }
        }
    }

    /**
     * Returns the spannable that f created, or null before f has added a span.
     */
    override fun a(): Any? {
        return primary as g5.b0_2?
    }

    /**
     * Sets the request's k to this app's version code, then sends the request and options to the
     * service in one transaction. The callback binder is built from messaging and the completion
     * source.
     */
    override fun accept(client: Any?, completion: Any?) {
        val messaging = primary as f8.e_2
        val source = completion as s8.h_2
        val gmsClient = client as f8.b_2
        val callback = f8.d_2(messaging, source)
        val context = messaging.a
        var versionCode = 0
        // An unknown package leaves versionCode at 0 instead of failing.
        try {
            val wrapper = v7.b_2.a(context)
            val packageName = context.packageName
            versionCode = wrapper.a.packageManager.getPackageInfo(packageName, 0).versionCode
        } catch (e1: PackageManager.NameNotFoundException) {
        }
        val request = secondary as h7.b_2
        request.k = versionCode
        val service = gmsClient.i() as f8.c_2
        val options = j7.f_2(j7.g_2(-1, -1, 0, true), true)
        options.h = false
        // Writes in the order the service reads: interface token, callback binder, then a 1 before
        // each parcelable.
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken("com.google.android.gms.cloudmessaging.internal.ICloudMessagingService")
        parcel.writeStrongBinder(callback)
        parcel.writeInt(1)
        request.writeToParcel(parcel, 0)
        parcel.writeInt(1)
        options.writeToParcel(parcel, 0)
        val reply = Parcel.obtain()
        // readException rethrows an exception the service wrote into the reply. Both parcels are
        // recycled in finally, whatever the outcome.
        try {
            service.a.transact(1, parcel, reply, 0)
            reply.readException()
        } finally {
            parcel.recycle()
            reply.recycle()
        }
    }

    /**
     * Repeats m from the index until the char at the result is not whitespace. A -1 from m ends
     * the search with -1.
     */
    override fun b(i1: Int): Int {
        var idx = i1
        do {
            idx = (secondary as h3.e_2).m(idx)
            if (idx == -1) {
                return -1
            }
        } while (Character.isWhitespace((primary as CharSequence)[idx]))

        return idx
    }

    /**
     * Works like b but uses j and tests the char before the result.
     */
    override fun c(i1: Int): Int {
        var idx = i1
        do {
            idx = (secondary as h3.e_2).j(idx)
            if (idx == -1) {
                return -1
            }
        } while (Character.isWhitespace((primary as CharSequence)[idx - 1]))

        return idx
    }

    override fun cancel() {
        // compareAndSet(0, 1) sets the flag once. onCancel runs only on the first call.
        if ((secondary as o1.a_2).compareAndSet(0, 1)) {
            (primary as CancelCallback).onCancel()
        }
    }

    /**
     * Counts slots per content type in secondary, cleared at the start of each call. It walks the
     * set from e through links, and removes from slotIds any slot whose type already has seven
     * kept.
     */
    override fun d(slotIds: p.u0) {
        val counts = secondary as p.c0_2
        counts.a()
        val set = slotIds.g as p.e0_2
        val elements = set.b
        val links = set.c
        var index = set.e
        while (index != Int.MAX_VALUE) {
            // Reads the next index from bits 31 to 61 of the link word before this slot may be
            // removed. Int.MAX_VALUE ends the walk.
            val next = (links[index] shr 31 and 0x7fffffffL).toInt()
            val slotId = elements[index]
            val contentType = (primary as e0.x_2).b(slotId)
            val found = counts.d(contentType)
            // An absent type counts as 0, so the first slot of a type stores a count of 1.
            var count = if (found >= 0) counts.c[found] else 0
            // At most seven slots of one content type are kept for reuse.
            if (count == 7) {
                slotIds.remove(slotId)
            } else {
                count++
                counts.g(count, contentType)
            }
            index = next
        }
    }

    /**
     * Returns primary's list, prefixed with jc_2.a's result when the state's v is non-negative. A
     * negative v returns primary's list alone.
     */
    override fun e(integer: Int?): List<Any?> {
        val list = (primary as h1.k0_2).e(null)
        val state = secondary as g1.k_2
        val v1 = state.v
        if (v1 < 0) {
            return list
        }
        return jc_2.a(state, integer, v1, state.E(state.b, v1)) + list
    }

    /**
     * Returns true without a span when y.c has the 4 bit set. Otherwise it wraps the text once,
     * reusing it if already Spannable, and sets a span from start to end with flags 33. It always
     * returns true.
     */
    override fun f(sequence: CharSequence?, start: Int, end: Int, y: g5.y_2): Boolean {
        if ((y.c and 4) > 0) {
            return true
        }
        if (this.primary == null) {
            this.primary = g5.b0_2(if (sequence is Spannable) sequence else SpannableString(sequence))
        }
        val span = g5.z_2(y)
        (this.primary as g5.b0_2).setSpan(span, start, end, 33)
        return true
    }

    override fun g(): Boolean {
        return (primary as h1.k0_2).g()
    }

    /**
     * Two items match when the factory gives them equal b values, null included.
     */
    override fun h(o: Any?, o2: Any?): Boolean {
        val factory = primary as e0.x_2
        return factory.b(o) == factory.b(o2)
    }

    /**
     * Uses j like c but checks the char at the result. Reaching the end of primary counts as not
     * found.
     */
    override fun i(i1: Int): Int {
        var idx = i1
        val g = primary as CharSequence
        do {
            idx = (secondary as h3.e_2).j(idx)
            if (idx == -1 || idx == g.length) {
                return -1
            }
        } while (Character.isWhitespace(g[idx]))

        return idx
    }

    /**
     * Uses m and checks the char before the result. Index 0 counts as not found, since no char
     * precedes it.
     */
    override fun j(i1: Int): Int {
        var idx = i1
        do {
            idx = (secondary as h3.e_2).m(idx)
            if (idx == -1 || idx == 0) {
                return -1
            }
        } while (Character.isWhitespace((primary as CharSequence)[idx - 1]))

        return idx
    }

    /**
     * Returns the task unchanged when j() is false or its bundle lacks the messenger key.
     * Otherwise it sends data again through rpc and returns a new task given to the send's
     * listener.
     */
    override fun l(task: s8.n_2): Any? {
        val rpc = primary as h7.c_2
        val data = secondary as Bundle?
        if (!task.j()) {
            return task
        }
        val bundle = task.h() as Bundle?
        if (bundle != null && bundle.containsKey("google.messenger")) {
            val sent = rpc.b(data)
            val next = s8.n_2()
            val listener = s8.k_2(h7.e_2.g, ma.a_2.g, next)
            sent.b.d(listener)
            sent.p()
            return next
        }
        return task
    }

    /**
     * Works only after restore has set g.g. It returns and removes the key's bundle, and clears
     * the restored map once empty so later calls return null.
     */
    fun consumeRestoredState(key: String): Bundle? {
        val g = primary as e6.a_2
        if (!g.g) {
            throw IllegalStateException(
                "You can 'consumeRestoredStateForKey' only after the corresponding component has moved to the 'CREATED' state"
            )
        }
        val f = g.f ?: return null
        val bundle = if (f.containsKey(key)) k8.g0_2.b(key, f) else null
        f.remove(key)
        if (f.isEmpty) {
            g.f = null
        }
        return bundle
    }

    /**
     * Lazily picks the file in the no-backup directory, named with the app's d() value. If only
     * the older filesDir copy exists, it is renamed into place. The double check on primary
     * computes the path once.
     */
    fun getInstallationFile(): File {
        if (primary == null) {
            synchronized(this) {
                if (primary == null) {
                    val fileName = "PersistedInstallation." + (secondary as l9.g_2).d() + ".json"
                    val app = secondary as l9.g_2
                    app.a()
                    val file = File(app.a.noBackupFilesDir, fileName)
                    primary = file
                    // primary is set before the rename, so later calls return the no-backup path
                    // even when this call returns legacyFile after a failed rename.
                    if (file.exists()) {
                        return primary as File
                    }
                    val app2 = secondary as l9.g_2
                    app2.a()
                    val legacyFile = File(app2.a.filesDir, fileName)
                    if (legacyFile.exists() && !legacyFile.renameTo(primary as File)) {
                        Log.e(
                            "PersistedInstallation",
                            "Unable to move the file from back up to non back up directory",
                            IOException("Unable to move the file from back up to non back up directory")
                        )
                        return legacyFile
                    }
                }
            }
        }

        return primary as File
    }

    /**
     * Searches linearly under the registry lock. A key whose provider is null counts as absent.
     */
    fun getSavedStateProvider(key: String?): c6.d_2? {
        val g = primary as e6.a_2
        synchronized(g.c) {
            for (entry in g.d.entries) {
                val entryKey = entry.key as String?
                val provider = entry.value as c6.d_2?
                if (entryKey == key && provider != null) {
                    return provider
                }
            }
            return null
        }
    }

    /**
     * Writes the entry as JSON to a temp file in filesDir, then renames it onto the installation
     * file instead of writing it in place. JSON and IO errors are caught and dropped, so callers
     * see no failure.
     */
    fun writePersistedInstallation(entry: ca.b_2) {
        try {
            val json = JSONObject()
            json.put("Fid", entry.a)
            json.put("Status", e5.h_2.b(entry.b_3))
            json.put("AuthToken", entry.c)
            json.put("RefreshToken", entry.d)
            json.put("TokenCreationEpochInSecs", entry.f)
            json.put("ExpiresInSecs", entry.e)
            json.put("FisError", entry.g)
            val app = secondary as l9.g_2
            app.a()
            val createTempFile: File = File.createTempFile("PersistedInstallation", "tmp", app.a.filesDir)
            val fileOutputStream: FileOutputStream = FileOutputStream(createTempFile)
            try {
                fileOutputStream.use { it.write(json.toString().toByteArray(StandardCharsets.UTF_8)) }
            } catch (e: IOException) {
                createTempFile.delete()
                throw e
            }
            if (!createTempFile.renameTo(getInstallationFile())) {
                throw IOException("unable to rename the tmpfile to PersistedInstallation")
            }
        } catch (e1: JSONException) {
        } catch (e2: IOException) {
        }
    }

    /**
     * Returns the stored UUID when the key's value parses. A missing or unparsable value is
     * replaced with a new random UUID, so the key gives the same UUID from then on.
     */
    fun getOrCreateUuid(key: String?): UUID {
        synchronized(primary!!) {
            val existing = (secondary as HashMap<String?, String?>)[key]
            if (existing != null) {
                val parsed = UuidFormat.parse(existing)
                if (parsed != null) {
                    return parsed
                }
            }
            val newUuid = UUID.randomUUID()
            (secondary as HashMap<String?, String?>)[key] = UuidFormat.format(newUuid)
            return newUuid
        }
    }

    /**
     * When b is 0, a task carrying result.a is posted to the callback. Any other b posts a task
     * carrying b itself.
     */
    fun dispatchTypefaceResult(result: e4.h_2) {
        val executor = secondary as e4.m_2
        val callback = primary as e7.i
        val b = result.b
        if (b == 0) {
            executor.execute(e4.a_2(0, callback, result.a))
            return
        }
        executor.execute(e4.b_2(b, 0, callback))
    }

    /**
     * Throws if the file is missing. Secondary's a wraps the input stream using the file name's
     * UTF-8 bytes, the same bytes openForWrite passes to b.
     */
    @Throws(IOException::class)
    fun openForRead(): f6.b_2 {
        val g = primary as File
        if (!g.exists()) {
            throw FileNotFoundException("file doesn't exist: ${g.getName()}")
        }
        val fileInputStream = FileInputStream(g)
        val decrypted = (secondary as v8.o_2).a(fileInputStream, g.name.toByteArray(StandardCharsets.UTF_8))
        return f6.b_2(fileInputStream.fd, decrypted)
    }

    /**
     * Refuses to reuse an existing file. Secondary's b wraps a new output stream with the file
     * name's UTF-8 bytes.
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    fun openForWrite(): f6.c_2 {
        val g = primary as File
        if (g.exists()) {
            throw IOException("output file already exists, please use a new file: ${g.getName()}")
        }
        val fileOutputStream = FileOutputStream(g)
        val encryptStream = (secondary as v8.o_2).b(fileOutputStream, g.name.toByteArray(StandardCharsets.UTF_8))
        return f6.c_2(fileOutputStream.fd, encryptStream)
    }

    /**
     * Only kind 20 gets custom text, such as Bounds{lower=… upper=…}. Every other kind uses the
     * default.
     */
    override fun toString(): String {
        val toString = when (kind) {
            20 -> "Bounds{lower=$primary upper=$secondary}"
            else -> super.toString()
        }
        return toString.toString()
    }

    /**
     * Delegates to the registry's a(), the same call performRestore makes when e is false.
     */
    fun performAttach() {
        (primary as e6.a_2).a()
    }

    /**
     * Must run before the owner reaches STARTED, and only once. It attaches first if needed, takes
     * the nested bundle under the registry key or null, and marks the registry restored so
     * consumeRestoredState may run.
     */
    fun performRestore(bundle: Bundle?) {
        val g = primary as e6.a_2
        val owner = g.a
        if (!g.e) {
            g.a()
        }
        if (owner.h().c.compareTo(androidx.lifecycle.p_2.STARTED) >= 0) {
            val message = "performRestore cannot be called when owner is " + owner.h().c
            throw IllegalStateException(message.toString())
        }
        if (g.g) {
            throw IllegalStateException("SavedStateRegistry was already restored.")
        }
        g.f = if (bundle != null && bundle.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")) {
            k8.g0_2.b("androidx.lifecycle.BundlableSavedStateRegistry.key", bundle)
        } else {
            null
        }
        g.g = true
    }

    /**
     * Copies restored entries that were never consumed into a fresh bundle, then writes each
     * registered provider's bundle after them. Nothing is added to bundle when the result is
     * empty.
     */
    fun performSave(bundle: Bundle?) {
        val g = primary as e6.a_2
        val saved = u6.a()
        val restored = g.f
        if (restored != null) {
            saved.putAll(restored)
        }
        synchronized(g.c) {
            for (entry in g.d.entries) {
                u5_2.b(saved, entry.key as String, (entry.value as c6.d_2).a())
            }
        }
        if (!saved.isEmpty) {
            u5_2.b(bundle, "androidx.lifecycle.BundlableSavedStateRegistry.key", saved)
        }
    }

    /**
     * Reads the whole file in 16384-byte chunks and parses it. A missing, unreadable or malformed
     * file gives an empty object, so every field takes its default.
     */
    fun readPersistedInstallation(): ca.b_2 {
        val contents = ByteArrayOutputStream()
        val buffer = ByteArray(16384)
        val json: JSONObject = try {
            FileInputStream(getInstallationFile()).use { input ->
                var read = input.read(buffer, 0, 16384)
                while (read >= 0) {
                    contents.write(buffer, 0, read)
                    read = input.read(buffer, 0, 16384)
                }
                JSONObject(contents.toString())
            }
        } catch (e1: IOException) {
            JSONObject()
        } catch (e1: JSONException) {
            JSONObject()
        }
        val fid = json.optString("Fid", null)
        val statusOrdinal = json.optInt("Status", 0)
        val authToken = json.optString("AuthToken", null)
        val refreshToken = json.optString("RefreshToken", null)
        val tokenCreationEpochInSecs = json.optLong("TokenCreationEpochInSecs", 0L)
        val expiresInSecs = json.optLong("ExpiresInSecs", 0L)
        val fisError = json.optString("FisError", null)
        // Bit 1 marks expiresInSecs as set, bit 2 marks tokenCreationEpochInSecs as set.
        val setProperties = ((0 or 2) or 1).toByte()
        // The status ordinal indexes the table from e5.h_2.c(5). A 0 entry throws, and an ordinal
        // outside the table fails at the lookup.
        val registrationStatus = e5.h_2.c(5)[statusOrdinal]
        if (registrationStatus == 0) {
            throw NullPointerException("Null registrationStatus")
        }
        // With both bits set and a non-zero status, the record is built from the parsed fields.
        val allSet = ((setProperties.toInt() or 2) or 1).toByte()
        if (allSet.toInt() == 3 && registrationStatus != 0) {
            return ca.b_2(
                fid,
                registrationStatus,
                authToken,
                refreshToken,
                expiresInSecs,
                tokenCreationEpochInSecs,
                fisError
            )
        }
        // Otherwise each missing property is named in the exception message.
        val missing = StringBuilder()
        if (registrationStatus == 0) {
            missing.append(" registrationStatus")
        }
        if ((allSet.toInt() and 1) == 0) {
            missing.append(" expiresInSecs")
        }
        if ((allSet.toInt() and 2) == 0) {
            missing.append(" tokenCreationEpochInSecs")
        }
        throw IllegalStateException("Missing required properties:$missing")
    }

}
