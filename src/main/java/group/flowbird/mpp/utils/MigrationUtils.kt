/*
 * Decides which account features apply to a customer, using the deployment-country settings that
 * TrademarkSingleton returns for a country code: post-payment, email and phone verification, fraud
 * profiling and the fraud-prevention server. Most checks look up the country first. They then pass
 * its per-brand list and the customer category to isBrandVerificationActive, which matches entries
 * whose brand is the hard-coded key and whose textContent contains the category's text.
 * Post-payment first consults a per-app map of categories, then a plain list of app keys.
 * isGuideAccountSetupCompleted and the phone extension property combine these checks with the
 * person's verification statuses.
 */
package group.flowbird.mpp.utils

import group.flowbird.mpp.BuildConfig
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.pojo.trademark.BrandActive
import group.flowbird.mpp.model.pojo.trademark.DeploymentCountry
import group.flowbird.mpp.model.pojo.trademark.FraudPreventionServer
import group.flowbird.mpp.whitebranding.ui.dynamic.initializer.UiParamsInitializer
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

object MigrationUtils {

    /**
     * The advanced map decides only when a category is given and the map has an entry for the key.
     * The result is then whether that entry lists the category, whatever the plain list says. In
     * every other case, including a null country, the result is whether postPaymentActive contains
     * the key, or false.
     */
    private fun isPostPaymentActiveFor(
        deploymentCountry: DeploymentCountry?,
        flowbirdRepository: FlowbirdRepository,
        customerCategory: CustomerCategory?
    ): Boolean {
        val appTargetType = "mplsparking"

        // Si advanced est renseigné pour l'appli, on vérifie la catégorie dedans.
        customerCategory?.let {
            if (deploymentCountry?.postPaymentActiveAdvanced != null) {
                deploymentCountry.postPaymentActiveAdvanced?.get(appTargetType)?.let {
                    // This return leaves the whole function, not just the lambda, so the fallback
                    // below is skipped.
                    return it.contains(customerCategory)
                }
            }
        }

        return deploymentCountry?.postPaymentActive?.contains(appTargetType) ?: false
    }

    fun getFraudPreventionServer(countryCode: String?): FraudPreventionServer? {
        if (countryCode != null) {
            val deploymentCountry = TrademarkSingleton.getDeploymentCountry(countryCode)
            // Picks the first server whose name equals the country's chosen server name; a null
            // country, a null list or no match gives null.
            return deploymentCountry?.fraudPreventionServers?.
                firstOrNull { it.name == deploymentCountry.fraudPreventionServersName }
        }
        return null
    }

    fun getPhoneVerificationTrigger(customerModel: CustomerModel?): String? {
        customerModel?.let {
            // A customer without a category gets no trigger, and no country lookup is made.
            val customerCategory = customerModel.customerCategory?.toString() ?: return null
            val deploymentCountry = TrademarkSingleton.getDeploymentCountry(customerModel.favouriteCountryCode)
            // Unlike isBrandVerificationActive, the brand here comes from the build's application
            // id through AppTargetType rather than a fixed key.
            val activeBrand = deploymentCountry?.telephoneVerificationActive?.
                    firstOrNull { it.brand == UiParamsInitializer.AppTargetType.initWithApplicationId(BuildConfig.APPLICATION_ID).toString() }
            return if (activeBrand != null &&
                activeBrand.textContent != null &&
                activeBrand.textContent.contains(customerCategory)
            ) {
                activeBrand.trigger
            } else {
                null
            }
        }
        return null
    }

    fun isBrandVerificationActive(
        brandActive: List<BrandActive>?,
        category: CustomerCategory?
    ): Boolean {
        val appTargetBrand = "mplsparking"
        return if (brandActive != null) {
            // One matching entry is enough. A null category makes every entry fail, so the result
            // is then false.
            brandActive.any {
                category != null &&
                        it.brand != null &&
                        it.brand == appTargetBrand &&
                        it.textContent != null &&
                        it.textContent.contains(category.toString())
            }
        } else {
            false
        }
    }

    fun isEmailVerificationActive(customerModel: CustomerModel?): Boolean {
        if (customerModel != null) {
            val deploymentCountry = TrademarkSingleton.getDeploymentCountry(customerModel.favouriteCountryCode)
            // isOwner() != false would let a null category through, but isBrandVerificationActive
            // already returns false for it, so the customer needs a category whose isOwner is
            // true.
            return isBrandVerificationActive(deploymentCountry?.emailVerificationActive, customerModel.customerCategory)
                    && customerModel.customerCategory?.isOwner() != false

        }

        return false
    }

    fun isFraudProfilingActive(countryCode: String?, customerCategory: CustomerCategory?): Boolean {
        if (countryCode != null) {
            val deploymentCountry = TrademarkSingleton.getDeploymentCountry(countryCode)
            return isBrandVerificationActive(deploymentCountry?.fraudPreventionActive, customerCategory)
        }

        return false
    }

    fun isGuideAccountSetupCompleted(customer: CustomerModel?): Boolean {
        // Returns false when there is no person. EMPLOYEE and MEMBER customers always count as
        // complete. Others need setup completed plus a "verified" status for each verification
        // their country turns on. Example: setup done, email check active with status "pending",
        // phone check off gives false.
        customer?.person?.let {
            return (
                    it.isAccountSetupCompleted &&
                            (!isEmailVerificationActive(customer) || it.emailStatus == "verified") &&
                            (!isTelephoneVerificationActive(customer) || it.telephoneStatusValue == "verified")
                    )
                    || customer.customerCategory == CustomerCategory.EMPLOYEE
                    || customer.customerCategory == CustomerCategory.MEMBER
        }
        return false
    }

    /**
     * The default category is read from the current customer at call time, so callers that pass
     * only uiParams and the repository check the signed-in customer.
     */
    fun isPostPaymentCountry(
        uiParams: UiParams,
        flowbirdRepository: FlowbirdRepository,
        countryCode: String? = null,
        customerCategory: CustomerCategory? = flowbirdRepository.accountRepository.currentCustomer?.customerCategory
    ): Boolean {

        // An explicit countryCode wins over the current customer's favourite country. An empty
        // string is treated like null and falls through to ParkeonUtils.
        val countrieCode = countryCode ?: flowbirdRepository.accountRepository.currentCustomer?.favouriteCountryCode
        if (countrieCode.isNullOrEmpty()) {
            val accountCountry = ParkeonUtils.getFavouriteCountryCode(flowbirdRepository.accountRepository, uiParams)
            val deploymentCountry = TrademarkSingleton.getDeploymentCountry(accountCountry)
            // If the fallback country code is also empty, the result is false and no post-payment
            // check is made.
            if (accountCountry.isNotEmpty()) {
                return isPostPaymentActiveFor(deploymentCountry, flowbirdRepository, customerCategory)
            }
        } else {
            val deploymentCountry = TrademarkSingleton.getDeploymentCountry(countrieCode)
            return isPostPaymentActiveFor(deploymentCountry, flowbirdRepository, customerCategory)
        }
        return false
    }

    fun isTelephoneVerificationActive(customerModel: CustomerModel?): Boolean {
        if (customerModel != null) {
            val deploymentCountry = TrademarkSingleton.getDeploymentCountry(customerModel.favouriteCountryCode)
            // Unlike email verification, no owner check is applied here.
            return isBrandVerificationActive(deploymentCountry?.telephoneVerificationActive, customerModel.customerCategory)

        }

        return false
    }
}

/** The brand verifies phone numbers and this customer's is not verified yet. */
val CustomerModel.isPhoneVerificationRequired: Boolean
    /**
     * The JvmName keeps this getter's JVM name apart from the same-named function below, so both
     * can be declared.
     */
    @JvmName("phoneVerificationRequired") get() =
        MigrationUtils.isTelephoneVerificationActive(this) && person.telephoneStatusValue != "verified"

/**
 * Function form of the property above, with the same result.
 */
fun CustomerModel.isPhoneVerificationRequired(): Boolean = isPhoneVerificationRequired
