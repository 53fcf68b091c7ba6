/*
 * Bundles several unrelated behaviours behind one object whose two untyped slots, first and
 * second, hold whatever the chosen constructor stored, with the variant code fixing how equals,
 * hashCode and toString treat them. It covers word-boundary navigation over text, HTTP status-line
 * handling, stack-trace trimming, name-table lookups, annotation argument deserialization,
 * building a rollouts state from config JSON, a work-tag query, config path resolution with parent
 * tracking, and a pair of reference sets. Each method casts first or second to the type its
 * matching constructor put there, so a method only works on an instance built by that constructor.
 * Calling it on another instance fails with a ClassCastException or a null error.
 */
package app.rollout.core

import Ib.B_2
import Ib.S_2

import J0.F_2
import J0.W

import K8.z_2

import Lb.V

import M9.P_2
import M9.a0_2
import M9.i0_2
import M9.n0_2
import M9.r0_2

import android.net.Uri
import android.text.TextUtils
import android.util.Log

import androidx.work.impl.WorkDatabase

import cc.J_2
import cc.K_2
import cc.L_2

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

import app.rollout.core.b_2
import app.rollout.core.c_2
import app.rollout.core.e_2
import app.rollout.core.h_2
import app.rollout.core.l_2
import app.rollout.core.n_2

import fb.w_2

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.reflect.Type
import java.text.BreakIterator
import java.util.Collections
import java.util.LinkedList
import java.util.Stack
import java.util.concurrent.Executor

import mc.x_2
import mc.y_2

import org.json.JSONException

class RolloutTaskHandler : Kd.g_2, z_2, U0.e_2, ec.f_2, SuccessContinuation<r7.a_2?, Void>, s7.a_2 {

    /** Selects which of the merged behaviours this instance provides. */
    @JvmField
    val variant: Int

    /**
     * Untyped slot whose content depends on the constructor, for example the string table, a name
     * stack, the text being segmented or a WorkDatabase.
     */
    @JvmField
    var first: Any? = null

    /**
     * Second untyped slot, for example the qualified-name table, a segmenter, a cached path result
     * or the current parent path.
     */
    @JvmField
    var second: Any? = null

    /**
     * Stores both slots as given; pushParent uses it with variant 7 to build a new root-plus-path
     * instance.
     */
    constructor(variant: Int, first: Any?, second: Any?) {
        this.variant = variant
        this.first = first
        this.second = second
    }

    /**
     * Leaves both slots null; the flag is not read.
     */
    constructor(variant: Int, flag: Boolean) {
        this.variant = variant
    }

    /**
     * The string table and qualified-name table are what getNameParts, getString, g and e index
     * into.
     */
    constructor(strings: L_2, qualifiedNames: K_2) {
        variant = 16
        first = strings
        second = qualifiedNames
    }

    /**
     * Starts with no parent path, so pushParent must see the root pushed before it builds a path.
     */
    constructor(root: M9.c_2) {
        variant = 7
        first = root
        second = null
    }

    /**
     * f tries the strategies in array order, and second holds the fallback applied when none of
     * them gets the trace short enough.
     */
    constructor(strategies: Array<s7.a_2>) {
        variant = 20
        first = strategies
        second = E7.F_2(6)
    }

    /**
     * first holds the database that getTagsForWorkSpecId queries.
     */
    constructor(database: WorkDatabase) {
        variant = 0
        first = database
        second = b_2(database, 6)
        h_2(database, 20)
    }

    /**
     * The module and not-found class set are used to resolve annotation classes and argument types
     * in deserializeAnnotation, resolveValue and conformsToExpectedType.
     */
    constructor(module: B_2, notFoundClasses: n_2) {
        variant = 21
        first = module
        second = notFoundClasses
    }

    /**
     * Variant 6 gives appendPath and result an empty name stack with no cached result, and variant
     * 17 two sets that toString prints. Any unlisted variant gets two sorted collections with
     * different comparators: containsKey searches first by key, while referencesForId searches
     * second starting from a target ID.
     */
    constructor(variant: Int) {
        this.variant = variant
        when (variant) {
            4 -> first = a0.d_2(arrayOfNulls<F_2>(16))
            6 -> first = Stack<Any?>()
            11 -> {
                first = HashMap<Any?, Any?>()
                second = null
            }
            13 -> {
                first = M9.r_2(24)
                second = M9.l_2()
            }
            17 -> {
                first = HashSet<Any?>()
                second = HashSet<Any?>()
            }
            else -> {
                first = u7.e_2(Collections.emptyList<Any?>(), G7.b_2.c)
                second = u7.e_2(Collections.emptyList<Any?>(), G7.b_2.d)
            }
        }
    }

    /**
     * The argument is not read; writes made through second end up in the byte stream kept in
     * first.
     */
    constructor(ignored: com.google.gson.internal.e_2) {
        variant = 19
        val stream = ByteArrayOutputStream()
        first = stream
        val sink = qd.a_2(0)
        sink.a = null
        sink.b = stream
        second = od.c_2(sink)
    }

    /**
     * first starts null, so the first line given to b is treated as the status line.
     */
    constructor(request: P.u_2) {
        variant = 8
        second = request
    }

    /**
     * then sends the session ID held in first only when the worker's e flag is set.
     */
    constructor(worker: j7.j_2, sessionId: String?) {
        variant = 18
        second = worker
        first = sessionId
    }

    /**
     * Follows parent links from id until index -1, adding each short name at the front so that
     * outer names come first. For example, id 5 naming class Inner with parent 3, which is class
     * Outer with parent 1, package com, with parent -1, yields packages [com], classes [Outer,
     * Inner].
     */
    fun getNameParts(id: Int): eb.r_2 {
        val packageParts = LinkedList<String>()
        val classParts = LinkedList<String>()
        var local = false
        var current = id
        while (current != -1) {
            val qualifiedName = (second as K_2).b[current] as J_2
            val shortName = (first as L_2).b[qualifiedName.d] as String
            // Ordinal 0 is a class part, 1 a package part and 2 a class part that also marks the
            // name local; any other kind throws.
            when (qualifiedName.e!!.ordinal) {
                0 -> classParts.addFirst(shortName)
                1 -> packageParts.addFirst(shortName)
                2 -> {
                    classParts.addFirst(shortName)
                    local = true
                }
                else -> throw F3.f_2(0)
            }
            current = qualifiedName.c
        }
        return eb.r_2(packageParts, classParts, local)
    }

    /**
     * Finds the first boundary after offset whose character is not whitespace. With a word
     * BreakIterator over "ab  cd", offset 0 moves to boundary 2, which is a space, and then to 4,
     * so the result is 4.
     */
    override fun a(offset: Int): Int {
        var current = offset
        while (true) {
            val segmenter = second as K7.h_2
            // a(current) is called on the object in second before every BreakIterator query.
            segmenter.a(current)
            current = (segmenter.e as BreakIterator).following(current)
            if (current == -1) {
                return -1
            }
            val text = first as CharSequence
            // Landing exactly at the end of the text counts as no result, so -1 is returned rather
            // than the length.
            if (current == text.length) {
                break
            }
            if (!Character.isWhitespace(text[current])) {
                return current
            }
        }
        return -1
    }

    /**
     * Each line is first passed on through the callback's d object. The first line is stored
     * trimmed in first as the status line and must look like HTTP/1.x 2xx; otherwise the
     * response's f and c get null and an IOException is reported to the callback. Later non-blank
     * lines are only passed on, and the first blank line after the status hands the response, URI
     * and redirect count to the handler's l.
     */
    override fun b(line: String) {
        val request = second as P.u_2
        ((request.c as W).d as N8.h_2).b.d(line)
        val statusLine = first as String?
        val callback = request.c as W
        val response = request.b as K8.s_2
        if (statusLine == null) {
            val trimmed = line.trim { it <= ' ' }
            first = trimmed
            // "HTTP/1.1 204 No Content" matches this pattern, while "HTTP/1.1 301 Moved" does not.
            if (!trimmed.matches(Regex("HTTP/1.\\d 2\\d\\d .*"))) {
                response.f(null)
                response.c(null)
                (callback.c as L8.b_2).b(IOException("non 2xx status line: " + (first as String)), response)
            }
        } else if (TextUtils.isEmpty(line.trim { it <= ' ' })) {
            response.f(null)
            response.c(null)
            val handler = callback.f as N8.n_2
            val redirectCount = callback.b
            val completion = callback.c as L8.b_2
            handler.l(request.b as K8.s_2, callback.d as N8.h_2, callback.e as Uri, redirectCount, completion)
        }
    }

    /**
     * Steps back through boundaries until one sits on a non-whitespace character, which gives the
     * start of the preceding word; -1 when no earlier boundary exists.
     */
    override fun c(offset: Int): Int {
        var current = offset
        do {
            val segmenter = second as K7.h_2
            segmenter.a(current)
            current = (segmenter.e as BreakIterator).preceding(current)
            if (current == -1) {
                return -1
            }
        } while (Character.isWhitespace((first as CharSequence)[current]))
        return current
    }

    /**
     * Steps forward until the character just before the boundary is not whitespace, which gives
     * the end of the next word; -1 when none remains.
     */
    override fun d(offset: Int): Int {
        var current = offset
        do {
            val segmenter = second as K7.h_2
            segmenter.a(current)
            current = (segmenter.e as BreakIterator).following(current)
            if (current == -1) {
                return -1
            }
        } while (Character.isWhitespace((first as CharSequence)[current - 1]))
        return current
    }

    /**
     * Reports the local flag that getNameParts sets for kind 2.
     */
    override fun e(id: Int): Boolean {
        return getNameParts(id).c as Boolean
    }

    /**
     * Only variant 10 compares by value, against a B1.b_2 with the same a and b; hashCode matches
     * this by combining the same two slots.
     */
    override fun equals(other: Any?): Boolean {
        return when (variant) {
            10 -> other is B1.b_2 && other.a == first && other.b == second
            else -> super.equals(other)
        }
    }

    // Trims traces longer than 1024 frames, falling back to the last strategy if still too long.
    override fun f(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // Traces of up to 1024 frames are returned unchanged.
        if (elements.size <= 1024) {
            return elements
        }
        val strategies = first as Array<s7.a_2>
        var trimmed = elements
        // Each strategy is applied to the original trace rather than to the previous result, and
        // the loop stops at the first one that yields 1024 frames or fewer. With 3000 frames,
        // strategies giving 1500 and then 900 frames return the 900-frame result. If all
        // strategies leave it above 1024, the last one's output goes through the fallback in
        // second.
        for (strategy in strategies) {
            if (trimmed.size <= 1024) {
                break
            }
            trimmed = strategy.f(elements)
        }
        return if (trimmed.size > 1024) (second as E7.F_2).f(trimmed) else trimmed
    }

    /**
     * Class parts are combined with "." and package parts with "/" through fb.n_2.E1, with a "/"
     * between them only when there are packages. Packages [com, example] with classes [Outer,
     * Inner] give "com/example/Outer.Inner".
     */
    override fun g(id: Int): String {
        val parts = getNameParts(id)
        val packageParts = parts.a as List<*>
        val className = fb.n_2.E1(parts.b as Iterable<*>, ".", null, null, null, 62)
        return if (packageParts.isNotEmpty()) {
            fb.n_2.E1(packageParts, "/", null, null, null, 62) + "/" + className
        } else {
            className
        }
    }

    override fun getString(index: Int): String {
        return (first as L_2).b[index] as String
    }

    /**
     * Like c, but tests the character before the boundary and treats boundary 0 as no result.
     */
    override fun h(offset: Int): Int {
        var current = offset
        do {
            val segmenter = second as K7.h_2
            segmenter.a(current)
            current = (segmenter.e as BreakIterator).preceding(current)
            if (current == -1 || current == 0) {
                return -1
            }
        } while (Character.isWhitespace((first as CharSequence)[current - 1]))
        return current
    }

    override fun hashCode(): Int {
        return when (variant) {
            10 -> (first?.hashCode() ?: 0) xor (second?.hashCode() ?: 0)
            else -> super.hashCode()
        }
    }

    /**
     * Once result() has cached a path in second, appending is rejected. Names are pushed head
     * first, so the last name of the path ends up on top of the stack.
     */
    fun appendPath(path: a0_2) {
        if ((second as a0_2?) != null) {
            throw L9.c_2("Adding to PathBuilder after getting result", null)
        }
        var name = path.a
        var rest = path.b
        while (true) {
            (first as Stack<Any?>).push(name)
            if (rest == null) {
                return
            }
            name = rest.a
            rest = rest.b
        }
    }

    /**
     * Seeks first to the smallest entry at or after (key, 0); the key is present only if that
     * entry carries the same key. This relies on first being ordered by key and then by ID.
     */
    fun containsKey(key: H7.h_2): Boolean {
        val start = G7.b_2(key, 0)
        val iterator = (first as u7.e_2).b(start)
        if (!iterator.b.hasNext()) {
            return false
        }
        return (iterator.next() as G7.b_2).a == key
    }

    /**
     * Arguments stay an empty map unless the proto has arguments, Ac.l_2.f rejects the resolved
     * class and the class kind is ANNOTATION_CLASS. Each proto argument is matched by resolved
     * name to a parameter of the constructor from fb.n_2.S1, and arguments with no matching
     * parameter are dropped. A value that does not conform to the parameter type is replaced by an
     * error value naming both types.
     */
    fun deserializeAnnotation(proto: cc.g_2, nameResolver: ec.f_2): Jb.c_2 {
        val classId = H5.f_2.A(nameResolver, proto.c)
        val annotationClass = a.a_2.r(first as B_2, classId, second as n_2)
        var arguments: Map<*, *> = w_2.a
        if (proto.d.size != 0 && !Ac.l_2.f(annotationClass)) {
            if (kc.e_2.n(annotationClass, Ib.f_2.ANNOTATION_CLASS)) {
                val constructor = fb.n_2.S1(annotationClass.e()) as Lb.j_2?
                if (constructor != null) {
                    val parameters = (constructor as Lb.w_2).D()
                    val capacity = fb.B_2.J(fb.p_2.c1(10, parameters))
                    // The map's initial capacity is never below 16.
                    val parameterByName = LinkedHashMap<Any?, Any?>(if (capacity < 16) 16 else capacity)
                    for (parameter in parameters) {
                        parameterByName[(parameter as Lb.n_2).getName()] = parameter
                    }
                    val resolvedArguments = ArrayList<Any?>()
                    for (element in proto.d) {
                        val argument = element as cc.e_2
                        val parameter = parameterByName[H5.f_2.C(nameResolver, argument.c)] as V?
                        var entry: Any? = null
                        if (parameter != null) {
                            val name = H5.f_2.C(nameResolver, argument.c)
                            val expectedType = (parameter as Lb.W).getType()
                            val value = argument.d
                            val result = resolveValue(expectedType, value, nameResolver)
                            if (conformsToExpectedType(result, expectedType, value)) {
                                entry = result
                            }
                            if (entry == null) {
                                entry = mc.j_2("Unexpected argument value: actual type " + value.c + " != expected type " + expectedType)
                            }
                            // Every kept argument, valid or error, is paired with its name before
                            // being collected into the map.
                            entry = eb.l_2(name, entry)
                        }
                        if (entry != null) {
                            resolvedArguments.add(entry)
                        }
                    }
                    arguments = fb.B_2.S(resolvedArguments)
                }
            }
        }
        val type = annotationClass.i()
        val source = S_2.a
        return Jb.c_2(type, arguments, source)
    }

    /**
     * Wraps the call with the executor in second when one is set; otherwise the call is returned
     * as is.
     */
    override fun l(call: Kd.z_2): Any {
        val executor = second as Executor?
        return if (executor != null) Kd.n_2(executor, call) else call
    }

    /**
     * Switch index 10 passes unless the expected type's descriptor is a class that fails Fb.i_2.b
     * against Fb.o_2.Q. Index 13 checks every element recursively against the module's element
     * type for expectedType. Every other index requires the result's type in the module to equal
     * expectedType.
     */
    fun conformsToExpectedType(result: mc.g_2, expectedType: yc.v_2, value: cc.d_2): Boolean {
        val type = value.c
        val typeIndex = if (type == null) -1 else uc.b_2.`$SwitchMap$cc$c_2`[type.ordinal]
        if (typeIndex != 10) {
            val module = first as B_2
            if (typeIndex != 13) {
                return result.a(module) == expectedType
            }
            if (result is mc.b_2) {
                if ((result.a_5 as List<*>).size == value.k.size) {
                    val elementType = module.f().f(expectedType)
                    val indices = fb.o_2.T0(result.a_5 as Collection<*>)
                    // An empty array always conforms.
                    if (indices is Collection<*> && indices.isEmpty()) {
                        return true
                    }
                    val iterator = indices.iterator()
                    var element: mc.g_2
                    var elementValue: cc.d_2
                    do {
                        // The loop returns true when the indices run out, and the do-while
                        // condition returns false at the first element that fails.
                        if (!iterator.c) {
                            return true
                        }
                        val index = iterator.a()
                        element = (result.a_5 as List<*>)[index] as mc.g_2
                        elementValue = value.k[index] as cc.d_2
                    } while (conformsToExpectedType(element, elementType, elementValue))
                    return false
                }
            }
            // Reached both when an index-13 result is not an mc.b_2 and when its element count
            // differs from the proto's.
            throw IllegalStateException(
                "Deserialized ArrayValue should have the same number of elements as the original array value: " + result
            )
        }
        val descriptor = expectedType.P().b()
        val classDescriptor = if (descriptor is Ib.e_2) descriptor else null
        if (classDescriptor != null) {
            if (!Fb.i_2.b(classDescriptor, Fb.o_2.Q)) {
                return false
            }
        }
        return true
    }

    @Throws(Y7.c_2::class)
    fun buildRolloutsState(configContainer: Z7.e_2): c8.d_2 {
        val rolloutsMetadata = configContainer.g
        val templateVersion = configContainer.f
        val rollouts = HashSet<Any?>()
        var i = 0
        while (i < rolloutsMetadata.length()) {
            try {
                val rollout = rolloutsMetadata.getJSONObject(i)
                val rolloutId = rollout.getString("rolloutId")
                val affectedKeys = rollout.getJSONArray("affectedParameterKeys")
                if (affectedKeys.length() > 1) {
                    Log.w(
                        "FirebaseRemoteConfig",
                        String.format(
                            "Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s",
                            rolloutId, affectedKeys
                        )
                    )
                }
                // An empty affected-key array yields "", so the lookups below use the empty key.
                val parameterKey = affectedKeys.optString(0, "")
                val activeConfig = (first as Z7.c_2).c()
                var parameterValue: String?
                if (activeConfig != null) {
                    // A key missing from the active JSON makes getString throw, and that is mapped
                    // to null so the defaults are tried next.
                    parameterValue = try {
                        activeConfig.b.getString(parameterKey)
                    } catch (e: JSONException) {
                        null
                    }
                } else {
                    parameterValue = null
                }
                if (parameterValue == null) {
                    var defaultValue: String? = null
                    val defaultsConfig = (second as Z7.c_2).c()
                    if (defaultsConfig != null) {
                        try {
                            defaultValue = defaultsConfig.b.getString(parameterKey)
                        } catch (e: JSONException) {
                        }
                    }
                    // A key missing from both configs, or present in neither because both are
                    // absent, gets the empty string rather than null.
                    parameterValue = defaultValue ?: ""
                }
                val builder = c8.b_2()
                if (rolloutId == null) {
                    throw NullPointerException("Null rolloutId")
                }
                builder.a = rolloutId
                val variantId = rollout.getString("variantId")
                if (variantId == null) {
                    throw NullPointerException("Null variantId")
                }
                builder.b = variantId
                if (parameterKey == null) {
                    throw NullPointerException("Null parameterKey")
                }
                builder.c = parameterKey
                builder.d = parameterValue
                builder.e = templateVersion
                builder.f = builder.f or 1
                // Entries go into a HashSet, so equal entries built from repeated rollouts are
                // kept once.
                rollouts.add(builder.a())
                i++
            } catch (e: JSONException) {
                throw Y7.c_2("Exception parsing rollouts metadata to create RolloutsState.", e)
            }
        }
        return c8.d_2(rollouts)
    }

    fun getTagsForWorkSpecId(id: String): ArrayList<String?> {
        // The work spec ID is bound as parameter 1, and DISTINCT drops repeated tags.
        val statement = E2.t_2.c(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
        statement.i(1, id)
        val database = first as WorkDatabase
        database.b()
        val cursor = A5.d_2.H(database, statement, false)
        try {
            val tags = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                tags.add(cursor.getString(0))
            }
            return tags
        } finally {
            cursor.close()
            statement.release()
        }
    }

    override fun responseType(): Type {
        return first as Type
    }

    /**
     * Tries up to three lookups in order. The first uses the full reference relative to the
     * context it appeared in. If prefixLength is positive, the second drops that many leading path
     * elements and searches relative to the context returned by the first try; "a.b.c" with prefix
     * 1 becomes "b.c". If still unresolved, the third searches the system environment with the
     * same shortened path and the original context.
     */
    fun lookupSubstitution(context: I7.j_2, reference: r0_2, prefixLength: Int): e_2 {
        if (M9.u_2.g()) {
            M9.u_2.d(context.q(), "searching for " + reference)
        }
        if (M9.u_2.g()) {
            M9.u_2.d(context.q(), reference.toString() + " - looking up relative to file it occurred in")
        }
        var result = findInObject(first as M9.c_2, context, reference.a)
        if (((result.b as P.u_2).c as M9.f_2?) == null) {
            var unprefixed: a0_2? = reference.a
            // Strip the include prefix before retrying relative to the parent file.
            var remaining = prefixLength
            // A prefix longer than the path leaves unprefixed null.
            while (unprefixed != null && remaining > 0) {
                remaining--
                unprefixed = unprefixed.b
            }
            if (prefixLength > 0) {
                if (M9.u_2.g()) {
                    M9.u_2.d(((result.b as P.u_2).b as I7.j_2).q(), "$unprefixed - looking up relative to parent file")
                }
                result = findInObject(first as M9.c_2, (result.b as P.u_2).b as I7.j_2, unprefixed)
            }
            val partial = result.b as P.u_2
            if ((partial.c as M9.f_2?) == null) {
                if (M9.u_2.g()) {
                    M9.u_2.d(((result.b as P.u_2).b as I7.j_2).q(), "$unprefixed - looking up in system environment")
                }
                // An initializer failure of the environment object is rethrown through i0_2.d.
                val environment: n0_2 = try {
                    M9.p_2.a
                } catch (e: ExceptionInInitializerError) {
                    throw i0_2.d(e)
                }
                result = findInObject(environment, context, unprefixed)
            }
        }
        if (M9.u_2.g()) {
            M9.u_2.d(((result.b as P.u_2).b as I7.j_2).q(), "resolved to " + result)
        }
        return result
    }

    /**
     * Reason 0 posts the result's a value to the callback; any other reason posts a failure
     * carrying that reason. Both go through the executor in second rather than running on the
     * caller's thread.
     */
    fun dispatchTypefaceResult(result: z1.f_2) {
        val reason = result.b
        val executor = second as Executor
        val callback = first as t2.t_2
        if (reason == 0) {
            executor.execute(r1.c_2(4, callback, result.a))
        } else {
            executor.execute(A4.e_2(callback, reason))
        }
    }

    override fun then(settings: r7.a_2?): Task<Void> {
        // A null settings object completes immediately with a null result, so nothing is sent.
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
            return Tasks.forResult(null)
        }
        val worker = second as j7.j_2
        val sendTask = j7.l_2.a(worker.f)
        val controller = worker.f
        val reportingCoordinator = controller.m
        val executor = controller.e.a
        // The returned task completes only after both the send task and the coordinator's R task
        // finish.
        return Tasks.whenAll(sendTask, reportingCoordinator.R(if (worker.e) first as String? else null, executor))
    }

    override fun toString(): String {
        return when (variant) {
            2 -> "DatabaseInfo(databaseId:" + first + " host:firestore.googleapis.com)"
            7 -> "ResolveSource(root=" + first + ", pathFromRoot=" + second + ")"
            10 -> d5.a_2.k(StringBuilder("Pair{").append(first).append(" "), second, "}")
            17 -> "added=" + first + ", removed sid(s)=" + second
            else -> super.toString()
        }
    }

    /**
     * Returns a new instance with parent on top of the path and leaves this one unchanged. The
     * exception is when no path exists yet and parent is not the root: then this is returned as
     * is. The consistency checks only log while tracing is enabled and never change the result.
     */
    fun pushParent(parent: P_2?): RolloutTaskHandler {
        if (parent == null) {
            throw L9.c_2("can't push null parent", null)
        }
        val tracing = M9.u_2.g()
        val root = first as M9.c_2
        if (tracing) {
            M9.u_2.e(
                StringBuilder("pushing parent ").append(parent).append(" ==root ").append(parent === root)
                    .append(" onto ").append(this).toString()
            )
        }
        val path = second as c_2?
        if (path == null) {
            if (parent === root) {
                return RolloutTaskHandler(7, root, c_2(7, parent, null))
            }
            if (M9.u_2.g() && root.h(parent as M9.f_2)) {
                M9.u_2.e("***** BUG ***** tried to push parent " + parent + " without having a path to it in " + this)
            }
            return this
        }
        val top = path.b as P_2?
        if (M9.u_2.g() && top != null && !top.h(parent as M9.f_2)) {
            M9.u_2.e("***** BUG ***** trying to push non-child of " + top + ", non-child was " + parent)
        }
        return RolloutTaskHandler(7, root, c_2(7, parent, path))
    }

    /**
     * Seeks to the entry with the empty key and targetId and collects keys while the target ID
     * still matches. This relies on second ordering entries by target ID first and on the empty
     * key sorting before any other key.
     */
    fun referencesForId(targetId: Int): u7.e_2 {
        val emptyKey = H7.h_2.d()
        val start = G7.b_2(emptyKey, targetId)
        val iterator = (second as u7.e_2).b(start)
        var keys = H7.h_2.c
        while (iterator.b.hasNext()) {
            val reference = iterator.next() as G7.b_2
            if (reference.b != targetId) {
                break
            }
            keys = keys.a(reference.a)
        }
        return keys
    }

    /**
     * Same walk as referencesForId, but each visited entry is also removed from both collections
     * by reassigning the slots to c(reference). Iteration continues over the iterator taken before
     * the removals.
     */
    fun removeReferencesForId(targetId: Int): u7.e_2 {
        val emptyKey = H7.h_2.d()
        val start = G7.b_2(emptyKey, targetId)
        val iterator = (second as u7.e_2).b(start)
        var keys = H7.h_2.c
        while (iterator.b.hasNext()) {
            val reference = iterator.next() as G7.b_2
            if (reference.b != targetId) {
                break
            }
            keys = keys.a(reference.a)
            first = (first as u7.e_2).c(reference)
            second = (second as u7.e_2).c(reference)
        }
        return keys
    }

    /**
     * The unsigned flag only affects the integral kinds 1, 3, 4 and 5, choosing y_2 over the
     * signed wrapper. Kind 8 is true for any nonzero d. Kind 12 recurses through
     * deserializeAnnotation, and array elements are resolved against the module's f().e() type
     * rather than the array's own element type.
     */
    fun resolveValue(expectedType: yc.v_2, value: cc.d_2, nameResolver: ec.f_2): mc.g_2 {
        val isUnsigned = ec.e_2.N.c(value.m)
        val type = value.c
        val result: mc.g_2 = when (if (type == null) -1 else uc.b_2.`$SwitchMap$cc$c_2`[type.ordinal]) {
            1 -> {
                // The long is narrowed first to Int and then to Byte, keeping the low bits: d =
                // 300 becomes 44.
                val byteValue = value.d.toInt().toByte()
                if (isUnsigned) y_2(byteValue) else mc.d_2(byteValue)
            }
            2 -> {
                val charValue = value.d.toInt().toChar()
                mc.e_2(charValue)
            }
            3 -> {
                val shortValue = value.d.toInt().toShort()
                if (isUnsigned) y_2(shortValue) else mc.v_2(shortValue)
            }
            4 -> {
                val intValue = value.d.toInt()
                if (isUnsigned) y_2(intValue) else mc.k(intValue)
            }
            5 -> {
                val longValue = value.d
                if (isUnsigned) y_2(longValue) else mc.t_2(longValue)
            }
            6 -> {
                val floatValue = value.e
                mc.c_2(floatValue)
            }
            7 -> {
                val doubleValue = value.f
                mc.c_2(doubleValue)
            }
            8 -> {
                val booleanValue = value.d != 0L
                mc.c_2(booleanValue)
            }
            9 -> {
                val string = nameResolver.getString(value.g)
                mc.w_2(string)
            }
            10 -> {
                val classId = H5.f_2.A(nameResolver, value.h)
                val arrayDimensions = value.l
                mc.s_2(classId, arrayDimensions)
            }
            11 -> {
                val classId = H5.f_2.A(nameResolver, value.h)
                val entryName = H5.f_2.C(nameResolver, value.i)
                mc.i_2(classId, entryName)
            }
            12 -> {
                val annotation = value.j
                val descriptor = deserializeAnnotation(annotation, nameResolver)
                mc.a_2(descriptor as Any)
            }
            13 -> {
                val elements = value.k as List<*>
                val size = fb.p_2.c1(10, elements)
                val resolvedElements = ArrayList<Any?>(size)
                for (element in elements) {
                    val anyType = (first as B_2).f().e()
                    resolvedElements.add(resolveValue(anyType, element as cc.d_2, nameResolver))
                }
                x_2(resolvedElements, expectedType)
            }
            else -> {
                throw IllegalStateException(
                    "Unsupported annotation argument type: " + value.c + " (expected " + expectedType + ")"
                )
            }
        }
        return result
    }

    /**
     * Builds the path once by popping names off the stack and prepending each one, which keeps the
     * push order. Pushing a, b, c gives c, then (b, c), then (a, b, c). The result is cached in
     * second, so later calls return it and appendPath starts throwing.
     */
    fun result(): a0_2? {
        if ((second as a0_2?) == null) {
            var path: a0_2? = null
            while (true) {
                val names = first as Stack<*>
                if (names.isEmpty()) {
                    break
                }
                val name = names.pop() as String
                path = a0_2(name, path)
            }
            second = path
        }
        return second as a0_2?
    }

    companion object {

        /**
         * Runs only when the layout state is 5, neither e nor d is set, G is false and E() holds.
         * It then walks the node chain from the head while the 0x100 bit stays in the aggregate
         * mask d, calling v on every J0.p_2 reached depth-first below nodes whose own mask c has
         * that bit. After that it clears F and recurses into every child whether or not the check
         * passed.
         */
        @JvmStatic
        fun dispatchPositionedCallbacks(node: F_2) {
            val layoutDelegate = node.x
            val state = layoutDelegate.c
            var i = 0
            if (state == 5 && !layoutDelegate.e && !layoutDelegate.d && !node.G && node.E()) {
                val head = node.w.f as k0.n_2
                if ((head.d and 0x100) != 0) {
                    var current: k0.n_2? = head
                    while (current != null) {
                        if ((current.c and 0x100) != 0) {
                            var pending: k0.n_2? = current
                            var stack: a0.d_2? = null
                            while (pending != null) {
                                if (pending is J0.p_2) {
                                    pending.v(J0.f_2.t(pending, 256))
                                } else if ((pending.c and 0x100) != 0 && pending is J0.n_2) {
                                    // A single matching child is followed directly without the
                                    // stack. When a second match appears, the pending node and
                                    // every later match are pushed instead.
                                    var child = pending.o as k0.n_2?
                                    var count = 0
                                    while (child != null) {
                                        if ((child.c and 0x100) != 0) {
                                            count++
                                            if (count == 1) {
                                                pending = child
                                            } else {
                                                if (stack == null) {
                                                    stack = a0.d_2(arrayOfNulls<k0.n_2>(16))
                                                }
                                                if (pending != null) {
                                                    stack.b(pending)
                                                    pending = null
                                                }
                                                stack.b(child)
                                            }
                                        }
                                        child = child.f
                                    }
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // Takes the next pending node from the stack, which ends the inner
                                // walk when the stack is empty or absent.
                                pending = J0.f_2.f(stack)
                            }
                        }
                        // Stops once no node further along the chain carries the bit.
                        if ((current.d and 0x100) == 0) {
                            break
                        }
                        current = current.f
                    }
                }
            }
            node.F = false
            val children = node.v()
            val size = children.c
            if (size > 0) {
                val content = children.a
                do {
                    dispatchPositionedCallbacks(content[i] as F_2)
                } while (++i < size)
            }
        }

        @JvmStatic
        fun findInObject(obj: M9.c_2, context: I7.j_2, path: a0_2?): e_2 {
            if (M9.u_2.g()) {
                M9.u_2.e("*** finding '" + path + "' in " + obj)
            }
            val restriction = context.e as a0_2?
            val partial = context.M(path).L(obj, RolloutTaskHandler(obj))
            val newContext = (partial.b as I7.j_2).M(restriction)
            val resolved = partial.c as M9.f_2?
            if (resolved !is M9.c_2) {
                throw L9.c_2("resolved object to non-object " + obj + " to " + partial, null)
            }
            val found = try {
                findValueWithPath(resolved, path!!, null)
            } catch (e: L9.g_2) {
                throw M9.u_2.c(path, e)
            }
            val value = found.b as M9.f_2?
            val withPath = P.u_2(7, newContext, value)
            val pathFromRoot = found.c as c_2?
            return e_2(6, withPath, pathFromRoot)
        }

        @JvmStatic
        fun findValueWithPath(obj: M9.c_2, path: a0_2, parents: c_2?): l_2 {
            val key = path.a
            if (M9.u_2.g()) {
                M9.u_2.e("*** looking up '" + key + "' in " + obj)
            }
            val value = obj.J(key)
            val newParents: c_2 = if (parents == null) {
                c_2(7, obj, null)
            } else {
                c_2(7, obj, parents)
            }
            val remainder = path.b
            if (remainder == null) {
                return l_2(7, value, newParents)
            }
            if (value is M9.c_2) {
                return findValueWithPath(value, remainder, newParents)
            }
            return l_2(7, null, newParents)
        }

        @JvmStatic
        fun replaceInPath(list: c_2, old: P_2, replacement: M9.f_2?): c_2? {
            val top = list.b as P_2?
            if (top !== old) {
                throw L9.c_2(
                    "Can only replace() the top node we're resolving; had " + top +
                        " on top and tried to replace " + old + " overall list was " + list, null
                )
            }
            val rest = list.c as c_2?
            val parent: P_2? = if (rest == null) null else rest.b as P_2?
            if (replacement != null && replacement is P_2) {
                if (parent == null) {
                    return c_2(7, replacement as P_2, null)
                }
                val newRest = replaceInPath(rest!!, parent, parent.b(old as M9.f_2, replacement))
                if (newRest != null) {
                    return c_2(7, replacement as P_2, newRest)
                }
                return c_2(7, replacement as P_2, null)
            }
            if (parent == null) {
                return null
            }
            return replaceInPath(rest!!, parent, parent.b(old as M9.f_2, null))
        }
    }
}
