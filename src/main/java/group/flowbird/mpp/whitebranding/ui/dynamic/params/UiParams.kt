/*
 * Turns raw white-branding configuration into typed, lazily computed values for the UI. The
 * configuration comes in as five constructor maps and lists: colours, boolean scheme flags,
 * feature toggles, single string values and string lists. Each public property reads one key
 * through one of four private lookups, converts the result, and caches it on first access. Because
 * the backing fields are mutable vars, a property already read keeps its old value if its source
 * is reassigned later, while properties not yet read will see the new data, so the configuration
 * must be fully populated before any UI reads it. Equality, hashing and copy() of this data class
 * cover only the five constructor fields; copy() yields a new instance whose lazy values are
 * computed again.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.params

import android.graphics.Color
import group.flowbird.mpp.whitebranding.models.WhiteBrandingFeature
import javax.inject.Inject

/**
 * White Branding UI Parameters
 *
 */
data class UiParams @Inject constructor(
    var colorScheme: Map<String, Int> = hashMapOf(),
    var colorSchemeBools: Map<String, Boolean> = hashMapOf(),
    var features: List<WhiteBrandingFeature<Boolean>> = arrayListOf(),
    var specificValues: Map<String, String> = hashMapOf(),
    var specificLists: Map<String, ArrayList<String>> = hashMapOf()
) {
    /**
     * Color scheme
     */
    val white100 by lazy {
        // Each colour property is an ARGB int from colorScheme. An absent key yields 0, which on
        // Android is fully transparent black, so a missing entry makes the element invisible
        // rather than throwing. The lazy delegate uses its default synchronized mode, so the first
        // read from any thread fixes the value.
        colorOrDefault("White-100")
    }
    /**
     * The key strings must match colorScheme keys exactly, including case and hyphens;
     * "ActionTextColor" and "actionTextColor" are different entries.
     */
    val textActionColor by lazy {
        colorOrDefault("ActionTextColor")
    }
    val textSecondaryButton100 by lazy {
        colorOrDefault("TextSecondaryButton-100")
    }
    val primaryButton100 by lazy {
        colorOrDefault("PrimaryButton-100")
    }
    val tertiaryButton100 by lazy {
        colorOrDefault("TertiaryButton-100")
    }
    val primaryTabText by lazy {
        colorOrDefault("PrimaryTabText")
    }
    val accountScreenTextColor by lazy {
        colorOrDefault("AccountTextColor")
    }
    val primaryIcon100 by lazy {
        colorOrDefault("PrimaryIcon-100")
    }
    val secondaryIcon100 by lazy {
        colorOrDefault("SecondaryIcon-100")
    }
    /**
     * Shade-suffixed keys such as "Secondary-50" and "Secondary-100" are separate map entries;
     * nothing here derives one shade from another.
     */
    val secondary50 by lazy {
        colorOrDefault("Secondary-50")
    }
    val secondary100 by lazy {
        colorOrDefault("Secondary-100")
    }
    val focusedColor by lazy {
        colorOrDefault("FocusedColor")
    }
    val statusBarColor by lazy {
        colorOrDefault("StatusBarColor")
    }
    val primary20 by lazy {
        colorOrDefault("Primary-20")
    }
    val primary40 by lazy {
        colorOrDefault("Primary-40")
    }
    val primary50 by lazy {
        colorOrDefault("Primary-50")
    }
    val primary100 by lazy {
        colorOrDefault("Primary-100")
    }
    val tabBarActive100 by lazy {
        colorOrDefault("TabBarActive-100")
    }
    val black20 by lazy {
        colorOrDefault("Black-20")
    }
    val black30 by lazy {
        colorOrDefault("Black-30")
    }
    val black40 by lazy {
        colorOrDefault("Black-40")
    }
    val black50 by lazy {
        colorOrDefault("Black-50")
    }
    val black60 by lazy {
        colorOrDefault("Black-60")
    }
    val black70 by lazy {
        colorOrDefault("Black-70")
    }
    val black100 by lazy {
        colorOrDefault("Black-100")
    }
    val warning100 by lazy {
        colorOrDefault("Warning-100")
    }
    val error100 by lazy {
        colorOrDefault("Error-100")
    }
    val success100 by lazy {
        colorOrDefault("Success-100")
    }
    val success20 by lazy {
        colorOrDefault("Success-20")
    }
    val accent100 by lazy {
        colorOrDefault("Accent-100")
    }
    val navigationBarTintColor by lazy {
        colorOrDefault("NavBarTintColor")
    }
    val navBarActionColor by lazy {
        colorOrDefault("NavBarActionColor")
    }
    val navigationBarTextColor by lazy {
        colorOrDefault("NavBarTextColor")
    }
    /**
     * Sits among the colours but is a feature toggle, so it reads the features list, not
     * colorScheme or colorSchemeBools, and defaults to false. The two gradient colours below are
     * read on their own whether this toggle is on or off.
     */
    val navBarGradientEnabled by lazy {
        featureEnabled("NavBarGradientEnabled")
    }
    val navBarGradientFirstColor by lazy {
        colorOrDefault("NavBarGradientColor1")
    }
    val navBarGradientSecondColor by lazy {
        colorOrDefault("NavBarGradientColor2")
    }
    val tabTextColor by lazy {
        colorOrDefault("TabTextColor")
    }
    val tabSelectedTextColor by lazy {
        colorOrDefault("TabSelectedTextColor")
    }
    val secondary20 by lazy {
        colorOrDefault("Secondary-20")
    }
    val secondary40 by lazy {
        colorOrDefault("Secondary-40")
    }
    /**
     * The point-of-sale status colours fall back to 0 like the others, so each missing key leaves
     * its colour transparent.
     */
    val greenHKPos by lazy {
        colorOrDefault("GreenHKPos")
    }
    val orangeHKPos by lazy {
        colorOrDefault("OrangeHKPos")
    }
    val redHKPos by lazy {
        colorOrDefault("RedHKPos")
    }
    val greyHKPos by lazy {
        colorOrDefault("GreyHKPos")
    }
    val directDebitColor by lazy {
        colorOrDefault("DirectDebitColor")
    }
    val parkingLowPressureColor by lazy {
        colorOrDefault("ParkingLowPressureColor")
    }
    val parkingMediumPressureColor by lazy {
        colorOrDefault("ParkingMediumPressureColor")
    }
    val parkingHighPressureColor by lazy {
        colorOrDefault("ParkingHighPressureColor")
    }
    val payPalButtonColor by lazy {
        colorOrDefault("PayPalButtonColor")
    }
    val background100 by lazy {
        colorOrDefault("Background-100")
    }
    val navitiaColor by lazy {
        colorOrDefault("NavitiaColor")
    }
    val snowNoWarningColor by lazy {
        colorOrDefault("SnowNoWarningColor")
    }
    val snowWarningColor by lazy {
        colorOrDefault("SnowWarningColor")
    }

    /**
     * Feature toggles
     */
    val isPhoneNumberVerificationEnabled by lazy {
        // Each toggle is true only when the features list has an entry with this exact key whose
        // value is true. With no entry, the result is false, because featureEnabled is always
        // called here with its default.
        featureEnabled("PhoneNumberVerificationFeature")
    }
    val isNavigationToPosEnabled by lazy {
        featureEnabled("NavigationToPosFeature")
    }
    val isVehicleVisibilityEnabled by lazy {
        featureEnabled("VehicleVisibilityFeature")
    }
    val isFacebookLoginEnabled by lazy {
        featureEnabled("FacebookSignInFeature")
    }
    val isPedestrianNavigationEnabled by lazy {
        // The property name and the key it reads differ; the key string is what must be present in
        // the configuration.
        featureEnabled("StoreCarParkLocationFeature")
    }
    val isTransactionNotesEnabled by lazy {
        featureEnabled("AddCommentsToTransactionFeature")
    }
    val isParkingPressureEnabled by lazy {
        featureEnabled("ParkingPressureFeature")
    }
    val isInteroperabilityEnabled by lazy {
        featureEnabled("InteroperabilityFeature")
    }
    val isPDFExportEnabled by lazy {
        featureEnabled("PDFExportFeature")
    }
    val isPCardEnabled by lazy {
        featureEnabled("PCardFeature")
    }
    val isOverrideCountriesNameFeature by lazy {
        featureEnabled("OverridenCountriesNameFeature")
    }
    val isPaymentLoadingMessageEnabled by lazy {
        featureEnabled("PaymentLoadingViewMessage")
    }
    val isMapPromotionEnabled by lazy {
        featureEnabled("MapPromotionPinFeature")
    }
    val isSalesforceFeatureEnabled by lazy {
        featureEnabled("SalesforceFeature")
    }
    val isTicketSearchPredefinedPeriodFeature by lazy {
        featureEnabled("TicketSearchPredefinedPeriodFeature")
    }
    val isRememberMeEnabled by lazy {
        featureEnabled("RememberMeFeature")
    }
    val isBusinessRegistrationEnabled by lazy {
        featureEnabled("BusinessRegistrationFeature")
    }
    val isAppAnalyticsEnabled by lazy {
        featureEnabled("AppAnalyticsFeature")
    }
    val isOnboardingEnabled by lazy {
        featureEnabled("OnboardingFeature")
    }
    val isTutorialEnabled by lazy {
        featureEnabled("TutorialFeature")
    }
    val isPersonalInfoVisibilityEnabled by lazy {
        featureEnabled("PersonalInfoVisibilityFeature")
    }
    val isValidZoneMentionEnabled by lazy {
        featureEnabled("ValidZoneMentionFeature")
    }
    val isShowPosNumberEnabled by lazy {
        featureEnabled("ShowPosNumberFeature")
    }
    val isSocialNetworksEnabled by lazy {
        featureEnabled("SocialNetworksFeature")
    }
    val isLegalInformationTwoStepsEnabled by lazy {
        featureEnabled("LegalInformationTwoStepsFeature")
    }
    val isPhoneNumberVisibilityEnabled by lazy {
        featureEnabled("PhoneNumberVisibilityFeature")
    }
    val isMoreEditorEnabled by lazy {
        featureEnabled("MoreEditorFeature")
    }
    val isMapPosGroupWordingEnabled by lazy {
        featureEnabled("MapPosGroupWordingFeature")
    }
    val isTicketSummaryLegalEnabled by lazy {
        featureEnabled("TicketSummaryLegalFeature")
    }
    val isCardExpiryDateVisibilityEnabled by lazy {
        featureEnabled("CardExpiryDateVisibilityFeature")
    }
    /**
     * The key string is matched exactly as written, so the configuration must use this spelling
     * for the toggle to turn on.
     */
    val isBookmarkEditDuration by lazy {
        featureEnabled("BookmarkEditDurationFeature")
    }
    val isTarriffVisibility by lazy {
        featureEnabled("TarriffVisibilityFeature")
    }
    val isFavouriteCountrySelection by lazy {
        featureEnabled("FavouriteCountrySelectionFeature")
    }
    val isNavBarLogoEnabled by lazy {
        featureEnabled("NavBarLogoEnabled")
    }
    val isSendTicketByEmailEnabled by lazy {
        featureEnabled("SendTicketByEmailFeature")
    }
    val isMapAddressSearching by lazy {
        featureEnabled("MapAddressSearchingFeature")
    }
    val isHowItWorksEnabled by lazy {
        featureEnabled("HowItWorksFeature")
    }
    val isFPSEnabled by lazy {
        featureEnabled("FPSFeature")
    }
    val isEPurseEnabled by lazy {
        featureEnabled("ePurseFeature")
    }
    val isReservationEnabled by lazy {
        featureEnabled("ReservationFeature")
    }
    val isWheelStepperEnabled by lazy {
        featureEnabled("WheelStepperFeature")
    }
    val isWheelStepperMaxEnabled by lazy {
        featureEnabled("WheelStepperMaxFeature")
    }
    val isWheelBlockMaxStepEnabled by lazy {
        featureEnabled("WheelBlockMaxStepFeature")
    }
    val isFaqFeatureEnabled by lazy {
        featureEnabled("FAQFeature")
    }
    val isEmailVisibilityEnabled by lazy {
        featureEnabled("EmailVisibilityFeature")
    }
    val isBookmarkEnabled by lazy {
        featureEnabled("BookmarkFeature")
    }
    val isPushSetupDuringRegiFeature by lazy {
        featureEnabled("PushSetupDuringRegiFeature")
    }
    val isLanguageSelectionFeatureEnabled by lazy {
        featureEnabled("LanguageSelectionFeature")
    }
    val isAuthViaPhoneNumber by lazy {
        featureEnabled("AuthViaPhoneNumberFeature")
    }
    val isAccountPhoneNumberUpdate by lazy {
        featureEnabled("AccountPhoneNumberUpdateFeature")
    }
    val isDeleteAccountEnabled by lazy {
        featureEnabled("DeleteAccountFeature")
    }
    /**
     * Reads its own key with no link to isParkingPressureEnabled. Either can be true while the
     * other is false, and callers must combine them if both matter.
     */
    val isParkingPressureEnabledByDefault by lazy {
        featureEnabled("ParkingPressureEnabledByDefaultFeature")
    }
    val isPaymentMethodScreenEnabled by lazy {
        featureEnabled("PaymentMethodScreen")
    }
    val isTransitDoubleMenu by lazy {
        featureEnabled("TransitFeatureDoubleMenu")
    }
    val isTransitBasketEnabled by lazy {
        featureEnabled("TransitBasketFeature")
    }
    val isTransitCategoryEnabled by lazy {
        featureEnabled("TransitCategory")
    }
    val isChangeCardOnExtensionEnabled by lazy {
        featureEnabled("ChangeCardOnExtensionFeature")
    }
    val isResetPasswordViaPhone by lazy {
        featureEnabled("ResetPasswordViaPhonenumberFeature")
    }
    val isDetailsShowHideLinkEnabled by lazy {
        featureEnabled("GarageDetailsShowHideLinkFeature")
    }
    val isGoogleSignInFeatureEnabled by lazy {
        featureEnabled("GoogleSignInFeature")
    }
    val isPosPreselectEnabled by lazy {
        featureEnabled("PosPreselectedOnStartFeature")
    }
    val isShowDirectlyLoginScreenEnabled by lazy {
        featureEnabled("DirectlyShowLoginScreenFeature")
    }
    val isZoneEnterFeatureEnabled by lazy {
        featureEnabled("ZoneEnterFeature")
    }
    val isTransitServicesEnabled by lazy {
        featureEnabled("TransitServicesFeature")
    }
    val isTrafficInfoEnabled by lazy {
        featureEnabled("TrafficInfoFeature")
    }
    val isTransitActivateTicketAfterBuying by lazy {
        featureEnabled("TransitActivateTicketAfterBuying")
    }
    val isZoneEnterListEnabled by lazy {
        featureEnabled("ZoneEnterListFeature")
    }
    val isSnowEmergencyEnabled by lazy {
        featureEnabled("SnowEmergencyFeature")
    }
    val isShowRateUsEnabled by lazy {
        featureEnabled("ShowRateUs")
    }

    /**
     * Specific values
     */
    val rateUsDaysDelayValue by lazy {
        // Throws NullPointerException on first access if the key is missing and
        // NumberFormatException if it is not a plain integer, for example "7 days". A failed lazy
        // initializer caches nothing, so every later read throws again.
        specificValue("RateUsDaysDelayFeature")!!.toInt()
    }
    val defaultFavouriteCountry by lazy {
        // Not-null assertion: reading this without a "DefaultFavouriteCountry" entry throws
        // instead of returning null.
        specificValue("DefaultFavouriteCountry")!!
    }
    val fontFamily by lazy {
        // The only string value here with a fallback; any present value, even an empty string, is
        // returned unchanged.
        specificValue("FontFamily") ?: "systemDefault"  // Used if not given
    }
    val reservationDefaultDuration by lazy {
        // Same failure modes as rateUsDaysDelayValue: a missing key throws NullPointerException
        // and non-integer text throws NumberFormatException.
        specificValue("ReservationDefaultDurationFeature")!!.toInt()
    }
    /**
     * Converts the configured whole number by dividing by 1000.0: "2500" gives 2.5 and "800" gives
     * 0.8. A missing key or text that is not an integer, such as "2.5", gives null rather than
     * throwing, so callers need their own default.
     */
    val customInitialZoomLevelInKilometers by lazy {
        /*
        1000 = 1 km
         */
        specificValue("MapCustomZoomLevelFeature")
            ?.toIntOrNull()
            ?.let { it / 1000.0 }
    }
    /**
     * Nullable, with no fallback; callers must handle a missing language.
     */
    val defaultLanguage by lazy {
        specificValue("DefaultLanguage")
    }

    /**
     * Declared after the specific values, but this and the following boolean properties are still
     * feature toggles read from the features list, defaulting to false.
     */
    val isPurchaseChangeZoneEnabled by lazy {
        featureEnabled("PurchaseChangeZoneFeature")
    }

    val isExternalLinkEnabled by lazy {
        featureEnabled("MyAccountExternalLinkFeature")
    }

    val isLongTermReminderEnabled by lazy {
        featureEnabled("LongTermReminderFeature")
    }

    /**
     * Parses with android.graphics.Color.parseColor, which accepts "#RRGGBB", "#AARRGGBB" and a
     * set of colour names. "#FF0000" gives opaque red, 0xFFFF0000. A missing key passes null and
     * raises NullPointerException, and an unknown format raises IllegalArgumentException; both are
     * caught, so the property is null in those cases instead of failing.
     */
    val hardcodedOnStreetPosColor by lazy {
        try {
            Color.parseColor(specificValue("HardcodedOnStreetPosColorFeature"))
        } catch (e: IllegalArgumentException) {
            null
        } catch (e: NullPointerException) {
            null
        }
    }

    /**
     * Null when absent or not an integer. Any integer is returned unchecked, so "-1" or an index
     * past the last tab reaches the caller as is.
     */
    val defaultSelectedTabIndex by lazy {
        specificValue("DefaultSelectedTabIndex")?.toIntOrNull()
    }

    val isWidgetLogoEnabled by lazy {
        featureEnabled("WidgetBgLogoFeature")
    }

    val isParkingStepTitleEnabled by lazy {
        featureEnabled("ParkingStepTitleFeature")
    }

    val isGooglePayCardsEnabled by lazy {
        featureEnabled("GooglePayCardsFeature")
    }

    val isBankCardUsagePurposeEnabled by lazy {
        featureEnabled("BankcardUsagePurposeFeature")
    }

    val isOptInSubscriptionEnabled by lazy {
        featureEnabled("OptionSubscriptionFeature")
    }

    val isAddNoteCategoryEnabled by lazy {
        featureEnabled("AddNoteCategoryFeature")
    }

    /**
     * Reads the same "GoogleSignInFeature" key as isGoogleSignInFeatureEnabled, so the two always
     * hold the same value.
     */
    val isGoogleSignInEnabled by lazy {
        featureEnabled("GoogleSignInFeature")
    }

    val isPDFExportOngoingTicketEnabled by lazy {
        featureEnabled("PDFExportOngoingTicketFeature")
    }

    val isTransitEnabled by lazy {
        featureEnabled("TransitFeature")
    }

    val isParkingEnabled by lazy {
        featureEnabled("ParkingFeature")
    }

    val isExtraFieldMoreEnabled by lazy {
        featureEnabled("ExtraFieldMoreSectionFeature")
    }

    val isDefaultVehicleEnabled by lazy {
        featureEnabled("DefaultVehicleFeature")
    }

    val isVehicleFieldOnTheMapEnabled by lazy {
        featureEnabled("VehicleFieldOnTheMapFeature")
    }

    val isOffstreetFilterEnabledByDefault by lazy {
        featureEnabled("OffStreetFilterEnabledByDefault")
    }

    val isOccupancyEnabled by lazy {
        featureEnabled("OccupancyFeature")
    }

    val isMapListViewEnabled by lazy {
        featureEnabled("MapListViewFeature")
    }

    val isUpcomingSectionVisibilityEnabled by lazy {
        featureEnabled("UpcomingSectionVisibilityFeature")
    }

    val isBrandLogoOngoingTicketEnabled by lazy {
        featureEnabled("BrandLogoOnOngoingTicket")
    }

    val isCartManagementEnabled by lazy {
        featureEnabled("CartManagementFeature")
    }

    val isAppIconBadgeEnabled by lazy {
        featureEnabled("AppIconBadge")
    }

    val isWelcomeScreenNoPayButtonEnabled by lazy {
        featureEnabled("WelcomeScreenNoPayButtonFeature")
    }

    /**
     * Reads the same "AddNoteCategoryFeature" key as isAddNoteCategoryEnabled, so the two always
     * hold the same value.
     */
    val isCategoryForAddNoteEnabled by lazy {
        featureEnabled("AddNoteCategoryFeature")
    }

    /**
     * Returns the ArrayList stored in specificLists itself when the key exists, so changing the
     * returned list also changes the configuration map's entry. When the key is absent, an empty
     * list created once and cached is returned.
     */
    val topCountriesSelectorList by lazy {
        specificListValue("TopCountriesSelectorFeature")
    }

    val defaultFPSCountry by lazy {
        // Not-null assertion: reading this without a "DefaultFPSCountry" entry throws
        // NullPointerException, and each later read throws again.
        specificValue("DefaultFPSCountry")!!
    }

    val isDynamicPosIconFeature by lazy {
        featureEnabled("DynamicPosIconFeature")
    }

    /**
     * The on-street and garage default-filter flags each read their own key, separate from the
     * off-street one above. All default to false.
     */
    val isOnStreetFilterEnabledByDefault by lazy {
        featureEnabled("OnStreetFilterEnabledByDefault")
    }

    val garageFilterEnabledByDefault by lazy {
        featureEnabled("GarageFilterEnabledByDefault")
    }

    val isPaymentTypeSwishEnabled by lazy {
        featureEnabled("PaymentTypeSwishFeature")
    }

    val isWheelFullDurationEnabled by lazy {
        featureEnabled("WheelFullDurationDisplayFeature")
    }

    val isLongDateFormatEnabled by lazy {
        featureEnabled("LongDayFormatFeature")
    }

    val isLongTermStopMassageEnabled by lazy {
        featureEnabled("LongTermStopMessageSummaryFeature")
    }

    val isNewsDisplayEnabled by lazy {
        featureEnabled("NewsDisplayFeature")
    }

    val isFlagIconVisible by lazy {
        featureEnabled("FlagIconVisibilityFeature")
    }

    val isSearchCountryVisible by lazy {
        featureEnabled("SearchCountryVisibilityFeature")
    }

    val isRegistrationPersonalInfoEnabled by lazy {
        featureEnabled("RegistrationPersonalInfoFeature")
    }

    val isCheckPermitOnUpdatePlate by lazy {
        featureEnabled("CheckPermitOnUpdatePlate")
    }

    val isForwardGpsCoordinates by lazy {
        featureEnabled("ForwardGPSCoordinatesFeature")
    }

    /**
     * Nullable and unvalidated; whatever string is configured is returned as is.
     */
    val defaultUSState by lazy {
        specificValue("DefaultUSState")
    }

    val isParkingPreferencesEnabled by lazy {
        featureEnabled("ParkingUserTypePreferencesFeature")
    }

    val isTravelCardEnableEnabled by lazy {
        featureEnabled("TravelCardFeature")
    }

    val isMaintenancePeriodMessageEnabled by lazy {
        featureEnabled("MaintenancePeriodMessageFeature")
    }

    val isRegistrationVehicleInfoEnabled by lazy {
        featureEnabled("RegistrationVehicleInfoFeature")
    }

    val isRegistrationTwoStepsEnabled by lazy {
        featureEnabled("RegistrationTwoStepsFeature")
    }

    val isRegistrationMarketingNewsletterEnabled by lazy {
        featureEnabled("RegistrationMarketingNewsletterFeature")
    }

    val isVehicleConfirmPlateNumberFeature by lazy {
        featureEnabled("VehicleConfirmPlateNumberFeature")
    }

    val isPreferencesRecurrentReminderEnabled by lazy {
        featureEnabled("PreferencesRecurrentReminderFeature")
    }

    val isAutoVehicleCategoryDefinitionEnabled by lazy {
        featureEnabled("AutoVehicleCategoryDefinitionFeature")
    }

    val isCombinedZoneAddressSearchFeatureEnabled by lazy {
        featureEnabled("CombinedZoneAddressSearchFeature")
    }

    val onstreetClusterPFeature by lazy {
        featureEnabled("OnstreetClusterPFeature")
    }

    val isTutorialLastStepTextFeatureEnabled by lazy {
        featureEnabled("TutorialLastStepTextFeature")
    }

    val isBusinessCINFeatureEnabled by lazy {
        featureEnabled("BusinessCINFeature")
    }

    val isBusinessVATFeatureEnabled by lazy {
        featureEnabled("BusinessVATFeature")
    }

    val isSMSConfirmationCheckboxEnabled by lazy {
        featureEnabled("SMSConfirmationTransactionCheckbox")
    }

    val isOnlyPaymentMethodFeatureEnabled by lazy {
        featureEnabled("OnlyPaymentMethodFeature")
    }

    val isOperatorNameDisplayEnabled by lazy {
        featureEnabled("OperatorNameDisplayFeature")
    }

    val isContactUsFeatureEnabled by lazy {
        featureEnabled("ContactUsFeature")
    }

    val isUpdateLegalConsentEnabled by lazy {
        featureEnabled("UpdateLegalConsentFeature")
    }

    val isThinkpinkLogoFeatureEnabled by lazy {
        featureEnabled("ThinkpinkLogoFeature")
    }

    /**
     * True when the "AntiDuplicateNoForceFeature" toggle is present and true; the property name
     * and the key are worded differently.
     */
    val antiDuplicateForceRestricted by lazy {
        featureEnabled("AntiDuplicateNoForceFeature")
    }

    val isNavitaFeatureEnabled by lazy {
        featureEnabled("NavitiaFeature")
    }

    val isOffstreetClustersEnabled by lazy {
        featureEnabled("OffstreetClustersEnabledFeature")
    }

    val isZoneCodeDisplay by lazy {
        featureEnabled("ZoneCodeDisplayFeature")
    }

    val isPhoneNumberRequired by lazy {
        featureEnabled("PhoneNumberRequired")
    }

    val isForceTransitFeatureEnabled by lazy {
        featureEnabled("ForceTransitFeature")
    }

    val isSignupGenderFeatureEnabled by lazy {
        featureEnabled("SignupGenderFeature")
    }

    val isLiveNotificationsFeatureEnabled by lazy {
        featureEnabled("AndroidLiveNotifications ")
    }

    /**
     * Null when the key is missing or not an integer. Zero or negative counts are returned
     * unchecked, so a caller that builds a grid from this must guard them itself.
     */
    val transitMainCategoriesColumnsNumber by lazy {
        specificValue("TransitMainCategoriesColumnsNumber")?.toIntOrNull()
    }

    /**
     * The raw configured string with no URL parsing, so callers receive malformed text unchanged,
     * or null when the key is missing.
     */
    val maintenanceWebsiteUrl by lazy {
        specificValue("MaintenanceWebsiteUrl")
    }

    /**
     * Every call in this class passes only the key, so the 0 default applies to all colours. A key
     * explicitly mapped to 0 cannot be told apart from an absent one.
     */
    private fun colorOrDefault(colorKey: String, defaultColor: Int = 0): Int {
        return colorScheme[colorKey] ?: defaultColor
    }

    /**
     * @param defaultValue returned when no feature with [featureKey] is configured.
     */
    private fun featureEnabled(featureKey: String, defaultValue: Boolean = false): Boolean {
        // Linear search where the first entry with a matching key wins, so if the list holds
        // duplicates, later entries are ignored. Matching is exact string equality. The cost is
        // paid once per property, because the lazy delegates cache the result.
        val feature = features.firstOrNull { feature -> feature.key == featureKey }
        // An absent feature falls back to defaultValue. No caller here overrides that default, so
        // every missing toggle reads as false.
        return feature?.value ?: defaultValue
    }

    /**
     * The elvis fallback creates a fresh empty list on each call, but through the lazy property it
     * runs only once.
     */
    private fun specificListValue(valueKey: String): ArrayList<String> {
        return specificLists[valueKey] ?: arrayListOf()
    }

    /**
     * Plain map lookup with no trimming or type conversion; each caller decides whether null is an
     * error, a fallback or a valid result.
     */
    private fun specificValue(valueKey: String): String? {
        return specificValues[valueKey]
    }
}
