/*
 * Holds a country's ISO code and name with the links and contacts shown for it: policies, terms,
 * support e-mail and phone, social networks, FAQs and service pages. Only iso is required, and
 * every other field defaults to null. The secondary constructor builds one from a stored
 * CountryLocal row.
 */
package group.flowbird.mpp.model.pojo

import group.flowbird.mpp.db.country.entity.CountryLocal
import java.io.Serializable

/**
 * A country with its legal, support and social links (the stored [CountryLocal]).
 */
data class Country(
    val iso: String,
    val name: String? = null,
    val personalDataPolicy: String? = null,
    val termAndConditions: String? = null,
    val impressum: String? = null,
    val legalReferencies: String? = null,
    val commercial: String? = null,
    val cookiesPolicy: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val facebook: String? = null,
    val faq: String? = null,
    val howItWorks: String? = null,
    val twitter: String? = null,
    val whatsApp: String? = null,
    val instagram: String? = null,
    val linkedIn: String? = null,
    val youtube: String? = null,
    val faqOnStreet: String? = null,
    val faqOffStreet: String? = null,
    val copyright: String? = null,
    val disclaimer: String? = null,
    val news: String? = null,
    val ecatBusService: String? = null,
    val bayCruisesFerry: String? = null,
    val birdScooter: String? = null,
) : Serializable {

    /**
     * Arguments are positional, so their order must match the primary constructor's parameters
     * exactly. Swapping two String fields would still compile and silently swap the values; a
     * field added to either class must be added here in the same place.
     */
    constructor(local: CountryLocal) : this(
        local.iso, local.name, local.personalDataPolicy, local.termAndConditions, local.impressum,
        local.legalReferencies, local.commercial, local.cookiesPolicy, local.email, local.phone,
        local.facebook, local.faq, local.howItWorks, local.twitter, local.whatsApp, local.instagram,
        local.linkedIn, local.youtube, local.faqOnStreet, local.faqOffStreet, local.copyright,
        local.disclaimer, local.news, local.ecatBusService, local.bayCruisesFerry, local.birdScooter
    )
}
