/*
 * Groups integer constants into nested classes by kind, so callers name an entry as kind plus
 * field, as in color.stripeCardPanColor; nothing here runs. In the shown entries each kind's
 * values rise in the same order as its names, and in attr and string the holes in that run are
 * exactly the values CameraResources declares. Several names, such as
 * color.stripeNotFoundBackground and the three camera permission strings, also appear in
 * CameraResources with equal values, so changing one copy alone leaves the two classes
 * disagreeing.
 */
package io.obrilia.android.stripecardscan;

public final class CardScanResources {
  /**
   * The values 0x7f040525 and 0x7f040526, just below this run, belong to CameraResources.attr,
   * whose names sort before stripeCardExpiryColor.
   */
  public static final class attr {
    /**
     * color also declares stripeCardExpiryColor and stripeCardPanColor, as 0x7f060514 and
     * 0x7f060518; the enclosing class decides which number a reference gets.
     */
    public static final int stripeCardExpiryColor = 0x7f040527;

    public static final int stripeCardPanColor = 0x7f040528;

    public static final int stripeCorrectBackgroundColor = 0x7f040529;

    public static final int stripeCorrectOutlineColor = 0x7f04052a;

    public static final int stripeCorrectOutlineWidth = 0x7f04052b;

    public static final int stripeFoundBackgroundColor = 0x7f04052c;

    public static final int stripeFoundOutlineColor = 0x7f04052d;

    public static final int stripeFoundOutlineWidth = 0x7f04052e;

    public static final int stripeNotFoundBackgroundColor = 0x7f04052f;

    public static final int stripeNotFoundOutlineColor = 0x7f040530;

    public static final int stripeNotFoundOutlineWidth = 0x7f040531;

    /**
     * The value skips from 0x7f040531 to 0x7f040533 here; the missing 0x7f040532 is
     * CameraResources.attr.stripeViewFinderType, whose name sorts between stripeNotFound and
     * stripeWrong.
     */
    public static final int stripeWrongBackgroundColor = 0x7f040533;

    public static final int stripeWrongOutlineColor = 0x7f040534;

    public static final int stripeWrongOutlineWidth = 0x7f040535;
  }

  /**
   * Color values run without gaps from 0x7f06050a to 0x7f060531, forty entries in name order.
   */
  public static final class color {
    public static final int stripeButtonDark = 0x7f06050a;

    public static final int stripeButtonDarkText = 0x7f06050b;

    public static final int stripeButtonLight = 0x7f06050c;

    public static final int stripeButtonLightText = 0x7f06050d;

    public static final int stripeCameraSwapButtonDarkColor = 0x7f06050e;

    public static final int stripeCameraSwapButtonLightColor = 0x7f06050f;

    public static final int stripeCannotScanCardColorDark = 0x7f060510;

    public static final int stripeCannotScanCardColorLight = 0x7f060511;

    public static final int stripeCardDescriptionColorDark = 0x7f060512;

    public static final int stripeCardDescriptionColorLight = 0x7f060513;

    public static final int stripeCardExpiryColor = 0x7f060514;

    public static final int stripeCardExpiryOutlineColor = 0x7f060515;

    public static final int stripeCardNameColor = 0x7f060516;

    public static final int stripeCardNameOutlineColor = 0x7f060517;

    public static final int stripeCardPanColor = 0x7f060518;

    public static final int stripeCardPanOutlineColor = 0x7f060519;

    public static final int stripeCloseButtonDarkColor = 0x7f06051a;

    public static final int stripeCloseButtonLightColor = 0x7f06051b;

    public static final int stripeCorrectBackground = 0x7f06051c;

    public static final int stripeCorrectOutline = 0x7f06051d;

    public static final int stripeDebugHighConfidence = 0x7f06051e;

    public static final int stripeDebugLowConfidence = 0x7f06051f;

    public static final int stripeDebugMediumConfidence = 0x7f060520;

    public static final int stripeDisplayInstructionsBackground = 0x7f060521;

    public static final int stripeFlashButtonDarkColor = 0x7f060522;

    public static final int stripeFlashButtonLightColor = 0x7f060523;

    public static final int stripeFoundBackground = 0x7f060524;

    public static final int stripeFoundOutline = 0x7f060525;

    public static final int stripeInstructionsColorDark = 0x7f060526;

    public static final int stripeInstructionsColorLight = 0x7f060527;

    /**
     * CameraResources.color.stripeNotFoundBackground also holds 0x7f060528, so code reading either
     * class gets the same number only while both are edited together.
     */
    public static final int stripeNotFoundBackground = 0x7f060528;

    public static final int stripeNotFoundOutline = 0x7f060529;

    public static final int stripePrivacyLinkColorDark = 0x7f06052a;

    public static final int stripePrivacyLinkColorLight = 0x7f06052b;

    public static final int stripeProcessingBackground = 0x7f06052c;

    public static final int stripeProcessingText = 0x7f06052d;

    public static final int stripeSecurityColorDark = 0x7f06052e;

    public static final int stripeSecurityColorLight = 0x7f06052f;

    public static final int stripeWrongBackground = 0x7f060530;

    public static final int stripeWrongOutline = 0x7f060531;
  }

  /**
   * Dimension values run from 0x7f07040b to 0x7f070420 without gaps; CameraResources.dimen
   * continues at 0x7f070421 with its three stripeViewFinder entries, names that sort after
   * stripeSecurityTextSize.
   */
  public static final class dimen {
    public static final int stripeButtonCornerRadius = 0x7f07040b;

    public static final int stripeButtonMargin = 0x7f07040c;

    public static final int stripeButtonPadding = 0x7f07040d;

    public static final int stripeCannotScanCardTextSize = 0x7f07040e;

    public static final int stripeCardDescriptionMargin = 0x7f07040f;

    public static final int stripeCardDescriptionTextSize = 0x7f070410;

    public static final int stripeCardDetailsMargin = 0x7f070411;

    public static final int stripeExpiryStrokeSize = 0x7f070412;

    public static final int stripeExpiryTextSize = 0x7f070413;

    public static final int stripeInstructionsMargin = 0x7f070414;

    public static final int stripeInstructionsTextSize = 0x7f070415;

    public static final int stripeLogoMargin = 0x7f070416;

    public static final int stripeMissingCardTextSize = 0x7f070417;

    public static final int stripeNameStrokeSize = 0x7f070418;

    public static final int stripeNameTextSize = 0x7f070419;

    public static final int stripePanStrokeSize = 0x7f07041a;

    public static final int stripePanTextSize = 0x7f07041b;

    public static final int stripePrivacyLinkTextSize = 0x7f07041c;

    public static final int stripeProcessingTextSize = 0x7f07041d;

    public static final int stripeSecurityIconMargin = 0x7f07041e;

    public static final int stripeSecurityMargin = 0x7f07041f;

    public static final int stripeSecurityTextSize = 0x7f070420;
  }

  /**
   * Drawable values are contiguous from 0x7f08067f to 0x7f080695, one per field, with dark and
   * light variants next to each other because their names differ only in the suffix.
   */
  public static final class drawable {
    public static final int stripe_camera_swap_dark = 0x7f08067f;

    public static final int stripe_camera_swap_light = 0x7f080680;

    public static final int stripe_card_background_correct = 0x7f080681;

    public static final int stripe_card_background_found = 0x7f080682;

    public static final int stripe_card_background_not_found = 0x7f080683;

    public static final int stripe_card_background_wrong = 0x7f080684;

    public static final int stripe_card_border_cardverify_found_long = 0x7f080685;

    public static final int stripe_card_border_correct = 0x7f080686;

    public static final int stripe_card_border_found = 0x7f080687;

    public static final int stripe_card_border_not_found = 0x7f080688;

    public static final int stripe_card_border_wrong = 0x7f080689;

    public static final int stripe_close_button_dark = 0x7f08068a;

    public static final int stripe_close_button_light = 0x7f08068b;

    public static final int stripe_flash_off_dark = 0x7f08068c;

    public static final int stripe_flash_off_light = 0x7f08068d;

    public static final int stripe_flash_on_dark = 0x7f08068e;

    public static final int stripe_flash_on_light = 0x7f08068f;

    public static final int stripe_lock_dark = 0x7f080690;

    public static final int stripe_lock_light = 0x7f080691;

    public static final int stripe_paymentsheet_card_border_not_found = 0x7f080692;

    public static final int stripe_paymentsheet_close_button = 0x7f080693;

    public static final int stripe_rounded_button_dark = 0x7f080694;

    public static final int stripe_rounded_button_light = 0x7f080695;
  }

  /**
   * Identifier values are spread out rather than consecutive; CameraResources.id values such as
   * 0x7f0a029e and 0x7f0a03a5 fall between close_button and instructions.
   */
  public static final class id {
    public static final int camera_view = 0x7f0a0197;

    public static final int close_button = 0x7f0a0217;

    public static final int instructions = 0x7f0a0536;

    public static final int swap_camera_button = 0x7f0a0925;

    public static final int title = 0x7f0a0a46;

    public static final int torch_button = 0x7f0a0a6f;
  }

  /**
   * Six width values, 0x7f0b0056 through 0x7f0b005b; four share names with attr fields but not
   * values, so integer.stripeFoundOutlineWidth and attr.stripeFoundOutlineWidth are different
   * numbers.
   */
  public static final class integer {
    public static final int stripeCorrectOutlineWidth = 0x7f0b0056;

    public static final int stripeFoundOutlineWidth = 0x7f0b0057;

    public static final int stripeIconStrokeWidth = 0x7f0b0058;

    public static final int stripeNotFoundOutlineWidth = 0x7f0b0059;

    public static final int stripePaymentSheetNotFoundOutlineWidth = 0x7f0b005a;

    public static final int stripeWrongOutlineWidth = 0x7f0b005b;
  }

  /**
   * Two consecutive layout values in name order, activity before fragment.
   */
  public static final class layout {
    public static final int stripe_activity_cardscan = 0x7f0d0256;

    public static final int stripe_fragment_cardscan = 0x7f0d0257;
  }

  /**
   * String values run from 0x7f1311df to 0x7f1311f7; the first three match CameraResources.string
   * exactly.
   */
  public static final class string {
    public static final int stripe_camera_permission_denied_cancel = 0x7f1311df;

    public static final int stripe_camera_permission_denied_message = 0x7f1311e0;

    public static final int stripe_camera_permission_denied_ok = 0x7f1311e1;

    public static final int stripe_camera_permission_settings_message = 0x7f1311e2;

    public static final int stripe_cannot_scan_card = 0x7f1311e3;

    public static final int stripe_card_description = 0x7f1311e4;

    public static final int stripe_card_scan_instructions = 0x7f1311e5;

    public static final int stripe_card_scan_privacy_link_text = 0x7f1311e6;

    public static final int stripe_card_scan_security = 0x7f1311e7;

    public static final int stripe_card_scan_title = 0x7f1311e8;

    public static final int stripe_card_view_finder_description = 0x7f1311e9;

    public static final int stripe_close_button_description = 0x7f1311ea;

    public static final int stripe_debug_description = 0x7f1311eb;

    /**
     * The value jumps from 0x7f1311eb to 0x7f1311f1; the five values between are the
     * stripe_error_camera strings in CameraResources, whose names sort between stripe_debug and
     * stripe_logo.
     */
    public static final int stripe_logo = 0x7f1311f1;

    public static final int stripe_preview_description = 0x7f1311f2;

    public static final int stripe_processing_card = 0x7f1311f3;

    public static final int stripe_scanned_wrong_card = 0x7f1311f4;

    public static final int stripe_security_description = 0x7f1311f5;

    public static final int stripe_swap_camera_button_description = 0x7f1311f6;

    public static final int stripe_torch_button_description = 0x7f1311f7;
  }

  /**
   * Two consecutive theme values; the base theme sorts and numbers one below the default theme.
   */
  public static final class style {
    public static final int StripeCardScanBaseTheme = 0x7f140233;

    public static final int StripeCardScanDefaultTheme = 0x7f140234;
  }
}
