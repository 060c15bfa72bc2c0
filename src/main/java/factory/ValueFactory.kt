package factory

/** Value source (library copy of a Kotlin `() -> Any?`); create() calls it. */
typealias ValueFactory = () -> Any?

fun ValueFactory.create(): Any? = invoke()
