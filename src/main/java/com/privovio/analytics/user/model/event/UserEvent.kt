package com.privovio.analytics.user.model.event

/**
 * An analytics event: its [name] and its [parameters], which the modules' loggers hand to the app's
 * listeners (the app passes them on to its analytics adapter). The analytics library itself is not in
 * the tree; this base holds what its callers use.
 */
abstract class UserEvent {
    abstract val name: String

    /** The parameters last set, in the order given. */
    var parameters: List<Parameter> = emptyList()
        private set

    fun setParameters(vararg parameters: Parameter) {
        this.parameters = parameters.toList()
    }

    fun setParameters(vararg parameters: Pair<String, String>) {
        this.parameters = parameters.map { (key, value) -> KeyValue(key, value) }
    }

    /** One parameter of an event. */
    interface Parameter {
        val key: String
        val value: String
    }

    private data class KeyValue(override val key: String, override val value: String) : Parameter
}
