package group.flowbird.mpp.model

import com.google.gson.annotations.SerializedName

/** Minimum and latest app versions, the push system to register with and the store link. */
data class Version(
    val min: String,
    val last: String,
    @SerializedName("pushSystem") val pushSystemKey: String?,
    val updateUrl: String,
) {
    val pushSystem: PushSystem? get() = PushSystem.getByKey(pushSystemKey)

    enum class PushSystem(val key: String) {
        BATCH("BATCH"),
        AMAZON_SNS("AMAZON_SNS");

        companion object {
            fun getByKey(key: String?): PushSystem? = values().firstOrNull { it.key == key }
        }
    }
}
