/*
 * Models the subscription lifecycle of one additional-information type as a sealed hierarchy of
 * four states: Unsubscribe, DoingSubscribe, Subscribed and DoingUnsubscribe. Every state carries
 * the same type name, provider type, column names, key name path and value, so the next state can
 * be built from the current state's fields. Only Subscribed and DoingUnsubscribe also hold a
 * providerId.
 */
package com.privovio.domain_additionalinformation.data

/**
 * The base constructor defaults to empty lists and an empty value; each subclass overrides every
 * property and passes it back up unchanged.
 */
sealed class AdditionalInformationSubscribeState(
    open val typeName: String,
    open val providerType: ProviderType,
    open val columnNames: List<String> = listOf(),
    open val keyNamePath: List<String> = listOf(),
    open val value: String = ""
    ) {

    /**
     * Carries no providerId; a state is only given one once it reaches Subscribed.
     */
    class Unsubscribe(
        override val typeName: String,
        override val providerType: ProviderType,
        override val columnNames: List<String> = listOf(),
        override val keyNamePath: List<String> = listOf(),
        override val value: String = ""
    ) : AdditionalInformationSubscribeState(
        typeName = typeName,
        providerType = providerType,
        columnNames = columnNames,
        keyNamePath = keyNamePath,
        value = value,
    )

    class DoingSubscribe(
        override val typeName: String,
        override val providerType: ProviderType,
        override val columnNames: List<String> = listOf(),
        override val keyNamePath: List<String> = listOf(),
        override val value: String = ""
    ) : AdditionalInformationSubscribeState(
        typeName = typeName,
        providerType = providerType,
        columnNames = columnNames,
        keyNamePath = keyNamePath,
        value = value
    )

    /**
     * providerId has no default, so a Subscribed state cannot be built without it.
     */
    class Subscribed(
        override val typeName: String,
        override val providerType: ProviderType,
        override val columnNames: List<String> = listOf(),
        override val keyNamePath: List<String> = listOf(),
        override val value: String = "",
        val providerId: Long
    ) : AdditionalInformationSubscribeState(
        typeName = typeName,
        providerType = providerType,
        columnNames = columnNames,
        keyNamePath = keyNamePath,
        value = value
    )

    /**
     * Like Subscribed, this state requires a providerId; Unsubscribe and DoingSubscribe have none.
     */
    class DoingUnsubscribe(
        override val typeName: String,
        override val providerType: ProviderType,
        override val columnNames: List<String> = listOf(),
        override val keyNamePath: List<String> = listOf(),
        override val value: String = "",
        val providerId: Long
    ) : AdditionalInformationSubscribeState(
        typeName = typeName,
        providerType = providerType,
        columnNames = columnNames,
        keyNamePath = keyNamePath,
        value = value
    )




}
