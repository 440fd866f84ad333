package group.flowbird.mpp.model.pojo.trademark

/** The brand's configuration: its deployment countries keyed by country code. */
class Trademark(
    val deploymentCountryMap: MutableMap<String, DeploymentCountry> = mutableMapOf(),
) {
    fun getDeploymentCountry(countryCode: String?): DeploymentCountry? =
        countryCode?.let { deploymentCountryMap[it] }

    fun getDeploymentCountriesCodesList(): ArrayList<String> = ArrayList(deploymentCountryMap.keys)
}
