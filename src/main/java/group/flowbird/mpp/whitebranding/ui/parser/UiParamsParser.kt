/*
 * Defines the contract for turning a branding input into a UiParamsEntity, either from an Android
 * resource id that is resolved through a Context or from a raw string. It also gathers a long list
 * of string constants named as UI parameter keys. The class keeps no state, so each concrete
 * subclass supplies both parse overloads and decides what format either input must have. The
 * companion object holds only compile-time string constants, grouped by comments into colors,
 * features and others. Nothing here checks the keys for uniqueness or format.
 */
package group.flowbird.mpp.whitebranding.ui.parser

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import group.flowbird.mpp.whitebranding.ui.parser.params.UiParamsEntity

/**
 * Abstract, with no fields and no constructor arguments, so a subclass only has to implement the
 * two parse overloads; any parsing rules, defaults or error handling live in that subclass, not
 * here.
 */
@StabilityInferred(parameters = 1)
abstract class UiParamsParser {

  /**
   * This method is used to parse the input resource to [UiParamsEntity]
   *
   * @param inputResource The resource to parse
   * @param context The context to get the resources from
   * @return The parsed [UiParamsEntity]
   */
  abstract fun parse(inputResource: Int, context: Context): UiParamsEntity

  /**
   * This method is used to parse the input string to [UiParamsEntity]
   *
   * @param input The input string to parse
   * @return The parsed [UiParamsEntity]
   */
  abstract fun parse(input: String): UiParamsEntity

  /**
   * Every entry is a const val, so its text is inlined into each call site at compile time;
   * changing a value means recompiling the code that uses it, and renaming a constant leaves its
   * key text unchanged.
   */
  companion object {

    //UI PARAMS KEYS:

    //COLORS
    const val KEY_NAVIGATION_BAR_TEXT_COLOR = "NavBarTextColor"
    const val KEY_TAB_SELECTED_TEXT_COLOR = "TabSelectedTextColor"
    const val KEY_TAB_TEXT_COLOR = "TabTextColor"
    const val KEY_TEXT_ACTION_COLOR = "ActionTextColor"
    /**
     * From here the values follow a Name-Number pattern; the number is part of the key text, so
     * Primary-20, Primary-40 and Primary-50 are three separate keys and matching one never matches
     * another.
     */
    const val KEY_TEXT_SECONDARY_BUTTON_100 = "TextSecondaryButton-100"
    const val SUCCESS_100 = "Success-100"
    const val SUCCESS_20 = "Success-20"
    const val WARNING_100 = "Warning-100"
    const val ERROR_100 = "Error-100"
    const val BACKGROUND_100 = "Background-100"
    const val PRIMARY_100 = "Primary-100"
    const val PRIMARY_20 = "Primary-20"
    const val PRIMARY_40 = "Primary-40"
    const val PRIMARY_50 = "Primary-50"
    const val BLACK_100 = "Black-100"
    const val SECONDARY_100 = "Secondary-100"
    const val SECONDARY_50 = "Secondary-50"
    const val SECONDARY_40 = "Secondary-40"
    const val SECONDARY_20 = "Secondary-20"
    const val WHITE_100 = "White-100"
    const val ACCENT_100 = "Accent-100"
    /**
     * Named payment colour keys sit among the palette keys; the grouping comments are only layout,
     * and nothing in the code ties a key to a group.
     */
    const val KEY_PAYPAL_BUTTON_COLOR = "PayPalButtonColor"
    const val KEY_DIRECT_DEBIT_COLOR = "DirectDebitColor"
    /**
     * The Black shades are declared out of numeric order (50, 60, 70, 30, 40, 20); declaration
     * order has no effect on const vals, so new shades can be added anywhere.
     */
    const val BLACK_50 = "Black-50"
    const val BLACK_60 = "Black-60"
    const val BLACK_70 = "Black-70"
    const val BLACK_30 = "Black-30"
    const val BLACK_40 = "Black-40"
    const val BLACK_20 = "Black-20"
    const val PRIMARY_BUTTON_100 = "PrimaryButton-100"
    const val TERTIARY_BUTTON_100 = "TertiaryButton-100"
    const val SECONDARY_ICON_100 = "SecondaryIcon-100"
    const val PRIMARY_ICON_100 = "PrimaryIcon-100"
    /**
     * Although declared under COLORS, this value ends in Feature like the entries below; where a
     * key sits in this list says nothing about what it controls.
     */
    const val NEWS_DISPLAY_FEATURE = "NewsDisplayFeature"
    const val TAB_BAR_ACTIVE_100 = "TabBarActive-100"
    const val PRIMARY_TAB_TEXT = "PrimaryTabText"
    /**
     * The three parking pressure colour keys are independent of
     * PARKING_PRESSURE_ENABLED_BY_DEFAULT and FEATURE_KEY_PARKING_PRESSURE further down; none of
     * these values is built from another.
     */
    const val PARKING_HIGH_PRESSURE_COLOR = "ParkingHighPressureColor"
    const val PARKING_LOW_PRESSURE_COLOR = "ParkingLowPressureColor"
    const val PARKING_MEDIUM_PRESSURE_COLOR = "ParkingMediumPressureColor"

    //FEATURES
    const val ANTI_DUPLICATE_NO_FORCE_FEATURE = "AntiDuplicateNoForceFeature"
    const val BUSINESS_CIN_FEATURE = "BusinessCINFeature"
    const val BUSINESS_VAT_FEATURE = "BusinessVATFeature"
    const val CONTACT_US_FEATURE = "ContactUsFeature"
    const val FEATURE_BOOKMARK = "BookmarkFeature"
    const val FEATURE_BOOKMARK_EDIT_DURATION = "BookmarkEditDurationFeature"
    const val FEATURE_DIRECTLY_SHOW_LOGIN_SCREEN = "DirectlyShowLoginScreenFeature"
    const val FEATURE_EMAIL_VISIBILITY = "EmailVisibilityFeature"
    const val FEATURE_EPURSE = "ePurseFeature"
    const val FEATURE_EXTERNAL_LINK = "MyAccountExternalLinkFeature"
    const val FEATURE_FAQ = "FAQFeature"
    const val FEATURE_FLAG_ICON_VISIBILITY = "FlagIconVisibilityFeature"
    const val FEATURE_GOOGLE_PAY_CARDS = "GooglePayCardsFeature"
    const val FEATURE_KEY_APP_ANALYTICS = "AppAnalyticsFeature"
    const val FEATURE_KEY_FACEBOOK_LOGIN = "FacebookSignInFeature"
    const val FEATURE_LANGUAGE_SELECTION = "LanguageSelectionFeature"
    const val FEATURE_LONG_TERM_REMINDER = "LongTermReminderFeature"
    const val FEATURE_LONG_TERM_STOP_MESSAGE_SUMMARY = "LongTermStopMessageSummaryFeature"
    const val FEATURE_POS_PRESELECTED_ON_START = "PosPreselectedOnStartFeature"
    const val FEATURE_SEARCH_COUNTRY_VISIBILITY = "SearchCountryVisibilityFeature"
    const val FEATURE_TRAFFIC_INFO = "TrafficInfoFeature"
    const val FEATURE_UPCOMING_SECTION_VISIBILITY = "UpcomingSectionVisibilityFeature"
    const val FEATURE_WHEEL_FULL_DURATION = "WheelFullDurationDisplayFeature"
    const val FEATURE_ZONE_ENTER = "ZoneEnterFeature"
    const val FORWARD_GPS_COORDINATES_FEATURE = "ForwardGPSCoordinatesFeature"
    const val LONG_DAY_FORMAT_FEATURE = "LongDayFormatFeature"
    const val NAVIGATION_TO_POS_FEATURE = "NavigationToPosFeature"
    const val PARKING_PRESSURE_ENABLED_BY_DEFAULT = "ParkingPressureEnabledByDefaultFeature"
    const val PARKING_USER_TYPE_PREFERENCES_FEATURE = "ParkingUserTypePreferencesFeature"

    //OTHERS
    const val VALUE_KEY_FONT_FAMILY = "FontFamily"
    const val DEFAULT_US_STATE = "DefaultUSState"

    const val FEATURE_DEFAULT_VEHICLE = "DefaultVehicleFeature"

    const val FEATURE_KEY_VALID_ZONE_MENTION = "ValidZoneMentionFeature"
    const val FEATURE_KEY_P_CARD = "PCardFeature"
    const val REGISTRATION_TWO_STEPS_FEATURE = "RegistrationTwoStepsFeature"
    const val REGISTRATION_PERSONAL_INFO_FEATURE = "RegistrationPersonalInfoFeature"
    const val REGISTRATION_VEHICLE_INFO_FEATURE = "RegistrationVehicleInfoFeature"
    const val FEATURE_KEY_BUSINESS_REGISTRATION = "BusinessRegistrationFeature"
    const val FEATURE_WHEEL_BLOCK_MAX_STEP = "WheelBlockMaxStepFeature"
    const val FEATURE_KEY_MORE_EDITOR = "MoreEditorFeature"
    const val FEATURE_BANK_CARD_USAGE_PURPOSE = "BankcardUsagePurposeFeature"
    const val FEATURE_KEY_TICKET_SUMMARYLEGAL = "TicketSummaryLegalFeature"
    const val FEATURE_AUTH_VIA_PHONE_NUMBER = "AuthViaPhoneNumberFeature"
    /**
     * Unlike AuthViaPhoneNumberFeature just above, this value writes Phonenumber with a lowercase
     * n, so the two texts cannot be produced from one shared fragment.
     */
    const val FEATURE_RESET_PASSWORD_VIA_PHONE_NUMBER = "ResetPasswordViaPhonenumberFeature"
    const val KEY_COLOR_SCHEME = "ColorSchemeFeatures"
    const val FEATURE_KEY_MAP_POS_GROUP_WORDING = "MapPosGroupWordingFeature"
    const val FEATURE_KEY_TICKET_SEARCH_PREDEFINE_PERIOD = "TicketSearchPredefinedPeriodFeature"
    const val FEATURE_MAP_LIST_VIEW = "MapListViewFeature"
    /**
     * Several constant names and their values differ in wording, as here and with
     * FEATURE_KEY_PEDESTRIAN_NAVIGATION; when tracing where a key text comes from, search by the
     * quoted value, not by the constant name.
     */
    const val FEATURE_KEY_TRANSACTION_NOTES = "AddCommentsToTransactionFeature"
    const val FEATURE_KEY_PERSONAL_INFO_VISIBILITY = "PersonalInfoVisibilityFeature"
    const val FEATURE_KEY_VEHICLE_VISIBILITY = "VehicleVisibilityFeature"
    const val FEATURE_CART_MANAGEMENT = "CartManagementFeature"
    /**
     * A few keys, such as AppIconBadge and the three filter defaults below, carry no Feature
     * suffix, so a suffix cannot be used to find every feature key.
     */
    const val FEATURE_APP_ICON_BADGE = "AppIconBadge"
    const val AUTO_VEHICLE_CATEGORY_DEFINITION_FEATURE = "AutoVehicleCategoryDefinitionFeature"
    const val FEATURE_CHECK_PERMIT_ON_UPDATE_PLATE = "CheckPermitOnUpdatePlate"
    const val ON_STREET_FILTER_ENABLED_BY_DEFAULT = "OnStreetFilterEnabledByDefault"
    const val OFF_STREET_FILTER_ENABLED_BY_DEFAULT = "OffStreetFilterEnabledByDefault"
    const val GARAGE_FILTER_ENABLED_BY_DEFAULT = "GarageFilterEnabledByDefault"
    const val FEATURE_FAVOURITE_COUNTRY_SELECTION = "FavouriteCountrySelectionFeature"
    const val STATUS_BAR_COLOR = "StatusBarColor"
    const val FOCUSED_COLOR = "FocusedColor"
    const val ACCOUNT_TEXT_COLOR = "AccountTextColor"
    const val FEATURE_KEY_REMEMBER_ME = "RememberMeFeature"
    const val FEATURE_SEND_TICKET_BY_EMAIL = "SendTicketByEmailFeature"
    const val SMS_CONFIRMATION_TRANSACTION_CHECKBOX = "SMSConfirmationTransactionCheckbox"
    const val FEATURE_KEY_OVERRIDE_COUNTRY_NAME = "OverridenCountriesNameFeature"
    const val VALUE_DEFAULT_LANGUAGE = "DefaultLanguage"
    const val FEATURE_ACCOUNT_PHONE_NUMBER_UPDATE = "AccountPhoneNumberUpdateFeature"
    const val FEATURE_KEY_SHOW_POS_NUMBER = "ShowPosNumberFeature"
    const val VALUE_KEY_FAVOURITE_COUNTRY = "DefaultFavouriteCountry"
    const val VALUE_KEY_DEFAULT_SELECTED_TAB_INDEX = "DefaultSelectedTabIndex"
    const val FEATURE_KEY_INTEROPERABILITY = "InteroperabilityFeature"
    const val FORCE_TRANSIT_FEATURE = "ForceTransitFeature"
    /**
     * The four HKPos colour keys are independent constants that share a suffix; nothing here lists
     * them as a group, so code that needs all four has to name each one.
     */
    const val GREEN_HK_POS = "GreenHKPos"
    const val ORANGE_HK_POS = "OrangeHKPos"
    const val RED_HK_POS = "RedHKPos"
    const val GREY_HK_POS = "GreyHKPos"
    const val FEATURE_KEY_LEGAL_INFORMATION_TWO_STEPS = "LegalInformationTwoStepsFeature"
    const val LIVE_NOTIFICATIONS_FEATURE = "AndroidLiveNotifications "
    const val FEATURE_WHEEL_STEPPER_MAX = "WheelStepperMaxFeature"
    const val FEATURE_WHEEL_STEPPER = "WheelStepperFeature"
    const val FEATURE_WELCOME_SCREEN_NO_PAY_BUTTON = "WelcomeScreenNoPayButtonFeature"
    const val FEATURE_PAYMENT_METHOD_SCREEN = "PaymentMethodScreen"
    const val FEATURE_KEY_PHONE_VERIFICATION = "PhoneNumberVerificationFeature"
    const val FEATURE_KEY_PHONE_NUMBER_VISIBILITY = "PhoneNumberVisibilityFeature"
    const val FEATURE_KEY_PDF_EXPORT = "PDFExportFeature"
    const val FEATURE_KEY_PEDESTRIAN_NAVIGATION = "StoreCarParkLocationFeature"
    const val FEATURE_KEY_SOCIAL_NETWORKS = "SocialNetworksFeature"
    const val SNOW_EMERGENCY_FEATURE = "SnowEmergencyFeature"
    const val SNOW_WARNING_COLOR = "SnowWarningColor"
    const val SNOW_NO_WARNING_COLOR = "SnowNoWarningColor"
    const val FEATURE_RESERVATION = "ReservationFeature"
    const val FEATURE_PARKING = "ParkingFeature"
    /**
     * From here several constants declare the String type explicitly; for a const val this is the
     * same type Kotlin infers from the literal, so the annotation changes nothing.
     */
    const val FEATURE_KEY_ONBOARDING: String = "OnboardingFeature"
    const val FEATURE_NAV_BAR_LOGO_ENABLED: String = "NavBarLogoEnabled"
    const val KEY_NAV_BAR_ACTION_COLOR: String = "NavBarActionColor"
    const val KEY_NAV_BAR_TINT_COLOR: String = "NavBarTintColor"
    /**
     * The gradient switch and its two colour keys are three separate entries, with the colours
     * numbered 1 and 2 in the key text.
     */
    const val KEY_NAV_BAR_GRADIENT_ENABLED: String = "NavBarGradientEnabled"
    const val KEY_NAV_BAR_GRADIENT_FIRST_COLOR: String = "NavBarGradientColor1"
    const val KEY_NAV_BAR_GRADIENT_SECOND_COLOR: String = "NavBarGradientColor2"
    const val FEATURE_TRANSIT: String = "TransitFeature"
    const val FEATURE_OPTIN_SUBSCRIPTION: String = "OptionSubscriptionFeature"
    const val FEATURE_KEY_TUTORIAL: String = "TutorialFeature"
    /**
     * Long values are wrapped onto a second line only for layout; the constant is still the single
     * literal on the next line.
     */
    const val VALUE_HARD_CODED_ON_STREET_POS_COLOR: String =
      "HardcodedOnStreetPosColorFeature"
    const val FEATURE_CHANGE_CARD_ON_EXTENSION = "ChangeCardOnExtensionFeature"
    const val FEATURE_ZONE_ENTER_LIST = "ZoneEnterListFeature"
    const val UPDATE_LEGALCONSENT_FEATURE = "UpdateLegalConsentFeature"
    const val REGISTRATION_MARKETING_NEWSLETTER_FEATURE =
      "RegistrationMarketingNewsletterFeature"
    const val VEHICLE_CONFIRM_PLATE_NUMBER_FEATURE = "VehicleConfirmPlateNumberFeature"
    const val FEATURE_PUSH_SETUP_DURING_REGI: String = "PushSetupDuringRegiFeature"
    const val FEATURE_SHOW_RATE_US: String = "ShowRateUs"
    const val FEATURE_TARRIFF_VISIBILITY: String = "TarriffVisibilityFeature"
    const val FEATURE_DELETE_ACCOUNT: String = "DeleteAccountFeature"
    const val GARAGE_DETAILS_SHOW_HIDE_LINK_FEATURE: String =
      "GarageDetailsShowHideLinkFeature"
    const val FEATURE_DYNAMIC_POS_ICON = "DynamicPosIconFeature"
    const val TUTORIAL_LAST_STEP_TEXT_FEATURE: String = "TutorialLastStepTextFeature"
    const val FEATURE_HOW_IT_WORKS: String = "HowItWorksFeature"
    const val FEATURE_KEY_OCCUPANCY = "OccupancyFeature"
    const val FEATURE_CARD_EXPIRY_DATE_VISIBILITY = "CardExpiryDateVisibilityFeature"
    /**
     * FEATURE_CATEGORY_FOR_ADD_NOTE and FEATURE_ADD_NOTE_CATEGORY hold the same text, so either
     * name refers to the same entry.
     */
    const val FEATURE_CATEGORY_FOR_ADD_NOTE = "AddNoteCategoryFeature"
    const val FEATURE_ADD_NOTE_CATEGORY = "AddNoteCategoryFeature"
    const val FEATURE_PURCHASE_CHANGE_ZONE = "PurchaseChangeZoneFeature"
    const val RESERVATION_DEFAULT_DURATION_FEATURE = "ReservationDefaultDurationFeature"
    const val COMBINED_ZONE_ADDRESS_SEARCH_FEATURE = "CombinedZoneAddressSearchFeature"
    const val FEATURE_PAYMENT_TYPE_SWISH = "PaymentTypeSwishFeature"
    const val FEATURE_PARKING_STEP_TITLE = "ParkingStepTitleFeature"
    const val PREFERENCES_RECURRENT_REMINDER_FEATURE =
      "PreferencesRecurrentReminderFeature"
    const val FEATURE_RATE_US_DELAY = "RateUsDaysDelayFeature"
    const val FEATURE_TRANSIT_ACTIVATE_TICKET_AFTER_BUYING =
      "TransitActivateTicketAfterBuying"
    const val FEATURE_TRAVEL_CARD = "TravelCardFeature"
    /**
     * Transit keys do not share one prefix: TransitCategory, TransitFeatureDoubleMenu and
     * TransitBasketFeature are each spelled independently.
     */
    const val FEATURE_TRANSIT_CATEGORY = "TransitCategory"
    const val ZONE_CODE_DISPLAY_FEATURE = "ZoneCodeDisplayFeature"
    const val OPERATOR_NAME_DISPLAY_FEATURE = "OperatorNameDisplayFeature"
    const val SALESFORCE_FEATURE = "SalesforceFeature"
    const val FEATURE_KEY_PARKING_PRESSURE = "ParkingPressureFeature"
    const val FEATURE_FPS = "FPSFeature"
    /**
     * DEFAULT_FPS_COUNTRY is a separate key from FEATURE_FPS; neither is derived from the other.
     */
    const val DEFAULT_FPS_COUNTRY = "DefaultFPSCountry"
    const val PHONE_NUMBER_REQUIRED = "PhoneNumberRequired"
    const val FEATURE_GOOGLE_SIGN_IN = "GoogleSignInFeature"
    const val FEATURE_VEHICLE_FIELD_ON_THE_MAP = "VehicleFieldOnTheMapFeature"
    const val TRANSIT_MAIN_CATEGORIES_COLUMNS_NUMBER =
      "TransitMainCategoriesColumnsNumber"
    const val MAINTENANCE_WEBSITE_URL = "MaintenanceWebsiteUrl"
    const val TOP_COUNTRIES_SELECTOR_LIST = "TopCountriesSelectorFeature"
    const val MAINTENANCE_PERIOD_MESSAGE_FEATURE = "MaintenancePeriodMessageFeature"
    const val OFFSTREET_CLUSTERS_ENABLED_FEATURE: String =
      "OffstreetClustersEnabledFeature"
    const val FEATURE_MAP_ADDRESS_SEARCHING: String =
      "MapAddressSearchingFeature"
    const val SIGNUP_GENDER_FEATURE = "SignupGenderFeature"
    const val NAVITA_FEATURE = "NavitiaFeature"
    const val NAVITIA_COLOR = "NavitiaColor"
    const val MAP_CUSTOM_ZOOM_LEVEL_FEATURE = "MapCustomZoomLevelFeature"
    const val ONLY_PAYMENT_METHOD_FEATURE = "OnlyPaymentMethodFeature"
    const val THINK_PINK_LOGO_FEATURE = "ThinkpinkLogoFeature"
    const val FEATURE_TRANSIT_DOUBLE_MENU = "TransitFeatureDoubleMenu"
    const val FEATURE_TRANSIT_BASKET = "TransitBasketFeature"
    const val FEATURE_TRANSIT_SERVICES = "TransitServicesFeature"
    const val ONSTREET_CLUSTER_P_FEATURE = "OnstreetClusterPFeature"
    const val FEATURE_EXTRA_FIELD_MORE = "ExtraFieldMoreSectionFeature"
    /**
     * The value says WidgetBgLogo while the constant says WIDGET_LOGO_ENABLED; as elsewhere, only
     * the quoted text counts when a key is matched.
     */
    const val FEATURE_WIDGET_LOGO_ENABLED = "WidgetBgLogoFeature"
    const val FEATURE_MAP_PROMOTION_PIN = "MapPromotionPinFeature"
    const val FEATURE_PAYMENT_LOADING_MESSAGE = "PaymentLoadingViewMessage"
    const val FEATURE_PDF_EXPORT_ONGOING_TICKET = "PDFExportOngoingTicketFeature"
    /**
     * The last entries drop the Feature suffix in their text (PaymentLoadingViewMessage,
     * BrandLogoOnOngoingTicket) while PDFExportOngoingTicketFeature keeps it, so the exact text of
     * a new key has to be copied, not inferred from its neighbours.
     */
    const val FEATURE_BRAND_LOGO_ONGOING_TICKET = "BrandLogoOnOngoingTicket"
  }
}
