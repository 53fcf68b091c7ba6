// Stand-in for the QuickJS Android binding (not served): the members the online search calls,
// handing the scripts on to Mozilla Rhino, a served JavaScript engine.
package com.quickjs

import org.mozilla.javascript.Context
import org.mozilla.javascript.Function
import org.mozilla.javascript.Scriptable

class QuickJS private constructor() : AutoCloseable {
    private val context: Context = Context.enter().apply { languageVersion = Context.VERSION_ES6 }

    fun createContext() = JSContext(context, context.initStandardObjects())

    override fun close() = Context.exit()

    companion object {
        @JvmStatic
        fun createRuntime() = QuickJS()
    }
}

class JSContext(internal val context: Context, internal val scope: Scriptable) {
    fun executeVoidScript(source: String, fileName: String?) {
        context.evaluateString(scope, source, fileName ?: "script", 1, null)
    }

    fun executeStringFunction(name: String, arguments: JSArray): String {
        val function = scope.get(name, scope) as Function
        return Context.toString(function.call(context, scope, scope, arguments.values.toTypedArray()))
    }
}

class JSArray(context: JSContext) {
    internal val values = mutableListOf<Any>()

    fun push(value: String) = apply { values += value }
}
