/*
 * One class serves many unrelated jobs, each over a single payload object whose type depends on
 * the integer kind chosen by the constructor. Every method casts payload to the type it needs, so
 * a method only works on a holder built with the matching constructor or kind; otherwise it fails
 * with ClassCastException. The jobs are: reading notification parameters from a Bundle, completing
 * suspended continuations, checking a stack of scope markers, updating a state flow, transforming
 * and uploading through a DocumentCanvas, fling-decay maths, cipher provider fallback and binder
 * calls. No state is shared between holders; each one only reads or mutates its own payload.
 */
package notifications

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Region
import android.os.Bundle
import android.os.Handler
import android.os.Parcel
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.credentials.playservices.controllers.identityauth.beginsignin.f_2
import app.datastore.m0_2
import app.datastore.o0_2
import app.datastore.u0
import app.datastore.v0
import com.google.mlkit.vision.documentscanner.internal.GmsDocumentScanningDelegateActivity
import d1.s_2
import documents.BlockRunner
import documents.DocumentCanvas
import documents.DocumentCategory
import app.documents.DocumentScanAction
import app.documents.EmptyMessageException
import documents.NameValidator
import documents.ProgressRelay
import app.documents.UploadedDocument
import h4.g0_2
import java.io.IOException
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Security
import java.util.ArrayDeque
import java.util.MissingFormatArgumentException
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.NoSuchPaddingException
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import r.c1_2
import app.dispatch2.b1_2
import app.dispatch2.y_2
import w.u1_2
import zb.f0_2

/**
 * kind selects the payload's role in the kind-only constructor and the branches of accept and
 * toString, and payload is the one object every method casts and works on.
 */
class TaggedHolder(val kind: Int, val payload: Any?) : k7.i, j9.m_2, l.f1_2, l.a0_2, n4.l_2, s.z_2, s.q_2,
    s6.b_2, f.b_2, p1.d_2, x.b_2 {
    /**
     * Copies the bundle, so later changes to the caller's bundle do not reach the notification
     * readers; a null argument throws NullPointerException naming "data".
     */
    constructor(data: Bundle?) : this(7, if (data == null) throw NullPointerException("data") else Bundle(data))

    /**
     * Every entry is stored under the same RegistryKey class key, so the map has at most one
     * entry, holding the value of the last entry iterated; an empty set yields an empty map.
     */
    constructor(set: Set<RegistryEntry>) : this(0, run {
        val map = HashMap<Class<*>, Any?>()
        for (holder in set) {
            val serializer = holder.value
            map[RegistryKey::class.java] = serializer
        }
        map
    })

    constructor(config: r3.c_2) : this(20, b1.a_2(r.m1_2.a, config))

    constructor(owner: l.m_2) : this(10, a1.a0_2(owner))

    constructor(client: c8.d_2, request: c7.g_2) : this(4, request)

    /**
     * Builds a default payload for kinds that need no argument, e.g. 9 gives the scope stack used
     * by checkStackEmpty and peekScope, 3 the Region for setBounds. Any kind not listed gets a
     * state flow seeded with v0.b.
     */
    constructor(kind: Int) : this(kind, when (kind) {
        3 -> Region()
        9 -> ArrayDeque<Any>(16)
        19 -> ConcurrentHashMap<Any, Any>(16)
        24 -> s8.n_2()
        26 -> s_2.x(bb.w_2.f)
        // When g is not set, the store reports through q1.a_2.a if h is already set. It then calls
        // a() and sets h, so a second entry is reported.
        27 -> p1.c_2().also { store ->
            if (!store.g) {
                if (store.h) {
                    q1.a_2.a("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
                }
                store.a()
                store.h = true
            }
        }
        else -> MutableStateFlow<u0>(v0.b)
    })

    /**
     * kind 22 is the holder whose get(i) returns this payload for any index.
     */
    constructor(x: Float, y: Float) : this(22, s.a0_2(x, y, 0.01f))

    fun flushTasks() {
        (payload as l5.o_2).i.L()
    }

    /**
     * Resumes only an active continuation, so one that was cancelled or already completed is left
     * as it is.
     */
    @Suppress("UNCHECKED_CAST")
    fun completeWithError(e: Any) {
        val error = e as o4.g_2
        val continuation = payload as CancellableContinuation<Any?>
        if (continuation.isActive) {
            continuation.resumeWith(Result.failure(error))
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun completeWithResult(result: Any) {
        val response = result as n4.v_2
        val continuation = payload as CancellableContinuation<Any?>
        if (continuation.isActive) {
            continuation.resume(response)
        }
    }

    /**
     * Keeps only keys starting with "google.c.a." plus "from". For {google.c.a.c_id, from,
     * gcm.n.title} only the first two remain. Keys are read from the original and removed from the
     * copy, so the loop never changes the set it iterates.
     */
    fun stripNonGoogleKeys(): Bundle {
        val data = payload as Bundle
        val stripped = Bundle(data)
        for (key in data.keySet()) {
            if (!key.startsWith("google.c.a.") && key != "from") {
                stripped.remove(key)
            }
        }
        return stripped
    }

    /**
     * packed holds the pivot x as float bits in the high 32 bits and y in the low 32, the same
     * layout as packFloats. The call c(f) is bracketed by m with the pivot and m with its
     * negation.
     */
    fun rotateAbout(f: Float, packed: Long) {
        val m = (payload as DocumentCanvas).canvas()
        val px = Float.fromBits((packed shr 32).toInt())
        val py = Float.fromBits((packed and 0xFFFFFFFF).toInt())
        m.m(px, py)
        m.c(f)
        m.m(-Float.fromBits((packed shr 32).toInt()), -Float.fromBits((packed and 0xFFFFFFFF).toInt()))
    }

    /**
     * Same pivot bracketing as rotateAbout, with b(f, f8) as the middle call.
     */
    fun scaleAbout(f: Float, f8: Float, packed: Long) {
        val m = (payload as DocumentCanvas).canvas()
        val px = Float.fromBits((packed shr 32).toInt())
        val py = Float.fromBits((packed and 0xFFFFFFFF).toInt())
        m.m(px, py)
        m.b(f, f8)
        m.m(-Float.fromBits((packed shr 32).toInt()), -Float.fromBits((packed and 0xFFFFFFFF).toInt()))
    }

    /**
     * A ProgressRelay is created only when a bounding box is given. The scan action runs on
     * dispatcher f0_2.a inside a BlockRunner, and its result is cast unchecked to Result.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun processBitmapAsync(
        bitmap: Bitmap,
        classifierLabel: Set<*>,
        isUserVisible: String = "letter",
        needsSpreading: Boolean = false,
        boundingBox: ob.e_2? = null
    ): Result<Any?> {
        val progress = if (boundingBox != null) ProgressRelay(boundingBox, null, 0) else null
        val action = DocumentScanAction(this, bitmap, classifierLabel, isUserVisible, needsSpreading, progress, null)
        return withContext(f0_2.a, BlockRunner(action, null, 0)) as Result<Any?>
    }

    fun setBounds(k: r3.k_2) {
        (payload as Region).set(k.a, k.b, k.c, k.d)
    }

    /**
     * A view in edit mode or acting as a text editor takes focus itself. Otherwise the currently
     * focused view in its hierarchy is used, then the content view. The post happens only if that
     * target has window focus; a null payload does nothing.
     */
    fun requestFocusIfPossible() {
        val view = payload as View? ?: return
        val focusVictim: View? = if (view.isInEditMode || view.onCheckIsTextEditor()) {
            view.requestFocus()
            view
        } else {
            view.rootView.findFocus()
        }
        val target = focusVictim ?: view.rootView.findViewById<View>(android.R.id.content)
        if (target != null && target.hasWindowFocus()) {
            target.post(f_2(10, target))
        }
    }

    fun translateBy(f: Float, f8: Float) {
        val m = (payload as DocumentCanvas).canvas()
        m.m(f, f8)
    }

    /**
     * A compare-and-set loop retries until no concurrent update slipped in between read and write.
     * o0_2 or v0.b is always replaced. m0_2 is kept. b5.c_2 is replaced only by a larger a, e.g.
     * current a=3 gives way to a=5 but not to a=2. Any other state throws
     * NoWhenBranchMatchedException.
     */
    @Suppress("UNCHECKED_CAST")
    fun updateState(newState: u0) {
        val holder = payload as MutableStateFlow<u0>
        while (true) {
            val current = holder.value
            val next = if (current !is o0_2 && current != v0.b) {
                if (current !is b5.c_2) {
                    if (current !is m0_2) {
                        throw NoWhenBranchMatchedException()
                    }
                    current
                } else if (newState.a > current.a) {
                    newState
                } else {
                    current
                }
            } else {
                newState
            }
            if (holder.compareAndSet(current, next)) {
                return
            }
        }
    }

    /**
     * A name with any NameValidator violation, or a null conversion result, throws
     * EmptyMessageException before anything is uploaded. The returned pair holds the receipt id
     * and the converted bytes.
     */
    suspend fun uploadBitmap(
        bitmap: Bitmap,
        metadata: DocumentCategory,
        fileName: String,
        fileSize: Int
    ): Pair<UUID, ByteArray> {
        if (NameValidator.countViolations(fileName) > 0) {
            throw EmptyMessageException()
        }
        val classifications = withContext(f0_2.a, BlockRunner(UploadedDocument(bitmap, null, 0), null, 0)) as ByteArray?
            ?: throw EmptyMessageException()

        val content = metadata.label()

        val receipt = (payload as DocumentCanvas).upload(classifications, content, fileName, fileSize)
        return Pair(receipt.id, classifications)
    }

    /**
     * The scope stack must be empty when a data item ends; otherwise the error reports its size
     * and top scope.
     */
    @Throws(IOException::class)
    fun checkStackEmpty() {
        val stack = payload as ArrayDeque<*>
        if (!stack.isEmpty()) {
            val scope = peekScope()
            throw IOException("data item not completed, stackSize: ${stack.size} scope: $scope")
        }
    }

    /**
     * ArrayDeque.peek returns null on an empty stack, which maps to 0.
     */
    fun peekScope(): Long {
        val stack = payload as ArrayDeque<*>
        return (stack.peek() as Long?) ?: 0L
    }

    /**
     * Throws only when the top differs from l and is -1 or -2. Expecting 5 with top 7 passes; with
     * top -1 it throws; an empty stack reads as 0 and passes.
     */
    @Throws(IOException::class)
    fun expectScope(l: Long) {
        val actual = peekScope()
        if (actual != l) {
            if (actual != -1L && actual != -2L) {
                // fine
            } else {
                throw IOException("expected non-string scope or scope $l but found $actual")
            }
        }
    }

    /**
     * Passing null as the token clears every pending callback and message on the handler. The
     * entry whose b is h is found by identity. g0_2 is then posted 200 ms later with the following
     * entry, or null after the last one, using h as token so b() can cancel it. If no entry
     * matches, nothing is posted.
     */
    override fun a(h: k.h_2, i: k.i) {
        val listener = payload as k.e_2
        val handler: Handler = listener.k_3

        handler.removeCallbacksAndMessages(null)

        val dataList = listener.m
        var index = -1
        for (j in 0 until dataList.size) {
            val message = dataList[j] as k.d_2
            if (h === message.b) {
                index = j
                break
            }
        }

        if (index != -1) {
            val nextIndex = index + 1
            val nextMessage = if (nextIndex < dataList.size) dataList[nextIndex] as k.d_2 else null

            handler.postAtTime(g0_2(this, nextMessage, i, h), h, SystemClock.uptimeMillis() + 200L)
        }
    }

    /**
     * kind 4 writes a binder wrapping the task source, then the request, into the parcel from
     * service.d() and sends it with code 3. Other kinds write the interface token and request,
     * then make a one-way transact (flag 1) with code 1. The parcel is recycled in finally even if
     * transact throws, and the task source gets null only after a successful call.
     */
    override fun accept(o: Any?, o1: Any?) {
        when (kind) {
            4 -> {
                val client = o as c8.e_2
                val taskSource = o1 as s8.h_2
                val binder = c8.b_2(taskSource, 1)
                val service = client.i() as c8.l_2
                val request = payload as c7.g_2
                val parcel = service.d()
                c8.i.a
                parcel.writeStrongBinder(binder)
                c8.i.c(parcel, request)
                service.f(parcel, 3)
            }
            else -> {
                val taskSource = o1 as s8.h_2
                val service = (o as o7.e_2).i() as o7.c_2
                val request = payload as m7.k_2
                val parcel = Parcel.obtain()
                parcel.writeInterfaceToken(service.c)
                e8.a_2.b(parcel, request)
                try {
                    service.b.transact(1, parcel, null, 1)
                } finally {
                    parcel.recycle()
                }
                taskSource.b(null)
            }
        }
    }

    /**
     * Removes only callbacks posted with token h, which cancels the delayed post made by a().
     */
    override fun b(h: k.h_2, item: MenuItem) {
        val watcher = payload as k.e_2
        watcher.k_3.removeCallbacksAndMessages(h)
    }

    override fun c(i: Int) {
    }

    /**
     * The sender is built with the application context, not the activity, and runs on
     * oa.k_2.INSTANCE. Two listeners holding the activity are then attached to the task of source,
     * one through d with executor s8.i.a and one through c.
     */
    override fun d(o: Any?) {
        val request = o as f.a_2
        val watcher = payload as GmsDocumentScanningDelegateActivity
        val appCtx = watcher.applicationContext
        val callback = n4.o_2(appCtx, 1)
        val onComplete = request.f
        val data = request.g
        val source = s8.h_2()
        val sender = ta.c_2(callback, onComplete, data, source)

        oa.k_2.INSTANCE.execute(sender)

        val onSuccess = i7.g_2(26, watcher)
        val task = source.a
        task.d(s8.i.a, onSuccess)
        task.c(ia.c_2(25, watcher))
    }

    /**
     * Takes the exponential of b(f) divided by (c1_2.a − 1) as seconds, then converts to whole
     * milliseconds and then to nanoseconds. E.g. 0.5 gives 500 ms, then 500,000,000; fractions
     * below a millisecond are dropped.
     */
    override fun e(f: Float): Long {
        val durationInMs = Math.exp((payload as b1.a_2).b(f) / (c1_2.a - 1.0)) * 1000.0
        return durationInMs.toLong() * 1000000L
    }

    override fun f(): Float = 0f

    /**
     * The distance is exp(c1_2.a/(c1_2.a−1) × b(f8)) scaled by f×g, signed by the velocity f8 and
     * offset by the start value f.
     */
    override fun g(f: Float, f8: Float): Float {
        val flingDecelerationCurve = payload as b1.a_2
        val ln = flingDecelerationCurve.b(f8).toDouble()
        val decelerationRate = c1_2.a
        val distanceScale = (flingDecelerationCurve.f * flingDecelerationCurve.g).toDouble()
        val distance = (Math.exp(decelerationRate / (decelerationRate - 1.0) * ln) * distanceScale).toFloat()
        return Math.signum(f8) * distance + f
    }

    override fun get(): Any? = payload

    override suspend fun h(u1: u1_2, f: Float, f8: Float, c: ob.c_2): x.a_2 {
        val spec = s.d_2.b(0.0f, f8, 28)
        val abs = Math.abs(f)
        return x.l_2.b(u1, Math.signum(f8) * abs, f, spec, payload as b1_2, c)
    }

    override fun i(i: Int) {
    }

    /**
     * l is converted from nanoseconds to whole milliseconds, then divided by c to get a fraction,
     * or 1 when c is not positive. E.g. 250,000,000 ns with c=500 gives 0.5. The result scales b
     * of that point by index.b/c and by 1000 to get a per-second value.
     */
    override fun j(f: Float, l: Long): Float {
        val playTimeMs = l / 1000000L
        val index = (payload as b1.a_2).a(f)
        val c = index.c
        val deceleration = r.b_2.a(if (c > 0L) playTimeMs.toFloat() / c else 1.0f).b
        return Math.signum(index.a) * deceleration * index.b / c * 1000.0f
    }

    /**
     * Uses the same time fraction as j, but takes a of the curve point and adds the signed
     * distance to the start value f.
     */
    override fun k(f: Float, f8: Float, l: Long): Float {
        val playTimeMs = l / 1000000L
        val index = (payload as b1.a_2).a(f8)
        val c = index.c
        val timing = if (c > 0L) playTimeMs.toFloat() / c else 1.0f
        val distance = index.b
        return Math.signum(index.a) * distance * r.b_2.a(timing).a + f
    }

    /**
     * Tries the named providers in order, skipping any that are not installed, and returns the
     * first result that does not throw. If every provider fails, the call is made with a null
     * provider, and its exceptions propagate.
     */
    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun m(s: String): Any? {
        val wrapper = payload as j9.o_2
        val names = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL")
        val providers = ArrayList<Provider>()
        for (i in 0 until 2) {
            val provider = Security.getProvider(names[i])
            if (provider != null) {
                providers.add(provider)
            }
        }
        var firstError: Exception? = null
        for (provider in providers) {
            try {
                return wrapper.d(s, provider)
            } catch (e: Exception) {
                if (firstError == null) {
                    firstError = e
                }
            }
        }
        return wrapper.d(s, null)
    }

    override fun get(i: Int): y_2 = payload as s.a0_2

    /**
     * A missing "gcm.n." key falls back to its "gcm.notification." form. E.g. "gcm.n.title" is
     * absent but "gcm.notification.title" is present, so the latter's value is returned. Otherwise
     * returns the value for s, or null.
     */
    fun getStringParam(s: String): String? {
        val origin = payload as Bundle
        if (!origin.containsKey(s) && s.startsWith("gcm.n.")) {
            val alt = if (s.startsWith("gcm.n.")) s.replace("gcm.n.", "gcm.notification.") else s
            if (origin.containsKey(alt)) {
                return origin.getString(alt)
            }
        }
        return origin.getString(s)
    }

    fun getBooleanParam(s: String): Boolean {
        val raw = getStringParam(s)
        // "1" counts as true. Any other value is true only if it equals "true" ignoring case, and
        // a missing value gives false.
        return if ("1" == raw) true else raw.toBoolean()
    }

    /**
     * Missing or empty values give null; unparsable text such as "12a" is logged and also gives
     * null.
     */
    fun getIntParam(s: String): Int? {
        val raw = getStringParam(s)
        if (!TextUtils.isEmpty(raw)) {
            try {
                return Integer.parseInt(raw)
            } catch (e: NumberFormatException) {
                Log.w("NotificationParams", "Couldn't parse value of ${stripGcmPrefix(s)}($raw) into an int")
            }
        }
        return null
    }

    fun getJsonArrayParam(s: String): JSONArray? {
        val raw = getStringParam(s)
        if (!TextUtils.isEmpty(raw)) {
            try {
                return JSONArray(raw)
            } catch (e: JSONException) {
                Log.w("NotificationParams", "Malformed JSON for key ${stripGcmPrefix(s)}: $raw, falling back to default")
            }
        }
        return null
    }

    /**
     * Same rules as getIntParam but parses a long from the fixed event_time key.
     */
    fun getEventTime(): Long? {
        val raw = getStringParam("gcm.n.event_time")
        if (!TextUtils.isEmpty(raw)) {
            try {
                return java.lang.Long.parseLong(raw)
            } catch (e: NumberFormatException) {
                Log.w("NotificationParams", "Couldn't parse value of ${stripGcmPrefix("gcm.n.event_time")}($raw) into a long")
            }
        }
        return null
    }

    fun getCurrentState(): u0 = (payload as MutableStateFlow<*>).value as u0

    /**
     * s is the package passed to getIdentifier. A literal value wins. Otherwise the "_loc_key"
     * resource is looked up and formatted with any "_loc_args". An identifier of 0 means not
     * found, and too few format arguments give null.
     */
    fun getLocalizedString(resources: Resources, s: String, s2: String): String? {
        val locStr = getStringParam(s2)
        if (!TextUtils.isEmpty(locStr)) {
            return locStr
        }

        val s3 = getLocKey(s2)
        if (TextUtils.isEmpty(s3)) {
            return null
        }

        val identifier = resources.getIdentifier(s3, "string", s)
        if (identifier == 0) {
            Log.w("NotificationParams", "${stripGcmPrefix(s2 + "_loc_key")} resource not found: $s2 Default value will be used.")
            return null
        }

        val args = getLocArgs(s2)
        if (args == null) {
            return resources.getString(identifier)
        }

        return try {
            resources.getString(identifier, *args)
        } catch (e: MissingFormatArgumentException) {
            Log.w("NotificationParams", "Missing format argument for ${stripGcmPrefix(s2)}: ${args.contentToString()} Default value will be used.", e)
            null
        }
    }

    fun getLocKey(s: String): String? {
        return getStringParam("${s}_loc_key")
    }

    /**
     * Each element is converted with optString, so [1,"a"] becomes ["1","a"].
     */
    fun getLocArgs(s: String): Array<out Any?>? {
        val array = getJsonArrayParam("${s}_loc_args") ?: return null
        val length = array.length()
        val strings = arrayOfNulls<String>(length)
        for (i in 0 until length) {
            strings[i] = array.optString(i)
        }
        return strings
    }

    /**
     * Fewer than two entries is rejected. Elements go through optLong, so [0,100,200] becomes
     * three longs and invalid arrays are logged and dropped.
     */
    fun getVibrateTimings(): LongArray? {
        val array = getJsonArrayParam("gcm.n.vibrate_timings") ?: return null
        return try {
            if (array.length() <= 1) {
                throw JSONException("vibrateTimings have invalid length")
            }
            val length = array.length()
            LongArray(length) { array.optLong(it) }
        } catch (e: JSONException) {
            Log.w("NotificationParams", "User defined vibrateTimings is invalid: $array. Skipping setting vibrateTimings.")
            null
        } catch (e: NumberFormatException) {
            Log.w("NotificationParams", "User defined vibrateTimings is invalid: $array. Skipping setting vibrateTimings.")
            null
        }
    }

    /**
     * Requires exactly three elements: a color string, then two ints. Color.parseColor throws
     * IllegalArgumentException for unknown colors, and the same catch logs that and the rejected
     * constant.
     */
    fun getLightSettings(): IntArray? {
        val array = getJsonArrayParam("gcm.n.light_settings") ?: return null
        val result = IntArray(3)
        return try {
            if (array.length() != 3) {
                throw JSONException("lightSettings don't have all three fields")
            }
            val color = Color.parseColor(array.optString(0))
            if (color == -16777216) {
                throw IllegalArgumentException("Transparent color is invalid")
            }
            result[0] = color
            result[1] = array.optInt(1)
            result[2] = array.optInt(2)
            result
        } catch (e: JSONException) {
            Log.w("NotificationParams", "LightSettings is invalid: $array. Skipping setting LightSettings")
            null
        } catch (e: IllegalArgumentException) {
            Log.w("NotificationParams", "LightSettings is invalid: $array. ${e.message}. Skipping setting LightSettings")
            null
        }
    }

    /**
     * Hides the soft keyboard for the window of the payload view; a null payload does nothing.
     */
    fun hideKeyboard() {
        val view = payload as View? ?: return
        val context = view.context
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Subtracts the horizontal offsets f+f0 and vertical f8+f1 from the packed size. E.g. 100×80
     * with f=10, f0=5, f8=4, f1=6 gives 85×70. A negative side is reported through b2.f0_2.a, then
     * the size is stored and m(f, f8) is called.
     */
    fun setRectSize(f: Float, f8: Float, f0: Float, f1: Float) {
        val layout = payload as DocumentCanvas
        val parent = layout.canvas()

        val parentW = Float.fromBits((layout.packedSize() shr 32).toInt()) - (f0 + f)
        val parentH = Float.fromBits((layout.packedSize() and 0xFFFFFFFF).toInt()) - (f1 + f8)

        val child = packFloats(parentW, parentH)

        if (!(Float.fromBits((child shr 32).toInt()) >= 0f && Float.fromBits((child and 0xFFFFFFFF).toInt()) >= 0f)) {
            b2.f0_2.a("Width and height must be greater than or equal to zero")
        }
        layout.setPackedSize(child)
        parent.m(f, f8)
    }

    // Packs the first float into the high and the second into the low 32 bits.
    private fun packFloats(a: Float, b: Float): Long {
        val first = java.lang.Float.floatToRawIntBits(a).toLong()
        // The mask is needed because toLong sign-extends; a bit pattern with its top bit set would
        // otherwise fill the high half and corrupt the first float in the or.
        val second = java.lang.Float.floatToRawIntBits(b).toLong() and 0xFFFFFFFFL
        return (first shl 32) or second
    }

    /**
     * kind 6 holds a String shown in angle brackets; other kinds use the default text.
     */
    override fun toString(): String {
        return when (kind) {
            6 -> "<${payload as String}>"
            else -> super.toString()
        }
    }

    companion object {
        private const val GMS_PREFIX_ATTR = "gcm.notification."

        /**
         * The local flag counts as set when either the short or the long key holds "1".
         */
        @JvmStatic
        fun isLocalFlagSet(bundle: Bundle): Boolean {
            val localFlag1: String? = bundle.getString("gcm.n.e")
            val localFlag2 = bundle.getString("gcm.n.e".replace("gcm.n.", GMS_PREFIX_ATTR))
            return "1" == localFlag1 || "1" == localFlag2
        }

        /**
         * Drops the six-character prefix for log messages, e.g. "gcm.n.title" becomes "title".
         */
        @JvmStatic
        fun stripGcmPrefix(key: String): String {
            return if (key.startsWith("gcm.n.")) key.substring(6) else key
        }
    }
}
