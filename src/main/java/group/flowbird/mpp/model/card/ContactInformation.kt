/*
 * Gson-mapped contact details of name, email and mobile phone, each nullable and reassignable.
 */
package group.flowbird.mpp.model.card

import com.google.gson.annotations.SerializedName

data class ContactInformation (
    @SerializedName("name") var name : String?,
    @SerializedName("email") var email : String?,
    @SerializedName("mobilePhone") var mobilePhone: PhoneNumber?
)
