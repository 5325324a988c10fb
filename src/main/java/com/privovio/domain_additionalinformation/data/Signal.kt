package com.privovio.domain_additionalinformation.data

/**
 * 當 type 為訊號時這就是 data 內容物
 *
 * @property commKey 此節點需要更新的 commKey
 * @property channelId 此節點需要更新的 channelId
 * @property isMeet 是否達標訊號成立
 * @property signalTime 訊號時間
 */
data class Signal(
    val commKey: String,
    val channelId: String,
    val isMeet: Boolean,
    val signalTime: Long
) : AdditionalInformation() {

    /**
     * Signals with the same commKey order by signalTime, earlier first; any other pairing falls
     * back to the base class ordering.
     */
    override fun compareTo(other: AdditionalInformation): Int {
        return if (other is Signal) {
            when (commKey == other.commKey) {
                true -> {
                    signalTime.compareTo(other.signalTime)
                }
                else -> {
                    super.compareTo(other)
                }
            }
        } else {
            super.compareTo(other)
        }
    }

    companion object {
        const val TYPE_NAME = "ISignal"
    }
}
