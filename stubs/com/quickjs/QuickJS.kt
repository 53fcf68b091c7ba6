// Stand-in for the QuickJS Android binding (not served): the members the online search calls,
// handing the scripts on to GraalJS, a served JavaScript engine that reads their ES2020.
package com.quickjs

import org.graalvm.polyglot.Context

class QuickJS private constructor() : AutoCloseable {
    private val context: Context = Context.newBuilder("js").option("engine.WarnInterpreterOnly", "false").build()

    fun createContext() = JSContext(context)

    override fun close() = context.close()

    companion object {
        @JvmStatic
        fun createRuntime() = QuickJS()
    }
}

class JSContext(internal val context: Context) {
    fun executeVoidScript(source: String, fileName: String?) {
        context.eval("js", source)
    }

    fun executeStringFunction(name: String, arguments: JSArray): String =
        context.getBindings("js").getMember(name).execute(*arguments.values.toTypedArray()).asString()
}

class JSArray(context: JSContext) {
    internal val values = mutableListOf<Any>()

    fun push(value: String) = apply { values += value }
}
