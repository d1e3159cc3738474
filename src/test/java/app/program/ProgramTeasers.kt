package app.program

import java.lang.reflect.Proxy

/** A ProgramTeaser answering each getter from [values]; unset getters give zero, false or null. */
fun programTeaser(values: Map<String, Any?>): ProgramTeaser =
    Proxy.newProxyInstance(ProgramTeaser::class.java.classLoader, arrayOf(ProgramTeaser::class.java)) { _, method, _ ->
        when {
            values.containsKey(method.name) -> values[method.name]
            method.returnType == Boolean::class.javaPrimitiveType -> false
            method.returnType == Int::class.javaPrimitiveType -> 0
            method.returnType == Long::class.javaPrimitiveType -> 0L
            else -> null
        }
    } as ProgramTeaser
