package lordeno.connection

import lordeno.data.response.OnUnknownError
import lordeno.data.response.TicketingResponse
import lordeno.request.headers.OptionalHeaders
import lordeno.response.ErrorMsg
import lordeno.response.auth.UserAuth
import reporting.reportMissingImplementation
import utils.ContextOptionalParams

/**
 * Contains all methods available in the implementations of the ticketing process.
 *
 * Default implementations report to the caller that the method
 * should be implemented by the application.
 */
interface TicketingConnection {

    /** issue a media from an identifier string */
    fun issueMedia(mediaIdentifier: String, operatorId: String? = null, success: (String) -> Unit, error: (ErrorMsg) -> Unit)

    /** check if a media exists */
    fun checkIfMediaExists(mediaId: String, success: (Boolean) -> Unit, error: (ErrorMsg) -> Unit)

    /** create a basket for a certain media */
    fun createBasket(
        mediaId: String,
        customerId: String?,
        operatorId: String? = null,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        // None of these bodies contact a backend; they hand both callbacks to
        // reportMissingImplementation. Kotlin forbids an override from redeclaring the default
        // arguments, so the defaults declared here apply to every implementation.
        reportMissingImplementation(
            "Method should be implemented by the application",
            success,
            error
        )
    }

    /** adds a product to an already created basket */
    fun addProductToBasket(
        basketAndProduct: String,
        operatorId: String? = null,
        result: (TicketingResponse) -> Unit
    ) {
        // The default delivers OnUnknownError straight into result on the calling thread, so
        // result has already run by the time this call returns. Callers that expect a later,
        // asynchronous callback must not depend on that ordering.
        result.invoke(
            OnUnknownError("application should implement method addProductToBasket(String, String?, (TicketingResponse)->Unit)")
        )
    }

    /** removes a product from a certain basket */
    fun removeProductFromBasket(
        productId: String,
        basket: String,
        operatorId: String? = null,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    /** Get a certain proposal with data */
    fun getProposalInfo(
        dataBlockId: String,
        dataBlockOperatorId: String?,
        result: (TicketingResponse) -> Unit
    ) {
        // As with addProductToBasket, the default answers synchronously with OnUnknownError and
        // never reaches a backend. A missing override therefore looks like an ordinary failed
        // TicketingResponse.
        result.invoke(
            OnUnknownError("application should implement method getProposalInfo(String, String?, (TicketingResponse)->Unit)")
        )
    }

    /** Update a certain proposal with data */
    fun updateProposal(
        proposal: String,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        // Only success and error are passed on, and the proposal string is not inspected by the
        // default.
        reportMissingImplementation(
            "Method updateProposal should be implemented by the application",
            success,
            error
        )
    }

    /** resets a basket */
    fun resetBasket(
        basket: String,
        operatorId: String? = null,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    /** Get payment means allowed */
    fun getPaymentMeans(
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        // There is no input besides the callbacks, so an override decides the payment means
        // entirely from its own state.
        reportMissingImplementation(
            "Method getPaymentMeans should be implemented by the application",
            success,
            error
        )
    }

    /** distribute a basket completely */
    fun distributeBasket(
        basket: String,
        contextOptionalParams: ContextOptionalParams? = null,
        operatorId: String? = null,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        // contextOptionalParams comes before operatorId, and both default to null. Callers that
        // set only operatorId must name it, or they will fill the wrong slot.
        reportMissingImplementation(
            "Method should be implemented by the application",
            success,
            error
        )
    }

    /** list of available offers for a basket */
    fun getProposals(
        basket: String,
        operatorId: String? = null,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    /** list of available offers for a basket, filter by ThirdParty Adapter*/
    fun getProposals(
        basket: String,
        proposalType: String,
        proposalThirdPartyAdapterId: String,
        proposalOperatorId: String,
        operatorId: String? = null,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit,
    )

    /** list of available offers by category and sub-categories of the including category */
    fun getProposalsByCategory(
        basket: String,
        mainCategoryName: String,
        categoryName: String,
        operatorId: String?,
        success: (String)-> Unit,
        error: (ErrorMsg) -> Unit,
        )  {
        // Unlike most basket methods, operatorId has no default here, so callers must pass it,
        // even when it is null.
        reportMissingImplementation(
            "Method getProposalByCategory should be implemented by application",
            success,
            error)
    }


    /** allow to retrieve all stations */
    fun getStations(
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        // This takes no filter, so an override returns every station it knows of as a single
        // string.
        reportMissingImplementation(
            "Method should be implemented by the application",
            success,
            error
        )
    }

    /** Fetch categories */
    fun getCategories(
        operatorId: String? = null,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    /** check if this given thirdPartyAdapter is linked to user profile */
    fun checkIfServiceIsLinkedToProfile(
        serviceOperatorId: String?,
        thirdPartyAdapterId: String?,
        success: (Boolean) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    /** login to a third party service */
    fun loginToThirdPartyService(
        loginJsonObjectAsString: String,
        success: (Boolean) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    /** logout from thirdpartyServiceAdapter */
    fun logoutFromThirdPartyService(
        logoutJson: String,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ){
        // logoutJson is not parsed by the default, and an empty string reaches it unchanged.
        reportMissingImplementation(
            "Method should be implemented by the application",
            success,
            error
        )
    }

    /** upload a customer file */
    fun uploadCustomerFile(
        userId: String,
        thirdPartyAdapterId: String,
        thirdPartyOperatorId: String,
        codeAttachment: String,
        filePath: String,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    /** get all services */
    fun getServices(
        basket: String,
        operatorId: String? = null,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    /** get services by location */
    fun getServicesByLocation(
        basket: String,
        operatorId: String? = null,
        optionalParams: ContextOptionalParams? = null,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        // operatorId and optionalParams both default to null, so a caller can pass just basket and
        // name the callbacks.
        reportMissingImplementation(
            "Method getServicesByLocation should be implemented by the application",
            success,
            error
        )
    }

    /** request code for a ticket */
    fun requestCode(
        dataBlockId: String,
        dataBlockOperatorId: String?,
        optionalParams: ContextOptionalParams?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        // optionalParams has no default here, unlike unlock, so callers must pass it, even when it
        // is null.
        reportMissingImplementation(
            "Method should be implemented by the application",
            success,
            error
        )
    }

    /** unlock a ticket */
    fun unlock(
        dataBlockId: String,
        dataBlockOperatorId: String?,
        optionalParams: ContextOptionalParams? = null,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        // optionalParams defaults to null, so a caller can unlock with only the data block
        // identifiers.
        reportMissingImplementation(
            "Method should be implemented by the application",
            success,
            error
        )
    }

    /** validate a ticket */
    fun validateProduct(
        dataBlockId: String,
        dataBlockOperatorId: String?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        // This takes no optionalParams, unlike requestCode and unlock.
        reportMissingImplementation(
            "Method should be implemented by the application",
            success,
            error
        )
    }

    /** request extending the time of a ticket */
    fun requestExtendTime(
        dataBlockId: String,
        dataBlockOperatorId: String?,
        optionalParams: ContextOptionalParams?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        // optionalParams must be passed explicitly. The default performs no extension.
        reportMissingImplementation(
            "Method should be implemented by the application",
            success,
            error
        )
    }


    /** execute a request against a full API url */
    fun executeAPI(
        fullAPIUrl: String,
        requestBody: String,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        // The default never issues a request to fullAPIUrl and only reports the missing override.
        reportMissingImplementation(
            "Method updateSsoProfile should be implemented by application",
            success,
            error
        )
    }

    /** finalize adding a third party credit card */
    fun finalizeAddingThirdPartyCreditCard(
        endPoint: String,
        requestBody: String,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        // endPoint and requestBody are not used by the default.
        reportMissingImplementation(
            "Method should be implemented by the application",
            success,
            error
        )
    }


    /** set language by key */
    fun setLanguage(key: String)

    /** get media by mediaId */
    fun getMedia(
        mediaId: String,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    /** get data blocks from storage */
    fun getDataBlocksFromStorage(
        customerId: String? = null,
        isOnlyLocal: Boolean,
        success: (String) -> Unit
    )

    /** fetch all data blocks by a certain type */
    fun fetchDataBlocksByType(
        mediaId: String,
        customerId: String? = null,
        type: String,
        operatorId: String? = null,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    /** fetch one single data block for certain id */
    fun fetchDataBlock(
        id: String,
        dataBlockOperatorId: String?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        // dataBlockOperatorId may be null. The default ignores both identifiers.
        reportMissingImplementation(
            "Method should be implemented by the application",
            success,
            error
        )
    }

    /** fetch all data blocks by any parameter expected (mediaId, customerId, types, categories, operatorIds)*/
    fun fetchDataBlocksBy(
        mediaId: String,
        customerId: String? = null,

        types: Array<String>,

        categories: Array<String>,

        operatorIds: Array<String>? = null,

        transfer: Boolean,

        reference: String? = null,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    /** fetch all data blocks */
    fun fetchAllDataBlocks(
        mediaId: String,
        customerId: String? = null,
        operatorId: String? = null,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    /** fetch the data block that matches mediaId, operatorId, dataBlockId and dataBlockOperatorId */
    fun fetchAbtDataBlockBy(
        mediaId: String,
        operatorId: String,
        dataBlockId: String,
        dataBlockOperatorId: String?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    /** update a datablock within the application */
    fun updateMWalletDataBlock(
        id: String,
        type: String?,
        operatorId: String,
        category: String?,
        dataBlockToken: String,
        success: (Boolean) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        // success receives a Boolean, not a String, in this method and in the other data block
        // removal and update methods.
        reportMissingImplementation(
            "Method updateUserTicketDataBlock should be implemented by application",
            success,
            error,
        )
    }

    /** delete a datablock in the application */
    fun deleteMWalletDataBlock(
        dataBlockId: String,
        dataBlockOperatorId: String,
        success: (Boolean) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        // Both identifiers are non-null here, unlike removeExpiredDataBlock, where the operator id
        // may be null.
        reportMissingImplementation(
            "Method deleteUserTicketDataBlock should be implemented by application",
            success,
            error,
        )
    }

    /** remove all expired data blocks */
    fun removeAllExpiredDataBlocks(
        success: (Boolean) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    /** remove only the old expired data blocks */
    fun removeOldExpiredDataBlocks(
        customerId: String?,
        maxAmountDataBlock: Int,
        success: (Boolean) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        // The default applies no bound to maxAmountDataBlock, so zero or negative values reach an
        // override unchanged.
        reportMissingImplementation(
            "Method removeOldExpiredDataBlocks should be implemented by the application",
            success,
            error
        )
    }

    /** remove an expired data block */
    fun removeExpiredDataBlock(dataBlockId: String, dataBlockOperatorId: String?, success: (Boolean) -> Unit, error: (ErrorMsg) -> Unit)

    /** retrieve auth token based on
     * @params mediaId to check on which credentials data to work with
     * @params UserAuth the details of the user authentication
     * @params optionalHeaders optional headers for the request
     * */
    fun retrieveAuthToken(
        mediaId: String,
        userAuth: UserAuth,
        optionalHeaders: OptionalHeaders? = null,
        success: (Boolean) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        // success reports only a Boolean, so the token itself is not returned through this
        // callback.
        reportMissingImplementation(
            "Method should be implemented by the application",
            success,
            error
        )
    }

    /** Get manifest data for a device type */
    fun getManifest(
        deviceType: String = "MOBILE",
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    /** Update customer profile */
    fun updateCustomerProfile(
        profile: String,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        // profile is passed as an opaque string, and the default does not read it.
        reportMissingImplementation(
            "Method should be implemented by the application",
            success,
            error
        )
    }

    /** get customer profile */
    fun getCustomerProfile(
        profile: String,
        result: (TicketingResponse) -> Unit
    ) {
        // The default answers synchronously with OnUnknownError, the same way as the other
        // result-style methods, so result runs before this call returns.
        result.invoke(
            OnUnknownError("application should implement method getCustomerProfile(profile:String, result: (TicketingResponse) -> Unit")
        )
    }

    /** Retrieve actions history */

    fun getActionsHistory(
        getActionsHistoryJson: String,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        // The default ignores getActionsHistoryJson.
        reportMissingImplementation(
            "Method getActionsHistory should be implemented by the application",
            success,
            error
        )
    }

    /** Retrieve payment history */
    fun getPaymentHistory(
        pageSize: Int?,
        pageNumber: Int?,
        categoryName: String?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        // pageSize, pageNumber and categoryName are all nullable. Any paging defaults are left to
        // the override.
        reportMissingImplementation(
            "Method getPaymentHistory should be implemented by application",
            success,
            error
        )
    }

    /** Retrieve payment summary */
    fun getPaymentSummary(
        startDate: String?,
        endDate: String?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        // startDate and endDate may be null, and the default does not check their format or order.
        reportMissingImplementation(
            "Method getPaymentSummary should be implemented by application",
            success,
            error
        )
    }

    /** Get poi list config */
    fun getPoiConfig(
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        // This takes no input besides the callbacks.
        reportMissingImplementation(
            "Method getPoiConfig should be implemented by application",
            success,
            error
        )
    }

    /** Get poi list available */
    fun getPoiList(
        getPoiListJson: String? = null,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        // getPoiListJson defaults to null, so a caller can request the list without a filter.
        reportMissingImplementation(
            "Method getPoiList should be implemented by the application",
            success,
            error
        )
    }

    /** Get PSP information */
    fun getPSPInformation(
        parkFacilityId: String,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        // parkFacilityId is non-null, but the default does not use it.
        reportMissingImplementation(
            "Method getPSPInformation should be implemented by the application",
            success,
            error
        )
    }

    /**
     * operatorId has a default but comes before the required proposal, so a caller that omits
     * operatorId must pass proposal and the later arguments by name. There is no default body, so
     * every implementation must supply one.
     */
    fun getPrice(
        operatorId: String? = null,
        proposal: String,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    /**
     * Unlike unlock, optionalParams has no default here, so callers must pass it explicitly, even
     * when it is null. The other action* methods share this signature.
     */
    fun actionExtendOnProduct(
        dataBlockId: String,
        dataBlockOperatorId: String?,
        optionalParams: ContextOptionalParams?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        reportMissingImplementation(
            "Method actionExtendOnProduct should be implemented by application",
            success,
            error)
    }

    /**
     * This has the same parameter order and nullability as actionExtendOnProduct. If one action's
     * signature changes, the overrides of the others do not follow automatically.
     */
    fun actionAlertOnProduct(
        dataBlockId: String,
        dataBlockOperatorId: String?,
        optionalParams: ContextOptionalParams?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        reportMissingImplementation(
            "Method actionAlertOnProduct should be implemented by application",
            success,
            error)
    }

    /**
     * optionalParams must be given explicitly, even when it is null. Only the dataBlockId and
     * dataBlockOperatorId pair identifies the product.
     */
    fun actionStartOnProduct(
        dataBlockId: String,
        dataBlockOperatorId: String?,
        optionalParams: ContextOptionalParams?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        reportMissingImplementation(
            "Method actionStartOnProduct should be implemented by application",
            success,
            error)
    }

    /**
     * This shares the signature of the other action* methods. The default only passes success and
     * error to reportMissingImplementation.
     */
    fun actionStopOnProduct(
        dataBlockId: String,
        dataBlockOperatorId: String?,
        optionalParams: ContextOptionalParams?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        reportMissingImplementation(
            "Method actionStopOnProduct should be implemented by application",
            success,
            error)
    }

    /**
     * This shares the signature of the other action* methods. The default performs no cancellation
     * and only reports the missing override.
     */
    fun actionCancelOnProduct(
        dataBlockId: String,
        dataBlockOperatorId: String?,
        optionalParams: ContextOptionalParams?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        reportMissingImplementation(
            "Method actionCancelOnProduct should be implemented by application",
            success,
            error)
    }

    /** Update personal data related to a product */

    fun actionUpdatePersonalDataOnProduct(
        dataBlockId: String,
        dataBlockOperatorId: String?,
        optionalParams: ContextOptionalParams?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        // optionalParams must be passed explicitly, even when it is null, as for the other action*
        // methods.
        reportMissingImplementation(
            "Method actionUpdatePersonalDataOnProduct should be implemented by application",
            success,
            error)
    }
}
