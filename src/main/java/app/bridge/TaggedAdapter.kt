/*
 * Wraps one object, obj, and picks its behaviour from an integer kind, so most methods first cast
 * obj to the type their role needs. A method called on an instance of the wrong kind fails at that
 * cast. Kind 6 and the default branch share the list-position helpers between an E_2 and a G_2.
 * Kinds 13, 15 and 22 split the callback methods the same way. A group of methods decodes and
 * encodes document, mutation-batch and target protos through a K7.u_2 serializer held in obj, and
 * mergeChange folds change records per key into a TreeMap. No state exists beyond the public,
 * mutable obj.
 */
package app.bridge

import B.J0_2
import C.a_2
import C.b_2
import C.e_2
import C.h_2
import C.m_2
import D0.F_2
import D0.w_2
import F.E_2
import F.t_2
import F.u_2
import J.G_2
import J.y_2
import K0.x_2
import K7.p_2
import K8.B_2
import K8.s_2
import Kd.Q_2
import Kd.z_2
import L9.o_2
import M9.Z_2
import M9.p0_2
import W1.I_2
import android.content.ClipData
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.view.ContentInfo
import android.webkit.WebView
import android.widget.EditText
import androidx.profileinstaller.ProfileInstallReceiver
import coil.memory.MemoryCache.Key
import com.google.protobuf.ByteString
import com.google.protobuf.Timestamp
import app.rollout.core.v_2
import app.schema.B0_2
import app.schema.E0_2
import app.schema.F0_2
import app.schema.H0_2
import app.schema.H_2
import app.schema.R0_2
import app.schema.T0_2
import app.schema.h0_2
import app.schema.q_2
import app.schema.v0_2
import java.io.Serializable
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Type
import java.nio.ByteOrder
import java.util.ArrayList
import java.util.Collections
import java.util.TreeMap
import java.util.concurrent.CompletableFuture
import javax.net.ssl.SSLException
import kotlinx.coroutines.CancellableContinuation
import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.json.JSONException
import r0.L_2
import r0.N_2
import r0.U

/**
 * Wraps [obj] and plays one of several roles, chosen by [kind].
 */
class TaggedAdapter(@JvmField var obj: Any?, @JvmField val kind: Int) : b_2, C1.h_2, D2.d_2, E3.h_2, X0.m_2,
    L8.a_2, Kd.h_2, Kd.g_2, p0_2, U, y1.b_2, L8.c_2, B_2, WebMessageListenerBoundaryInterface {

    /**
     * The EditText is first passed to a check carrying the message "editText cannot be null", then
     * wrapped by d3.e_2, and the instance gets kind 25.
     */
    constructor(text: EditText) : this(d3.e_2(text.also { V2.u_2.h(it, "editText cannot be null") }), 25)

    /**
     * Builds obj from the kind alone. Kind 5 gets an empty TreeMap, which mergeChange requires.
     * Kind 9 gets a d_2 over a 16-slot null array, and kind 14 leaves obj null. Every other value
     * gets v.n_2(null), the map type applyChanges casts obj to.
     */
    constructor(kind: Int) : this(
        when (kind) {
            5 -> TreeMap<H7.h_2, E7.i_2>()
            9 -> a0.d_2(arrayOfNulls<H.j_2>(16))
            14 -> null
            else -> v.n_2(null)
        },
        kind
    )

    /**
     * Kind 1 is the only kind that toString formats specially; b, d, i and j read from this
     * ContentInfo.
     */
    constructor(info: ContentInfo) : this(info, 1)

    companion object {
        @JvmStatic
        fun toSortFields(isMv: h8.f_2): ArrayList<H7.d_2> {
            val sortFields = ArrayList<H7.d_2>()

            for (field in isMv.fieldsList as List<h8.e_2>) {
                val fieldPath = H7.k.p(field.b())
                val direction = if (y.i_2.b(field.d(), 2)) 3
                else if (field.c() == h8.d_2.ASCENDING) 1
                else 2
                sortFields.add(H7.d_2(direction, fieldPath))
            }
            return sortFields
        }
    }

    /**
     * Kind 6 reads field a of what fb.n_2.H1 returns for the E_2 item list and falls back to 0
     * when that is null. Other kinds read field a of fb.n_2.G1's result on the G_2 list, with no
     * null fallback.
     */
    fun getFirstIndex(): Int {
        return when (kind) {
            6 -> {
                val paragraphLayout = fb.n_2.H1((obj as E_2).g().j) as u_2?
                if (paragraphLayout != null) paragraphLayout.a else 0
            }

            else -> (fb.n_2.G1((obj as G_2).k().a) as J.j_2).a
        }
    }

    /**
     * Indexes below 0 or at or past b return false before m is ever called. In range, m(lineIndex)
     * gives an interval whose start a is subtracted. For example, start 10 and lineIndex 13 call
     * the optional c with 3. The result counts only if it is the very same I.B_2.a instance. A
     * null c gives false.
     */
    fun isFullSpan(lineIndex: Int): Boolean {
        return lineIndex >= 0 && lineIndex < (obj as D0.B_2).b && (obj as D0.B_2).m(lineIndex).let { interval ->
            (interval.c as I.c_2).c?.invoke(lineIndex - interval.a) === I.B_2.a
        }
    }

    /**
     * obj must be a v.n_2 map that keeps per-key state across calls. Each change yields one D0.u_2
     * entry in a fresh map, and the result pairs that map with the input document.
     */
    fun applyChanges(
        document: v_2,
        changeTime: F_2
    ): D0.f_2 {
        val changes = document.b as List<w_2>
        val docWithChanges = v.n_2(changes.size)
        for (change in changes) {
            val resourcePath = change.a
            val previous = obj as v.n_2
            val mutatedPath = previous.d(resourcePath) as D0.v_2?
            val transformResults: Long
            val currentTime: Long

            // On a key's first sighting, the time and d value come straight from the change and
            // the flag is false. A key seen before takes its stored time a, converts its stored b
            // through changeTime.D, and reuses its stored flag c.
            val current: Boolean = if (mutatedPath == null) {
                currentTime = change.b
                transformResults = change.d
                false
            } else {
                transformResults = (changeTime as x_2).D(mutatedPath.b)
                currentTime = mutatedPath.a
                mutatedPath.c
            }
            val value = change.k
            val fields = change.i
            val key = change.a
            docWithChanges.g(
                key, D0.u_2(
                    key,
                    change.b,
                    change.d,
                    change.e,
                    change.f,
                    currentTime,
                    transformResults,
                    current,
                    change.g,
                    fields,
                    change.j,
                    value
                )
            )
            // Keep tracking pressed pointers, forget released ones.
            if (change.e) {
                // The stored state is updated only after this change's entry is built, so the
                // entry reflects the state before it. A later change to the same key in this batch
                // sees this one.
                previous.g(change.a, D0.v_2(change.b, change.c, change.e))
            } else {
                previous.h(change.a)
            }
        }
        return D0.f_2(docWithChanges, document)
    }

    /**
     * Kind 6 passes index and offset straight to the E_2's i.
     */
    fun snapToItem(index: Int, offset: Int) {
        when (kind) {
            6 -> (obj as E_2).i(index, offset)
            else -> {
                val pagerState = obj as G_2
                // Converts the pixel offset into a fraction of n(): offset 50 with n() 200 gives
                // 0.25. The division is in floating point, so n() of 0 gives an infinite or NaN
                // value rather than an exception.
                val offsetFraction = offset.toFloat() / pagerState.n()
                val scrollPosition = pagerState.c
                scrollPosition.b.i(index)
                scrollPosition.f.b(index)
                scrollPosition.c.i(offsetFraction)
                scrollPosition.e = null
                // After the index and fraction are written and e is cleared, k is called on
                // whatever w holds, if anything.
                val remeasurement = pagerState.w.value as J0.F_2?
                remeasurement?.k()
            }
        }
    }

    override fun L(
        scope: J0_2,
        initialValue: Float,
        targetValue: Float,
        onFrame: e_2,
        continuation: h_2
    ): Any? {
        // The y.d_2 is built from 0 and targetValue, and obj is passed through as the nullable
        // y.w_2.
        val result = m_2.a(
            scope, initialValue,
            y.d_2.b(0.0f, targetValue, 28),
            obj as y.w_2?, onFrame, continuation
        )
        // The suspension marker is returned untouched so the caller suspends. Any other result is
        // cast to a_2, and the cast fails for other types.
        return if (result !== kb.a_2.COROUTINE_SUSPENDED) result as a_2 else result
    }

    override fun a(value: Int) {
        // Nothing to do.
    }

    override fun b(): Int {
        return (obj as ContentInfo).source
    }

    /**
     * Lookups always miss here; e hands entries on to obj instead of keeping them.
     */
    override fun c(key: Key): E3.c_2? {
        return null
    }

    override fun d(): Int {
        return (obj as ContentInfo).flags
    }

    /**
     * The size is computed from the bitmap before the call, so the E3.i_2 in obj receives key,
     * bitmap, extras and size together.
     */
    override fun e(key: Key, bitmap: Bitmap, extras: Map<String, Any>) {
        val size = B5.k.t(bitmap)
        (obj as E3.i_2).m(key, bitmap, extras, size)
    }

    /**
     * Kind 13 always hands s a non-null exception: a null e is replaced by an SSLException about
     * the socket closing during handshake. Every other kind ignores e, calls b(null) on the s_2 in
     * obj, and then closes it.
     */
    override fun f(e: Exception?) {
        when (kind) {
            13 -> {
                val connection = obj as K8.g_2
                if (e != null) {
                    connection.s(e, null)
                } else {
                    connection.s(SSLException("socket closed during handshake"), null)
                }
            }

            else -> {
                val socket = obj as s_2
                socket.b(null)
                socket.close()
            }
        }
    }

    /**
     * Maps the result code to its constant name. Code 9 and codes outside 1 to 11 log an empty
     * message. Codes 6, 7 and 8 log at error level with data as the throwable, so data must then
     * be null or a Throwable or the cast fails. Other codes log at debug level and ignore data.
     * The code is stored on the receiver in every case.
     */
    override fun g(resultCode: Int, data: Serializable?) {
        val result = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        when (resultCode) {
            6, 7, 8 -> {
                Log.e("ProfileInstaller", result, data as Throwable?)
            }

            else -> {
                Log.d("ProfileInstaller", result)
            }
        }
        (obj as ProfileInstallReceiver).resultCode = resultCode
    }

    override fun getSupportedFeatures(): Array<String> {
        // These names match what onPostMessage handles: string payloads and, when enabled,
        // array-buffer payloads.
        return arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")
    }

    override fun h() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun i(): ContentInfo {
        return obj as ContentInfo
    }

    override fun j(): ClipData {
        return (obj as ContentInfo).clip
    }

    /**
     * Searches the cache held in loader.b and logs the search first in debug mode. A null cache
     * counts as a miss. A miss returns an M9.U built from the name, a description from I_2.g and
     * the parent rather than throwing. A hit is returned as is.
     */
    override fun k(include: String, parent: L9.n_2): o_2 {
        val loader = obj as d3.c_2
        val debug = M9.u_2.f()
        val cache = loader.b as Z_2?
        if (debug) {
            M9.u_2.e("Looking for '$include' relative to $cache")
        }
        val found: o_2? = if (cache != null) cache.p(include) else null

        if (found == null) {
            val errorDescription = I_2.g("include was not found: '", include, "'")
            Z_2.d
            return M9.U(include, errorDescription, parent)
        }
        return found
    }

    override fun l(call: z_2): Any {
        // The wrapper is created before it is registered through call.c inside a C1.e_2 of kind
        // 11. It is then returned at once, while completion arrives later through that
        // registration.
        val deferred = Kd.j_2(call)
        call.c(C1.e_2(deferred, 11))
        return deferred
    }

    /**
     * When delegate.b is set, the first two bytes of the chunk go to i.update. Masking with 0xffff
     * keeps only the low 16 bits of m's little-endian read, so newSize is always between 0 and
     * 65535. That size and a C1.e_2 of kind 17 wrapping this adapter are then passed to
     * delegate.d's a.
     */
    override fun m(chunk: Any?) {
        val msg = chunk as ByteArray
        val delegate = obj as L9.n_2
        if (delegate.b) {
            (delegate.e as Q8.d_2).i.update(msg, 0, 2)
        }
        val newSize = Q8.d_2.m(msg, ByteOrder.LITTLE_ENDIAN) and 0xffff
        val listener = C1.e_2(this, 17)
        (delegate.d as K8.E_2).a(newSize, listener)
    }

    /**
     * Size, direction and density are ignored; obj, possibly null, is always wrapped in a new
     * r0.I_2.
     */
    override fun n(size: Long, layoutDirection: e1.k, density: e1.b_2): L_2 {
        return r0.I_2(obj as N_2?)
    }

    /**
     * obj must be the kind 5 TreeMap. Merges a newer change B into the stored change A for the
     * same key. Without A, B is stored. B of METADATA over any A except REMOVED keeps A's type
     * with B's document. MODIFIED over MODIFIED stays MODIFIED. MODIFIED over ADDED stays ADDED,
     * and REMOVED over ADDED drops the key. REMOVED over MODIFIED keeps A's document, and ADDED
     * over REMOVED becomes MODIFIED. Pairs not listed reach the unsupported-combination report.
     */
    fun mergeChange(changeB: E7.i_2) {
        val document = changeB.b
        val key = document.a
        val changes = obj as TreeMap<H7.h_2, E7.i_2>
        val changeA = changes[key]
        if (changeA == null) {
            changes[key] = changeB
            return
        }
        val added = E7.h_2.ADDED
        val metadata = E7.h_2.METADATA
        val typeA: E7.h_2 = changeA.a
        val typeB: E7.h_2 = changeB.a
        // The else branch is reached only when A is METADATA and B is not ADDED; then B replaces A
        // outright.
        if (typeB == added || typeA != metadata) {
            val removed = E7.h_2.REMOVED
            if (typeB == metadata && typeA != removed) {
                changes[key] = E7.i_2(typeA, document)
            } else {
                val modified = E7.h_2.MODIFIED
                if (typeB == modified && typeA == modified) {
                    changes[key] = E7.i_2(modified, document)
                } else if (typeB == modified && typeA == added) {
                    changes[key] = E7.i_2(added, document)
                } else if (typeB == removed && typeA == added) {
                    changes.remove(key)
                } else if (typeB == removed && typeA == modified) {
                    // A's document is kept here, not B's, while the type becomes REMOVED.
                    changes[key] = E7.i_2(removed, changeA.b)
                } else if (typeB == added && typeA == removed) {
                    changes[key] = E7.i_2(modified, document)
                } else {
                    ub.a_2.S(
                        "Unsupported combination of changes %s after %s",
                        typeB,
                        typeA
                    )
                    throw NullPointerException()
                }
            }
        } else {
            changes[key] = changeB
        }
    }

    override fun onCancel() {
        (obj as N2.s_2).cancel()
    }

    /**
     * Kind 15 fails the CompletableFuture in obj. Every other kind resumes a
     * CancellableContinuation with the failure.
     */
    override fun onFailure(call: Kd.e_2, t: Throwable) {
        when (kind) {
            15 -> (obj as CompletableFuture<Any?>).completeExceptionally(t)
            else -> (obj as CancellableContinuation<Any?>).resumeWith(Result.failure(t))
        }
    }

    @Throws(JSONException::class)
    override fun onPostMessage(
        view: WebView,
        message: InvocationHandler,
        sourceOrigin: Uri,
        isMainFrame: Boolean,
        replyProxy: InvocationHandler
    ) {
        // Each boundary object is turned into a typed interface through rd.a_2.V before use.
        val msg = rd.a_2.V(
            WebMessageBoundaryInterface::class.java,
            message
        ) as WebMessageBoundaryInterface
        val ports = msg.ports
        // The port array keeps the boundary's length and order, so messagePorts[i] wraps port i in
        // an X7.c_2 of kind 25.
        val messagePorts = arrayOfNulls<X7.c_2>(ports.size)

        for (i in ports.indices) {
            val messagePort = ports[i]
            val port = X7.c_2(25)
            port.b = rd.a_2.V(
                WebMessagePortBoundaryInterface::class.java,
                messagePort
            ) as WebMessagePortBoundaryInterface
            messagePorts[i] = port
        }
        val dataMsg: R2.c_2? =
            if (S2.m_2.d.b()) {
                val payload = rd.a_2.V(
                    WebMessagePayloadBoundaryInterface::class.java,
                    msg.messagePayload
                ) as WebMessagePayloadBoundaryInterface
                when (payload.type) {
                    0 -> R2.c_2(payload.asString, messagePorts)
                    1 -> R2.c_2(payload.asArrayBuffer, messagePorts)
                    else -> null
                }
            } else {
                R2.c_2(msg.data, messagePorts)
            }
        // A payload of unknown type leaves dataMsg null, so the R2.g_2 listener in obj is not
        // called and no reply peer is requested.
        if (dataMsg != null) {
            val replier: IsomorphicObjectBoundaryInterface = rd.a_2.V(
                JsReplyProxyBoundaryInterface::class.java,
                replyProxy
            ) as JsReplyProxyBoundaryInterface
            // The peer comes from getOrCreatePeer on the reply proxy, given a p_2 of kind 2 over
            // it, and is cast to S2.g_2.
            val peer = replier.getOrCreatePeer(p_2(replier, 2)) as S2.g_2
            (obj as R2.g_2).onPostMessage(
                view, dataMsg, sourceOrigin, isMainFrame, peer
            )
        }
    }

    /**
     * Kind 15 completes the future with response.b when response.a reports success, and otherwise
     * fails it with an F3.f_2 built from the response. Other kinds resume the continuation with
     * the response whatever its status.
     */
    override fun onResponse(call: Kd.e_2, response: Q_2) {
        when (kind) {
            15 -> {
                val future = obj as CompletableFuture<Any?>
                if (response.a.isSuccessful) {
                    future.complete(response.b)
                } else {
                    future.completeExceptionally(F3.f_2(response))
                }
            }

            else -> (obj as CancellableContinuation<Q_2>).resumeWith(Result.success(response))
        }
    }

    /**
     * Kind 6 returns 0 when the visible list is empty, and the item's m when lineIndex is among
     * the items. Otherwise it estimates. For example, sizes n of 100 and 120 with p of 10 give 220
     * / 2 + 10 = 120. Then lineIndex 5, left padding 1 and right padding 8 give (5 - 1) * 120 - 8
     * = 472.
     */
    fun getOffset(lineIndex: Int): Float {
        return when (kind) {
            6 -> {
                val layoutInfo: t_2 = (obj as E_2).g()
                if (!layoutInfo.j.isEmpty()) {
                    val items = layoutInfo.j as List<u_2>
                    val paragraphLayout = items.firstOrNull { it.a == lineIndex }
                    if (paragraphLayout == null) {
                        // Estimate from the average size of the visible items.
                        var totalSize = 0
                        for (item in items) {
                            totalSize += item.n
                        }
                        // Integer division truncates the average, and items is non-empty here, so
                        // there is no division by zero.
                        val averageLineHeight = totalSize / items.size + layoutInfo.p
                        ((lineIndex - getLeftPadding()) * averageLineHeight).toFloat() - getRightPadding()
                    } else {
                        paragraphLayout.m.toFloat()
                    }
                } else {
                    0.0f
                }
            }

            else -> {
                // A missing item is estimated from the distance to j(), times c plus m(), minus
                // h() times n(). For example, lineIndex 7, j() 4, c 8 and m() 100 give 324, and
                // h() 0.25 with n() 100 lowers that to 299.
                val pagerState = obj as G_2
                val lineInfo = (pagerState.k().a as List<J.j_2>).firstOrNull { it.a == lineIndex }
                if (lineInfo == null) {
                    val pageOffset = (lineIndex - pagerState.j()).toFloat()
                    val pageSize = pagerState.m()
                    pageOffset * ((pagerState.o.value as y_2).c + pageSize) - pagerState.c.c.h() * pagerState.n()
                } else {
                    lineInfo.m.toFloat()
                }
            }
        }
    }

    /**
     * The branch follows y.i_2.g of the record's g(). In cases 0 and 1, f becomes 2 only when h()
     * is true. Case 2 always sets b to 4, an empty H7.m_2 and f of 2. encodeDocument writes back b
     * 3, d() and b 4 as three proto shapes, with h from f == 2.
     */
    fun decodeMaybeDocument(isDocument: J7.c_2): H7.l_2 {
        val documentType = y.i_2.g(isDocument.g())
        val serializer = obj as K7.u_2
        return when (documentType) {
            0 -> {
                val noDocument = isDocument.i()
                val hasCommittedMutations = isDocument.h()
                val document = H7.l_2.f(serializer.b(noDocument.name), K7.u_2.e(noDocument.e()))
                if (hasCommittedMutations) {
                    document.f = 2
                }
                document
            }

            1 -> {
                val existing: q_2 = isDocument.f()
                val hasCommittedMutations = isDocument.h()
                val key = serializer.b(existing.name)
                val version = K7.u_2.e(existing.f())
                val data = H7.m_2.e(existing.fieldsMap)
                val document = H7.l_2(key)
                document.a(version, data)
                if (hasCommittedMutations) {
                    document.f = 2
                }
                document
            }

            2 -> {
                val unknown = isDocument.j()
                val key = serializer.b(unknown.name)
                val version = K7.u_2.e(unknown.e())
                val document = H7.l_2(key)
                document.c = version
                document.b = 4
                document.e = H7.m_2()
                document.f = 2
                document
            }

            else -> {
                ub.a_2.S(
                    "Unknown MaybeDocument %s",
                    isDocument
                )
                throw NullPointerException()
            }
        }
    }

    override fun responseType(): Type {
        return obj as Type
    }

    /**
     * Decodes the batch id, the write time copied as seconds and nanos into a Firebase Timestamp,
     * the base mutations in order, and then the main mutations.
     */
    fun decodeMutationBatch(batch: J7.p_2): I7.i_2 {
        val batchId = batch.d()
        val commitTime: Timestamp = batch.e()
        val serializer = obj as K7.u_2
        val localWriteTime = com.google.firebase.Timestamp(commitTime.seconds, commitTime.nanos)
        val baseCount = batch.c()
        val baseMutations = buildList(baseCount) {
            for (i in 0 until baseCount) {
                add(serializer.c(batch.b(i)))
            }
        }
        val mutations = buildList(batch.g()) {
            var i = 0
            // g() is reread on each pass. A merged pair advances i by two, first through i = next
            // and then through i++. For example, set, transform, patch decodes to two mutations:
            // set with transforms, then patch.
            while (i < batch.g()) {
                val mutation: T0_2 = batch.f(i)
                val next = i + 1
                // A transform is folded into the mutation before it.
                if (next < batch.g() && batch.f(next).q()) {
                    // The preceding entry's r() must hold, or Z reports the message given.
                    ub.a_2.Z(
                        batch.f(i).r(),
                        "TransformMutation should be preceded by a patch or set mutation"
                    )
                    // The builder starts from the earlier entry, and each of the transform's field
                    // transforms is appended in order.
                    val builder: R0_2 = T0_2.u(mutation)
                    for (fieldTransform in batch.f(next).k().c()) {
                        builder.a(fieldTransform as H_2)
                    }
                    add(serializer.c(builder.build() as T0_2))
                    i = next
                } else {
                    add(serializer.c(mutation))
                }
                i++
            }
        }
        return I7.i_2(
            batchId,
            localWriteTime,
            baseMutations,
            mutations
        )
    }

    /**
     * The decoded target is built from id, sequence number, two versions from o() and k(), and the
     * resume token. The target itself is either a query or a single-document target, chosen by the
     * ordinal of q().
     */
    fun decodeTargetData(targetProto: J7.j_2): G7.H_2 {
        val targetId = targetProto.p()
        val snapshotTime: Timestamp = targetProto.o()
        val version = K7.u_2.e(snapshotTime)
        val otherVersion = K7.u_2.e(targetProto.k())
        val resumeToken: ByteString = targetProto.n()
        val sequenceNumber = targetProto.l()
        val target: E7.E_2 = when (targetProto.q().ordinal) {
            0 -> {
                val queryTarget: H0_2 = targetProto.m()
                val parent = queryTarget.e()
                val structuredQuery: B0_2 = queryTarget.f()
                val parentPath = K7.u_2.d(parent)
                // A parent path whose list a has exactly 4 elements maps to H7.n_2.b; any other
                // size goes through K7.u_2.m.
                var collectionPath: H7.n_2 = if (parentPath.a.size == 4) {
                    H7.n_2.b
                } else {
                    K7.u_2.m(parentPath)
                }
                val fromCount = structuredQuery.k()
                var collectionGroup: String? = null
                // At most one from entry is allowed. When its d() is true, e() becomes the
                // collection group; otherwise e() is appended to the path.
                if (fromCount > 0) {
                    ub.a_2.Z(fromCount == 1, "StructuredQuery.from with more than one collection is not supported.")
                    val from: h0_2 = structuredQuery.j()
                    if (from.d()) {
                        collectionGroup = from.e()
                    } else {
                        collectionPath = collectionPath.c(from.e()) as H7.n_2
                    }
                }
                val filters: List<E7.n_2> = if (structuredQuery.t()) {
                    val filter = K7.u_2.a(structuredQuery.p())
                    // A flat conjunction is unwrapped into its parts.
                    if (filter is E7.g_2 && filter.a.none { it is E7.g_2 } && filter.e()) {
                        Collections.unmodifiableList(filter.a)
                    } else {
                        Collections.singletonList(filter)
                    }
                } else {
                    Collections.emptyList()
                }
                val orderByCount = structuredQuery.n()
                val orderBys: List<E7.w_2>
                if (orderByCount > 0) {
                    val orderByList = ArrayList<E7.w_2>(orderByCount)
                    for (i in 0 until orderByCount) {
                        val order: v0_2 = structuredQuery.m(i)
                        val field = H7.k.p(order.e().d())
                        // Ordinal 1 maps to 1 and 2 maps to 2; every other ordinal is reported as
                        // unrecognized.
                        val direction = when (order.d().ordinal) {
                            1 -> 1
                            2 -> 2
                            else -> {
                                ub.a_2.S("Unrecognized direction %d", order.d())
                                throw NullPointerException()
                            }
                        }
                        orderByList.add(E7.w_2(direction, field))
                    }
                    orderBys = orderByList
                } else {
                    orderBys = Collections.emptyList()
                }
                // A missing limit becomes -1.
                val limit = if (structuredQuery.r()) structuredQuery.l().value.toLong() else -1L
                val startAt = if (structuredQuery.s()) {
                    E7.f_2(structuredQuery.o().valuesList, structuredQuery.o().d())
                } else {
                    null
                }
                val endAt = if (structuredQuery.q()) {
                    // The end bound passes the negation of its d() flag, while the start bound
                    // passes its own unchanged.
                    E7.f_2(structuredQuery.i().valuesList, !structuredQuery.i().d())
                } else {
                    null
                }
                E7.E_2(collectionPath, collectionGroup, filters, orderBys, limit, startAt, endAt)
            }

            1 -> {
                val documents: F0_2 = targetProto.j()
                val count = documents.e()
                // The check's message includes the actual count when it is not exactly one.
                ub.a_2.Z(count == 1, "DocumentsTarget contained other than 1 document %d", count)
                val path = K7.u_2.d(documents.d())
                E7.y_2.a(if (path.a.size == 4) H7.n_2.b else K7.u_2.m(path)).g()
            }

            else -> {
                ub.a_2.S("Unknown targetType %d", targetProto.q())
                throw NullPointerException()
            }
        }
        // Every decoded target gets purpose LISTEN, the only purpose encodeTarget accepts, and a
        // null final argument.
        return G7.H_2(target, targetId, sequenceNumber, G7.o_2.LISTEN, version, otherVersion, resumeToken, null)
    }

    /**
     * Only kind 1 prints as ContentInfoCompat{...}; other kinds use the default string.
     */
    override fun toString(): String {
        return when (kind) {
            1 -> "ContentInfoCompat{" + (obj as ContentInfo) + "}"
            else -> super.toString()
        }
    }

    /**
     * b matching 3 writes the no-document section. A true d() writes the field map taken from
     * document.e.b().s(). b matching 4 writes the unknown section, and anything else is reported
     * as invalid. Each section carries the encoded key and the c.a version.
     */
    fun encodeDocument(document: H7.l_2): J7.c_2 {
        val builder = J7.c_2.k()
        val isNoDocument = y.i_2.b(document.b, 3)
        val serializer = obj as K7.u_2
        val key = document.a
        if (isNoDocument) {
            val noDocument = J7.f_2.f()
            noDocument.a(serializer.g(key))
            noDocument.b(K7.u_2.k(document.c.a))
            builder.d(noDocument.build() as J7.f_2)
        } else if (document.d()) {
            val existing = q_2.g()
            existing.b(serializer.g(key))
            val jsonValue = document.e.b()
            existing.a(jsonValue.s().fieldsMap)
            existing.d(K7.u_2.k(document.c.a))
            builder.a(existing.build() as q_2)
        } else {
            if (!y.i_2.b(document.b, 4)) {
                ub.a_2.S(
                    "Cannot encode invalid document %s",
                    document
                )
                throw NullPointerException()
            }
            val unknown = J7.m_2.f()
            unknown.a(serializer.g(key))
            unknown.b(K7.u_2.k(document.c.a))
            builder.e(unknown.build() as J7.m_2)
        }
        // The committed flag is set for all three shapes, from f matching 2, which is what
        // decodeMaybeDocument reads back through h().
        builder.b(y.i_2.b(document.f, 2))
        return builder.build() as J7.c_2
    }

    /**
     * Any purpose other than LISTEN is rejected before building. Then id, sequence number, both
     * versions and the token are copied, and the target is written in one of two forms.
     */
    fun encodeTarget(targetData: G7.H_2): J7.j_2 {
        ub.a_2.Z(
            G7.o_2.LISTEN == targetData.d, "Only queries with purpose %s may be stored, got %s",
            G7.o_2.LISTEN, targetData.d
        )

        val builder = J7.j_2.r()
        builder.i(targetData.b)
        builder.e(targetData.c)
        val serializer = obj as K7.u_2
        builder.d(K7.u_2.k(targetData.f.a))
        builder.h(K7.u_2.k(targetData.e.a))
        builder.g(targetData.g)

        val query = targetData.a
        // Document targets are stored by path, all others as queries.
        if (query.f()) {
            val documents: E0_2 = F0_2.f()
            // Only the path is written, through K7.u_2.j with serializer.a; the non-document
            // branch uses serializer.i.
            documents.a(K7.u_2.j(serializer.a, query.d))
            builder.b(documents.build() as F0_2)
        } else {
            builder.f(serializer.i(query))
        }
        return builder.build() as J7.j_2
    }

    /**
     * Kind 6 reads a() from the E_2's d; other kinds read the G_2's field d. getOffset subtracts
     * this from lineIndex in its estimate.
     */
    fun getLeftPadding(): Int = when (kind) {
        6 -> (obj as E_2).d.a()
        else -> (obj as G_2).d
    }

    /**
     * Kind 22 reads exactly parser.h bytes from data into a fresh array and parses them with
     * N8.G_2.b. An N8.y_2 goes to the optional callback in parser.v.e and is printed. parser.i()
     * runs whether or not that exception occurred, though other exceptions skip it. Other kinds
     * pass the K8.v_2 in obj to data.f.
     */
    override fun x(emitter: K8.w_2, data: K8.v_2) {
        when (kind) {
            22 -> {
                val parser = obj as N8.G_2
                val length = parser.h
                val bytes = ByteArray(length)
                data.e(length, bytes)
                try {
                    N8.G_2.b(parser, bytes)
                } catch (e: N8.y_2) {
                    val errorCallback = parser.v.e as L8.a_2?
                    errorCallback?.f(e)
                    e.printStackTrace()
                }
                parser.i()
            }

            else -> data.f(obj as K8.v_2)
        }
    }

    /**
     * Kind 6 reads b() from the E_2's d; other kinds read the G_2's field e. getOffset subtracts
     * this after multiplying.
     */
    fun getRightPadding(): Int = when (kind) {
        6 -> (obj as E_2).d.b()
        else -> (obj as G_2).e
    }

    /**
     * Kind 6 reads m of the E_2's g(); other kinds call l() on the G_2.
     */
    fun getLineCount(): Int = when (kind) {
        6 -> (obj as E_2).g().m
        else -> (obj as G_2).l()
    }
}
