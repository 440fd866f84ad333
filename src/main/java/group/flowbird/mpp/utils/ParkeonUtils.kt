/*
 * Formats money amounts for the device locale, labels distances in metric or imperial units,
 * checks emails, plates and phone numbers, and opens links, the dialer, documents and popups. The
 * display helpers for amounts accept a comma or a dot as the decimal separator. When the text does
 * not parse, they fall back to the raw text or a translated "free" label. The Float, Int and
 * currency-code overloads convert their input and delegate to the String and Currency forms. Phone
 * validation reads the favourite country through getFavouriteCountryCode. The dialog click
 * handlers close the dialog they receive.
 */
package group.flowbird.mpp.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.Patterns
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import app.callbacks.DialogClickListener
import com.google.i18n.phonenumbers.PhoneNumberUtil
import group.flowbird.mpp.R
import group.flowbird.mpp.account.AccountRepository
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.AlertDialogActivity
import group.flowbird.mpp.activities.SimpleWebViewActivity
import group.flowbird.mpp.activities.SplashActivity
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.translation.SharedPreferencesManager
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import java.math.BigDecimal
import java.security.MessageDigest
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * App-wide helpers: amounts and currencies, country and phone checks, links, dialogs.
 */
object ParkeonUtils {

    private const val FAVOURITE_COUNTRY_KEY = "com.parkeon-mpp.androidapp.favourite_country"
    private const val US = "US"
    /**
     * Metres in an international mile; getDisplayDistance divides by it, so 1609.344 m shows as
     * "1.0 mi".
     */
    private const val METERS_PER_MILE = 1609.344f
    /**
     * Turns metres into feet for short imperial distances: 100 m gives 328.084, truncated to "328
     * ft".
     */
    private const val FEET_PER_METER = 3.28084f

    // ---- amounts ----

    /**
     * [amount] formatted for the current locale with the currency symbol on the side that locale
     * puts it, e.g. "€2.50" / "2,50 €". With [currencyOnly] just the symbol. A non-numeric amount
     * is returned as it is, next to the symbol.
     */
    @JvmStatic
    @JvmOverloads
    fun adaptCurrencyPositionToSymbol(amount: String?, currency: Currency?, currencyOnly: Boolean = false): String {
        // The symbol is computed before anything else because currencyOnly returns it even when
        // the amount is null or unparseable; it is empty when there is no currency.
        val symbol = getCurrencySymbol(currency)
        if (currencyOnly) return symbol
        // A comma becomes a dot, so "2,50" parses as 2.50. Text that still fails, such as "abc" or
        // "1.234,50", is joined with the symbol by a space, dropping whichever is null or empty;
        // null with no currency gives "".
        val value = amount?.replace(',', '.')?.toBigDecimalOrNull() ?: return listOfNotNull(amount, symbol.ifEmpty { null }).joinToString(" ")
        // Without a currency the result is a plain grouped number with exactly two decimals in the
        // default locale, e.g. "2.5" gives "2.50" or "2,50".
        if (currency == null) return NumberFormat.getNumberInstance().apply {
            minimumFractionDigits = 2
            maximumFractionDigits = 2
        }.format(value)
        // getCurrencyFormat decides the symbol side and the decimals, e.g. 2.5 in EUR gives
        // "€2.50" in an English locale and "2,50 €" in a French one.
        return getCurrencyFormat(currency).format(value)
    }

    /**
     * [amount] with the currency's decimals (none without [withDecimal]); [withoutSymbol] gives the
     * bare number, ungrouped, for an input field ("500.00").
     */
    @JvmStatic
    fun adaptCurrencyPositionToSymbol(amount: String?, currency: Currency?, withDecimal: Boolean, withoutSymbol: Boolean): String {
        // Unparseable text comes back unchanged, and null comes back as "".
        val value = amount?.replace(',', '.')?.toBigDecimalOrNull() ?: return amount.orEmpty()
        // withoutSymbol turns grouping off, so 1500 gives "1500.00" rather than "1,500.00". A null
        // currency without withoutSymbol still groups but shows no symbol.
        val format = if (withoutSymbol || currency == null) NumberFormat.getNumberInstance().apply { isGroupingUsed = !withoutSymbol }
            else getCurrencyFormat(currency)
        // Uses the currency's own decimals, or 2 when there is no currency, and 0 without
        // withDecimal. coerceAtLeast(0) is needed because Currency reports -1 for
        // pseudo-currencies. For example, JPY keeps "500" while USD gives "500.00".
        val digits = if (withDecimal) currency?.defaultFractionDigits?.coerceAtLeast(0) ?: 2 else 0
        // Both bounds are set after the format is chosen, so they override the digits
        // getCurrencyFormat applied and pin the decimals exactly.
        format.minimumFractionDigits = digits
        format.maximumFractionDigits = digits
        return format.format(value)
    }

    /**
     * A blank code, or one Currency.getInstance rejects, becomes a null currency, so the amount is
     * shown as a plain two-decimal number.
     */
    @JvmStatic
    fun adaptCurrencyPositionToSymbol(amount: String?, currencyCode: String?): String =
        adaptCurrencyPositionToSymbol(amount, currencyCode?.takeIf { it.isNotBlank() }?.let { runCatching { Currency.getInstance(it) }.getOrNull() })

    /**
     * Float.toBigDecimal goes through the float's decimal text, so 2.5f stays 2.5. toPlainString
     * keeps exponent notation out of the string passed on.
     */
    @JvmStatic
    fun adaptCurrencyPositionToSymbol(amount: Float, currency: Currency?): String =
        adaptCurrencyPositionToSymbol(amount.toBigDecimal().toPlainString(), currency)

    /**
     * The symbol depends on the default locale, so the same currency can show as "$" or "US$"; it
     * is "" for null.
     */
    @JvmStatic
    fun getCurrencySymbol(currency: Currency?): String = currency?.getSymbol(Locale.getDefault()) ?: ""

    /**
     * Starts from the default locale's currency pattern, so the symbol position follows that
     * locale while symbol and decimals follow the given currency.
     */
    @JvmStatic
    fun getCurrencyFormat(currency: Currency): NumberFormat =
        NumberFormat.getCurrencyInstance(Locale.getDefault()).apply {
            // The currency is assigned first because assigning it can change the fraction digits;
            // the two lines after it then fix them.
            this.currency = currency
            // coerceAtLeast(0) guards the -1 that pseudo-currencies report for default fraction
            // digits.
            minimumFractionDigits = currency.defaultFractionDigits.coerceAtLeast(0)
            maximumFractionDigits = currency.defaultFractionDigits.coerceAtLeast(0)
        }

    /**
     * The code must be one Currency.getInstance accepts, otherwise the call throws.
     */
    @JvmStatic
    fun getCurrencyFormat(currencyCode: String): NumberFormat = getCurrencyFormat(Currency.getInstance(currencyCode))

    /** The amount with the currency's usual decimals, as a plain number ("2.50"). */
    @JvmStatic
    fun getFormattedAmount(amount: Float, currency: String): String =
        amount.toBigDecimal().setScale(Currency.getInstance(currency).defaultFractionDigits.coerceAtLeast(0), BigDecimal.ROUND_HALF_UP).toPlainString()

    /**
     * Parses the text as a Float, which needs a dot decimal separator, then rounds half up to the
     * currency's digits: "2.345" gives "2.35" with EUR and "2" with JPY.
     */
    @JvmStatic
    fun getFormattedAmount(amount: String, currency: Currency): String = getFormattedAmount(amount.toFloat(), currency.currencyCode)

    /** "Free" for a zero or missing amount, otherwise the amount with its currency symbol. */
    @JvmStatic
    fun getFreeOrAmountLabel(context: Context, amount: String?, currency: Currency?): String {
        // The comma is replaced so "0,00" parses as zero, just as in the display helpers.
        val value = amount?.replace(',', '.')?.toBigDecimalOrNull()
        // signum covers "0", "0.00" and "-0"; a null, blank or unparseable amount also shows the
        // free label instead of a number.
        return if (value == null || value.signum() == 0) {
            DynamicViewUtils.getTranslatedText(context, R.string.free_choice).toString()
        } else {
            // Passes the original text on, so the comma handling happens again in the formatter.
            adaptCurrencyPositionToSymbol(amount, currency)
        }
    }

    /**
     * A null Float gives null text and so the free label.
     */
    @JvmStatic
    fun getFormattedOrFreeAmount(context: Context, amount: Float?, currency: Currency?): String =
        getFreeOrAmountLabel(context, amount?.toBigDecimal()?.toPlainString(), currency)

    @JvmStatic
    fun getFormattedOrFreeAmount(context: Context, amount: String?, currency: Currency?): String =
        getFreeOrAmountLabel(context, amount, currency)

    /**
     * 0 shows the free label; 3 becomes "3" and is shown with the currency's decimals, e.g.
     * "€3.00".
     */
    @JvmStatic
    fun getFormattedOrFreeAmount(context: Context, amount: Int, currency: Currency?): String =
        getFreeOrAmountLabel(context, amount.toString(), currency)

    // ---- country, phone, identifiers ----

    /** The signed-in customer's favourite country, else the stored one, else the brand default. */
    @JvmStatic
    fun getFavouriteCountryCode(accountRepository: AccountRepository, uiParams: UiParams): String =
        accountRepository.currentCustomer?.favouriteCountryCode?.takeIf { it.isNotBlank() }
            ?: accountRepository.selectedCountryCode?.takeIf { it.isNotBlank() }
            ?: SharedPreferencesManager.getInstance().getFavoriteCountry(uiParams.defaultFavouriteCountry)

    /**
     * The check ignores case, so "us" matches; null gives false.
     */
    @JvmStatic
    fun isUSCountryCode(countryCode: String?): Boolean = US.equals(countryCode, ignoreCase = true)

    /**
     * Null or blank text is rejected before the platform email pattern runs, and the whole text
     * must match.
     */
    @JvmStatic
    fun isCorrectEmail(email: CharSequence?): Boolean =
        !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /**
     * isLetterOrDigit accepts any Unicode letter or digit, e.g. "é", not only ASCII; "" and null
     * give false.
     */
    @JvmStatic
    fun isAlphaNum(text: String?): Boolean = !text.isNullOrEmpty() && text.all { it.isLetterOrDigit() }

    /** Whether [login] is a valid phone number of the customer's favourite country. */
    @JvmStatic
    fun isCorrectPhoneOfFavouriteCountry(uiParams: UiParams, login: String?, flowbirdRepository: FlowbirdRepository): Boolean {
        // An empty login fails before any country lookup happens.
        if (login.isNullOrBlank()) return false
        // The region is upper-cased because PhoneNumberUtil takes upper-case region codes.
        val region = getFavouriteCountryCode(flowbirdRepository.accountRepository, uiParams).uppercase(Locale.ROOT)
        val util = PhoneNumberUtil.getInstance()
        // parse reads numbers without a "+" prefix as national numbers of that region. It throws
        // NumberParseException on text it cannot read, which becomes false here. A valid number of
        // another country is also false.
        return runCatching { util.isValidNumberForRegion(util.parse(login, region), region) }.getOrDefault(false)
    }

    /** Vehicle limit of the customer's category, or null when the country sets none. */
    @JvmStatic
    fun getVehicleLimit(vehicleLimitActive: Map<String, Int>?, category: CustomerCategory?): Int? =
        category?.let { vehicleLimitActive?.get(it.category) }

    /** Whether the plate matches one of the country's plate formats (regular expressions). */
    @JvmStatic
    fun verifyPlate(licensePlate: String?, plateFormats: List<String>): Boolean {
        // Spaces are removed and the text upper-cased before matching, so "ab 123 cd" is tested as
        // "AB123CD"; a null plate is false.
        val plate = licensePlate?.replace(" ", "")?.uppercase(Locale.ROOT) ?: return false
        // Each format is compiled on every call and must match the whole plate. A pattern that
        // fails to compile counts as no match, and an empty list gives false.
        return plateFormats.any { runCatching { Regex(it).matches(plate) }.getOrDefault(false) }
    }

    /** SHA-256 of the password, hex encoded, as the backend stores it. */
    @JvmStatic
    fun getEncryptedPassword(password: String): String =
        MessageDigest.getInstance("SHA-256").digest(password.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }

    /**
     * "a/b/c.pdf" gives "c.pdf"; a path without a slash comes back whole.
     */
    @JvmStatic
    fun extractStringAfterLastSlash(path: String): String = path.substringAfterLast('/')

    /** Metres under 1 km ("850 m"), else kilometres with one decimal; feet / miles for imperial. */
    @JvmStatic
    fun getDisplayDistance(distanceInMeters: Float, imperialUnits: Boolean?): String =
        if (imperialUnits == true) {
            // Below 0.1 mi, about 161 m, the distance is shown in truncated feet: 100 m is 0.062
            // mi, so it shows "328 ft".
            val miles = distanceInMeters / METERS_PER_MILE
            // 2000 m is 1.243 mi, which gives "1.2 mi" with the default locale's decimal
            // separator.
            if (miles < 0.1f) "${(distanceInMeters * FEET_PER_METER).toInt()} ft" else String.format(Locale.getDefault(), "%.1f mi", miles)
        } else {
            // A null or false setting is metric: 850.7 m gives "850 m" and 1250 m gives "1.3 km",
            // since %.1f rounds half up.
            if (distanceInMeters < 1000f) "${distanceInMeters.toInt()} m" else String.format(Locale.getDefault(), "%.1f km", distanceInMeters / 1000f)
        }

    // ---- resources ----

    @JvmStatic
    fun getFlagUri(context: Context): String = "${context.packageName}:drawable/flag_"

    /**
     * A prefix only; callers append a lower-case code, as getFlagDrawable does for flags.
     */
    @JvmStatic
    fun getPlateUri(context: Context): String = "${context.packageName}:drawable/plate_"

    @JvmStatic
    fun getFlagDrawable(context: Context, regionCode: String?): Drawable? {
        // "FR" looks up "<package>:drawable/flag_fr"; getIdentifier returns 0 when no such
        // resource exists.
        val id = context.resources.getIdentifier(getFlagUri(context) + regionCode.orEmpty().lowercase(Locale.ROOT), null, null)
        return if (id != 0) AppCompatResources.getDrawable(context, id) else null
    }

    @JvmStatic
    fun drawableToBitmap(drawable: Drawable, width: Int, height: Int): Bitmap {
        // The drawable's own bitmap is returned only when width is 0 or less, whatever the height;
        // in every other case a new bitmap is drawn.
        if (drawable is BitmapDrawable && drawable.bitmap != null && width <= 0) return drawable.bitmap
        // Sizes are raised to at least 1 because createBitmap rejects zero or negative sizes, so
        // width -1 with a vector drawable gives a 1×1 bitmap.
        val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The bounds span the whole canvas, so the drawable is scaled to fill width × height.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    @JvmStatic
    fun setDrawableEnd(textView: TextView, drawable: Drawable?) {
        // The relative array is ordered start, top, end, bottom; only the end slot is replaced,
        // and the other three are kept.
        val current = textView.compoundDrawablesRelative
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(current[0], current[1], drawable, current[3])
    }

    @JvmStatic
    fun getApiErrorMessageResID(code: Int): Int = when (code) {
        // 401 and 403 share one message, 503 shows the maintenance notice, and every other code
        // falls to the critical message.
        401, 403 -> R.string.IDS_API_ERROR_401100
        503 -> R.string.IDS_MAINTENANCE_PERIOD
        else -> R.string.IDS_API_ERROR_CRITICAL_MSG
    }

    @JvmStatic
    fun getDefaultErrorMessage(context: Context?): String =
        DynamicViewUtils.getTranslatedText(context, R.string.IDS_API_ERROR_CRITICAL_MSG).toString()

    // ---- links and other apps ----

    @JvmStatic
    fun makeTextViewHyperlink(textView: TextView) {
        val content = SpannableString(textView.text)
        // The underline spans the whole text, from 0 to its length.
        content.setSpan(UnderlineSpan(), 0, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = content
    }

    /**
     * Shows "[firstPart][linkPart]" with the link part in [linkColor], underlined. With
     * [addListener] only the link part is clickable, otherwise the whole text view is.
     */
    /** [makeSpannableStringLink] on this text view, with only the link part clickable. */
    fun TextView.makeSpannableStringLink(firstPart: String, linkPart: String, @ColorInt linkColor: Int, onClick: () -> Unit) =
        makeSpannableStringLink(this, firstPart, linkPart, linkColor, true, onClick)

    @JvmStatic
    fun makeSpannableStringLink(
        textView: TextView,
        firstPart: String,
        linkPart: String,
        @ColorInt linkColor: Int,
        addListener: Boolean,
        onClick: () -> Unit
    ) {
        val text = SpannableString(firstPart + linkPart)
        // The link part runs from the end of firstPart to the end of the text, and all three spans
        // use that range.
        val start = firstPart.length
        text.setSpan(ForegroundColorSpan(linkColor), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(UnderlineSpan(), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (addListener) {
            // The ClickableSpan only receives taps once LinkMovementMethod is set on the view,
            // which happens just below.
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = onClick()
                // Overriding updateDrawState keeps linkColor; the default would repaint the link
                // in the theme's link colour.
                override fun updateDrawState(ds: android.text.TextPaint) {
                    ds.color = linkColor
                    ds.isUnderlineText = true
                }
            }, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.movementMethod = LinkMovementMethod.getInstance()
        } else {
            // Without the span, the link part is only styled, and a tap anywhere on the view runs
            // onClick.
            textView.setOnClickListener { onClick() }
        }
        textView.text = text
    }

    @JvmStatic
    fun openWebsiteWithUrl(context: Context?, url: String?): Boolean {
        // Returns false for a null context, a blank URL, or when no installed app can open the
        // URL.
        if (context == null || url.isNullOrBlank()) return false
        return try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    @JvmStatic
    fun openPhone(context: Context, phoneNumber: String) {
        try {
            // ACTION_DIAL opens the dialer with the number filled in and places no call; when no
            // dialer exists, the case is only logged.
            context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))
        } catch (e: ActivityNotFoundException) {
            BkLog.d("ParkeonUtils", "No dialer for $phoneNumber")
        }
    }

    /**
     * Opens a document: PDFs in a viewer app, other pages in the in-app web view [cls] (through
     * [documentLauncher] when given). False when there is nothing to open.
     */
    @JvmStatic
    @JvmOverloads
    fun openDocumentUrl(
        activity: AbstractActivity,
        url: String?,
        cls: Class<out Activity> = SimpleWebViewActivity::class.java,
        documentLauncher: ActivityResultLauncher<Intent>? = null
    ): Boolean {
        if (url.isNullOrBlank()) return false
        // The query is ignored for the PDF check, so "doc.pdf?lang=fr" opens in an outside viewer,
        // and that call's result is returned.
        if (url.substringBefore('?').endsWith(".pdf", ignoreCase = true)) {
            return openWebsiteWithUrl(activity, url)
        }
        // The page is passed to the web view screen as an extra under this key.
        val intent = Intent(activity, cls).putExtra("com.parkeon-mpp.androidapp.urltoload", url)
        // With a launcher the caller receives the screen's result; otherwise the screen is simply
        // started.
        if (documentLauncher != null) documentLauncher.launch(intent) else activity.startActivity(intent)
        return true
    }

    @JvmStatic
    fun setupWebView(webView: WebView) {
        webView.settings.apply {
            // JavaScript and DOM storage are enabled for the loaded pages.
            javaScriptEnabled = true
            domStorageEnabled = true
            // Overview mode together with a wide viewport fits the page to the view's width, and
            // zoom controls stay hidden.
            loadWithOverviewMode = true
            useWideViewPort = true
            builtInZoomControls = false
        }
    }

    /** Ends this launch and starts the app again from its first screen. */
    @JvmStatic
    fun abortLaunchAndRestart(activity: Activity) {
        // NEW_TASK with CLEAR_TASK empties the task before the splash screen starts, so no earlier
        // screen remains behind it.
        activity.startActivity(
            Intent(activity, SplashActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        activity.finish()
    }

    // ---- dialogs ----

    @JvmStatic
    fun createErrorDialog(
        context: Context?,
        title: CharSequence?,
        message: CharSequence,
        clickListener: DialogInterface.OnClickListener?,
        uiParams: UiParams
    ): Popup = Popup(requireNotNull(context), uiParams).apply {
        // A null title leaves the popup without one set.
        title?.let { setTitle(it) }
        setMessage(message)
        setPositiveButton(R.string.LIC_OK, clickListener)
    }

    /**
     * The message id is translated first, then the popup is built by the colour overload.
     */
    @JvmStatic
    fun createErrorDialog(context: Context?, title: CharSequence?, @StringRes messageId: Int, @ColorInt color: Int): Popup =
        createErrorDialog(context, title, DynamicViewUtils.getTranslatedText(context, messageId), color)

    @JvmStatic
    fun createErrorDialog(context: Context?, title: CharSequence?, message: CharSequence, @ColorInt color: Int): Popup =
        Popup(requireNotNull(context), color).apply {
            title?.let { setTitle(it) }
            setMessage(message)
            // The OK button has no listener in this variant.
            setPositiveButton(R.string.LIC_OK)
        }

    /** Maintenance notice; its second button opens the maintenance page when one is configured. */
    @JvmStatic
    fun createMaintenanceDialog(
        activity: AlertDialogActivity,
        message: CharSequence,
        @ColorInt buttonColor: Int,
        @ColorInt titleColor: Int,
        flowbirdRepository: FlowbirdRepository
    ): Popup = Popup(activity, buttonColor).apply {
        setMessage(message)
        setPositiveButton(R.string.LIC_OK)
        // The contact button is added only when the brand configures a non-blank maintenance URL.
        val website = activity.uiParams.maintenanceWebsiteUrl
        if (!website.isNullOrBlank()) {
            setNegativeButton(R.string.TIT_CONTACT_US, DialogClickListener(activity as AbstractActivity, website, 0))
        }
    }

    /** AVS (billing address check) failure notice; employees are told to contact their company. */
    @JvmStatic
    fun createAvsErrorInformationDialog(
        activity: Context?,
        @StringRes errMsgId: Int,
        @ColorInt colorPrimary: Int,
        customerCategory: CustomerCategory?
    ): Popup = Popup(requireNotNull(activity), colorPrimary).apply {
        // Employees always get the fixed AVS message, whatever errMsgId is passed.
        setMessage(if (customerCategory == CustomerCategory.EMPLOYEE) R.string.transaction_summary_avs_error_dialog_msg else errMsgId)
        setPositiveButton(R.string.LIC_OK)
    }

    /** Positive button of a link dialog: opens [url] and closes the dialog. */
    @JvmStatic
    fun onDialogClick(activity: AbstractActivity, url: String?, dialog: DialogInterface, which: Int) {
        // The open result is ignored, so the dialog closes even when no app could open the URL.
        openWebsiteWithUrl(activity, url)
        dialog.dismiss()
    }

    /** Opens the store page of [appPackage] (via the activity) and closes the dialog. */
    @JvmStatic
    fun onDialogClickAlternate(activity: AbstractActivity, appPackage: String, dialog: DialogInterface, which: Int) {
        // Store navigation is left to the activity, and the dialog is closed afterwards.
        activity.goToPlayMarket(appPackage)
        dialog.dismiss()
    }

    /** Closes the dialog and sends the user back to the login screen. */
    @JvmStatic
    fun onDialogClick(activity: AbstractActivity, dialog: DialogInterface, which: Int) {
        // The dialog is dismissed before login navigation starts.
        dialog.dismiss()
        activity.goToLogin()
    }
}
