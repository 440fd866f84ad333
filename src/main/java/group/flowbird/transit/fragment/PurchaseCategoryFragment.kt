/*
 * Shows a transit purchase screen: a list of products for sale, loaded by
 * PurchaseCategoryViewModel, with optional category tabs, special-fare profiles, city selection
 * and a basket menu icon. Setup begins in onCreate with initializedFeatures, which starts loading
 * in the model. onViewCreated then subscribes to the model's LiveData; those observers fill the
 * adapter, show errors or an empty page, and navigate on. Taps on a row go to
 * model.productIsPicked, and the reply comes back through proceedBuyingProduct or
 * proceedServicesAction. Other screens reach this fragment through fragment result keys and the
 * numeric ids handled in onNotification.
 */
package group.flowbird.transit.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import lordeno.response.model.LayoutType
import lordeno.response.model.MainCategory
import lordeno.response.model.Product
import lordeno.response.model.datablock.options.HttpLinkSpecialParams
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.activities.SimpleWebViewActivity
import group.flowbird.mpp.databinding.TransitPurchaseCategoryBinding
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.model.customer.isMaasActive
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.whitebranding.ui.dynamic.initializer.UiParamsInitializer
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.customview.TextDrawable
import group.flowbird.transit.delegate.CategoryDelegate
import group.flowbird.transit.error.InternalServiceErrorType
import group.flowbird.transit.fragment.adapter.ProductWrapper
import group.flowbird.transit.linkcontrol.LinkNavigation
import group.flowbird.transit.location.TransitFragmentInstance
import group.flowbird.transit.location.TransitLocationManager
import group.flowbird.transit.utils.authorizationBundleCreator
import group.flowbird.transit.utils.formatNewsPublishingDate
import group.flowbird.transit.utils.getViewProductBundleForFA
import group.flowbird.transit.utils.getBaseUrlForImage
import group.flowbird.transit.utils.hasEditableField
import group.flowbird.transit.utils.validatePrice
import group.flowbird.transit.utils.view.setBackgroundColorForProposalImage
import group.flowbird.transit.viewmodel.EmptyPageCategoryData
import group.flowbird.transit.viewmodel.PurchaseCategoryViewModel

open class PurchaseCategoryFragment @JvmOverloads constructor(
    override val trackScreenNameResId: Int? = null
) : AbstractRecyclerViewFragment<ProductWrapper>() {

    /**
     * Row holder for one product. The adapter has one view type, so every row is built from
     * transit_proposal_item.
     */
    inner class TicketToBuy(view: View): ViewHolder(view) {

        /**
         * The !! makes construction throw at once if the inflated layout lacks any of these ids.
         */
        private val imageView = itemView.findViewById<ImageView>(R.id.image_small_product)!!
        private val ticketLabel = itemView.findViewById<MTextView>(R.id.label_product)!!
        private val productInfo = itemView.findViewById<MTextView>(R.id.text_price_product_home)!!
        private val clBlockInfo = itemView.findViewById<ConstraintLayout>(R.id.layout_block_info)!!

        init {
            ticketLabel.applyTextColor(uiParams.textActionColor)
            productInfo.applyTextColor(uiParams.primary100)
        }

        /**
         * Picks the second text line by layout. HTTP_LINK shows the formatted publication date. It
         * returns "" when the options are not HttpLinkSpecialParams, when the date is null, or
         * when there is no context. SOCCER_STADIUM shows the short description. Every other layout
         * shows the validated price.
         */
        private fun getTicketDescription(product: Product) : String {
            return when (product.layout) {
                LayoutType.HTTP_LINK -> {
                    val newsDate = (product.options as? HttpLinkSpecialParams)?.publicationDate ?: return ""
                    context?.let { formatNewsPublishingDate(newsDate, it) } ?: ""
                }
                LayoutType.SOCCER_STADIUM -> product.descriptionSmall ?: ""
                else -> {
                    var ticketInfoText = validatePrice(
                        product.formattedPrice,
                        context,
                        product.price,
                        product.currency
                    )
                    // For products with an editable field, the translated label_choose string is
                    // put directly in front of the price text, with no separator added.
                    if (product.hasEditableField()) {
                        ticketInfoText = "${getTranslatedString(R.string.label_choose)}$ticketInfoText"
                    }
                    ticketInfoText
                }
            }
        }

        override fun updateUI(position: Int) {
            // Negative positions, such as a holder that is no longer bound, are ignored.
            if(position < 0) return
            val item: ProductWrapper = adapter.getItemByIndex(position) as? ProductWrapper? ?: return
            val product: Product? = item.product
            // When the wrapper holds no product, nothing is rebound, so a recycled row keeps the
            // content it showed before.
            if (product != null){
                clBlockInfo.setBackgroundColorForProposalImage(product, uiParams)

                Glide.with(imageView.context)
                    .load(product.imageSmall)
                    .into(imageView)

                ticketLabel.text = product.label
                productInfo.text = getTicketDescription(product)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketToBuy {
        return TicketToBuy(LayoutInflater.from(parent.context).inflate(R.layout.transit_proposal_item, parent, false))
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return TransitPurchaseCategoryBinding.inflate(inflater, container, false)
    }

    /**
     * Assigned in onAttach. It must be set before onCreate, because initializedFeatures uses it
     * there.
     */
    private lateinit var locationManager: TransitLocationManager

    /**
     * Runs from onCreate, before the view exists, so it only starts work in the model; the view
     * observers are attached later in onViewCreated.
     */
    open fun initializedFeatures() {
        val arguments = arguments

        // A specific proposal to open takes priority. The method returns at once, so category,
        // city and basket setup are all skipped for that launch.
        if (arguments != null && arguments.containsKey("key_specific_proposal_to_open") && arguments.getSerializable("key_specific_proposal_to_open") != null){
            model.openSpecificProposal(uiParams.isTransitBasketEnabled, arguments.getSerializable("key_specific_proposal_to_open") as OpenProposalData)
            return
        } else {
            // Without key_category no category is initialised; key_default_category may be absent
            // and is passed on as null.
            arguments?.getString("key_category")?.let { category ->
                model.initCategory(
                    uiParams.isTransitCategoryEnabled,
                    MainCategory(category),
                    arguments.getString("key_default_category")
                )
            }
        }

        if(isCitySelectionTarget()){
            locationManager.checkAndRequestLocationPermission {
                // Runs only after the location permission flow finishes. MaaS counts as inactive
                // when there is no current customer.
                model.initCity(locationManager.currentLocation, flowbirdRepository.accountRepository.currentCustomer?.isMaasActive() ?: false)
            }
        } else {
            model.checkCreateBasketFeature(uiParams.isTransitBasketEnabled)
        }
    }

    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::handleActivityResult)
    val model: PurchaseCategoryViewModel by viewModels()

    /**
     * Loaded in onAttach. When it is null, updateBasketIcon does nothing.
     */
    private var basketIcon: Drawable? = null

    private fun openProduct(product: Product?) {
        product ?: return
        when (product.layout) {
            // An HTTP_LINK product with no URL in its options is silently ignored.
            LayoutType.HTTP_LINK -> openUrl((product.options as? HttpLinkSpecialParams)?.url ?: return)
            else -> openConfigurationScreen(product)
        }
    }

    private fun openAuthorization(pickedProduct: Product, serviceList: List<Product>) {
        // On success, the built bundle opens AuthorizationServiceFragment; the failure callback
        // does nothing.
        authorizationBundleCreator(
            pickedProduct,
            serviceList,
            getCanonicalName(),
            { screenManager?.goToFragment(AuthorizationServiceFragment::class.java.canonicalName, it) },
            {})
    }

    /**
     * The cast holds only because initViewBinding inflates TransitPurchaseCategoryBinding.
     */
    private fun getTransitBinding() = binding as TransitPurchaseCategoryBinding

    private fun handleActivityResult(result: ActivityResult){
        // RESULT_OK carries a product as a JSON string and opens its configuration.
        // RESULT_FIRST_USER shows either the returned message or a generic internal-service error.
        // Any other result code is ignored.
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                result.data?.getStringExtra("picked_product")?.let {
                    openConfigurationScreen(
                        Product(
                            it
                        )
                    )
                }
            }
            Activity.RESULT_FIRST_USER -> {
                val errorMessage = result.data?.getStringExtra("sso_error_message")
                if (errorMessage != null){
                    showTransitError(errorMessage)
                } else {
                    showTransitError(InternalServiceErrorType())
                }
            }
        }
    }

    private fun dismissLoading(){
        hideProgressDialog()
    }

    private fun observeCities(){
        model.openTransitCityLiveData.observe(viewLifecycleOwner) {
            dismissLoading()
            openCitySelection(it)
        }

        model.cityIsChosenLiveData.observe(viewLifecycleOwner) {
            // The chosen city becomes the title subtitle, and the basket feature is checked again
            // for that city.
            getTransitBinding().layoutTitle.titleCity.text = it

            model.checkCreateBasketFeature(uiParams.isTransitBasketEnabled)
        }
    }

    /**
     * Open so subclasses can change what a create_new_basket result does. By default it clears the
     * list and rechecks the basket without calling resetAndCreateBasket.
     */
    open fun needToCreateBasketCallback(){
        resetAndCreateBasket2()
    }

    private fun registerResultListeners() {
        setFragmentResultListener("create_new_basket") { _, _ ->
            needToCreateBasketCallback()
        }

        // Unlike create_new_basket, this asks the model for a full basket reset after emptying the
        // list.
        setFragmentResultListener("reset_and_create_basket") { _, _ ->
            displayProgressDialog()
            adapter.removeItems(adapter.getItems())
            model.resetAndCreateBasket(uiParams.isTransitBasketEnabled)
        }

        // A result without a city string is ignored.
        setFragmentResultListener("transit_city") { _, bundle ->
            bundle.getString("city")?.let { model.chooseCity(it) }
        }
    }

    private var categoryDelegate: CategoryDelegate? = null

    private fun setupTitle() {
        getTransitBinding().layoutTitle.title.applyTextColor(uiParams.textActionColor)
        getTransitBinding().layoutTitle.title.text = ""
    }

    private fun setupToolbar(){
        swipeRefresh?.isEnabled = false
        (activity as? NoTitleActivity)?.setDefaultToolbar(getTransitBinding().toolbar.root)
    }

    private fun isCitySelectionTarget(): Boolean{
        // Compares a fixed literal with the string form of the FLOWBIRD enum constant. The result
        // therefore does not depend on runtime state and is the same on every call.
        return "mplsparking".equals(UiParamsInitializer.AppTargetType.FLOWBIRD.toString(),  ignoreCase = true)
    }


    private fun observeCategories() {
        // The pair holds the category list and the default category. Tabs are only set when there
        // are at least two categories, so a single-category list leaves the delegate as it was.
        model.getCategories.observe(viewLifecycleOwner) { categoriesWithDefaultCategory ->
            if (categoriesWithDefaultCategory.first.size > 1) {
                categoryDelegate?.setCategories(categoriesWithDefaultCategory.first, categoriesWithDefaultCategory.second)
            }
        }
    }

    private fun observeErrors() {
        model.getError.observe(viewLifecycleOwner) {
            hideProgressDialog()
            dismissLoading()
            showTransitError(it)
        }
    }

    private fun observeProducts() {
        // Each emission resets the title to the default buy-ticket text, which replaces the
        // label_trips title set in onViewCreated. A null list only updates the title and the
        // loading state.
        model.getProducts.observe(viewLifecycleOwner) {
            setTitleResource()
            dismissLoading()
            it?.let { products -> productsAreRetrieved(products) }
        }

        model.emptyProposalsList.observe(viewLifecycleOwner) {
            showEmptyPage(it)
        }
    }

    private fun observeNextStep(){
        model.proceedBuyingProduct.observe(viewLifecycleOwner){
            hideProgressDialog()
            openProduct(it)
        }

        model.proceedServicesAction.observe(viewLifecycleOwner){
            hideProgressDialog()
            it?.let { openAuthorization(it.first, it.second) }
        }
    }

    private fun observeSpecialFare() {
        model.labelSelectedProfile.observe(viewLifecycleOwner) {
            // The selected profile label is made visible on the first emission and is never hidden
            // again here.
            getTransitBinding().layoutSpecialOffers.resultSelectSpecialFare.apply {
                visibility = View.VISIBLE
                text = it.label
            }
        }
    }

    private fun observeProfilesVisibility() {
        model.profilesVisibilityLiveData.observe(viewLifecycleOwner) { state ->
            getTransitBinding().layoutSpecialOffers.btnSelectSpecialFare.apply {
                visibility = state.let {
                    if (it) View.VISIBLE
                    else View.GONE
                }
            }
        }
    }

    private fun setupSpecialOffers() {
        getTransitBinding().layoutSpecialOffers.apply {
            btnSelectSpecialFare.text = getTranslatedString(R.string.otherFaresTitle)
            btnSelectSpecialFare.applyTextColor(uiParams.primary100)
            btnSelectSpecialFare.setOnClickListener {
                // A null profile list makes the click do nothing. Otherwise each profile is passed
                // as its JSON string in the all_profiles array, together with this screen's
                // canonical name.
                val allProducts = model.getProfiles() ?: return@setOnClickListener
                screenManager?.goToFragment(SpecialFaresFragment::class.java.canonicalName, Bundle().apply {
                    putStringArray("all_profiles", arrayListOf<String>().apply { allProducts.forEach {
                        add(it.jsonDataAsString)
                    } }.toTypedArray())
                    putString("canonical_name", getCanonicalName())
                })
            }

            resultSelectSpecialFare.applyTextColor(uiParams.black50)
        }
    }

    /**
     * Always the base class name, so subclasses report the same name and match the 203 check in
     * onNotification.
     */
    private fun getCanonicalName() = PurchaseCategoryFragment::class.java.canonicalName

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both steps run here, before onCreate, because initializedFeatures needs locationManager
        // and the basket icon must exist before any badge update.
        AppCompatResources.getDrawable(context, R.drawable.ic_basket_menu)?.let { basketIcon = it }
        locationManager = TransitLocationManager(TransitFragmentInstance(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializedFeatures()
    }

    override fun onDestroy() {
        super.onDestroy()
        hideProgressDialog()
    }

    override fun onNotification(id: Int, payload: Any?) {
        super.onNotification(id, payload)
        when (id) {
            203 -> {
                // Only reacts when the payload names this screen. It pops the current back-stack
                // entry, then continues with the product the model holds as picked.
                if (payload as? String == getCanonicalName()){
                    activity?.supportFragmentManager?.popBackStack()
                    openProduct(model.pickedProduct)
                }
            }

            205 -> {
                // A payload that does not parse as an integer is ignored. Otherwise it becomes the
                // basket badge: for example, "3" draws the icon with 3 layered on top, and "0"
                // restores the plain icon.
                val prod = payload.toString().toIntOrNull() ?: return
                val toolbarMenu = getTransitBinding().toolbar.root.menu
                updateBasketIcon(item = toolbarMenu, prod)
            }

            213 -> {
                // payload may not be a String; in that case the Product is built from null.
                model.initProfile(Product(payload as? String))
            }

            212 -> {
                displayProgressDialog()
                model.profileIsSelected(Product(payload as? String))
            }

            214 -> {
                // A non-String payload is ignored. Otherwise the list is emptied before filtering,
                // so old rows do not stay visible while the filtered list loads.
                val category = payload as? String ?: return
                displayProgressDialog()
                adapter.removeItems(adapter.getItems())
                model.applyFilter(category)
                model.checkCreateBasketFeature(uiParams.isTransitBasketEnabled)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed before the menu is built, or onCreateOptionsMenu is never called and the basket
        // icon cannot show.
        setHasOptionsMenu(true)

        // Special fares and category tabs are wired only when categories are enabled, so their
        // observers and the categories observer exist only in that case.
        if (uiParams.isTransitCategoryEnabled){
            observeSpecialFare()
            setupSpecialOffers()
            observeProfilesVisibility()
            setupCategoryDelegate()
        }

        setupToolbar()
        showProgress()

        // All observers use viewLifecycleOwner, so they are dropped when the view is destroyed and
        // added again when it is recreated.
        observeProducts()
        observeErrors()
        observeNextStep()

        if (isCitySelectionTarget()){
            observeCities()
            setupTitle()
            setTitleResource(R.string.label_trips)
            getTransitBinding().layoutTitle.titleCity.apply {
                applyTextColor(uiParams.primary100)
                setOnClickListener { model.openCity() }
            }
        } else {
            setupTitle()
        }

        // Registered last, after the observers that the results' model calls will feed.
        registerResultListeners()
    }

    private fun openUrl(url: String) {
        context?.let { context ->
            LinkNavigation(context, viewLifecycleOwner.lifecycle).navigate(url) {
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    val intent = Intent(context, SimpleWebViewActivity::class.java)
                    intent.putExtra("com.parkeon-mpp.androidapp.urltoload", url)
                    intent.putExtra("open_browser_feature", true)
                    context.startActivity(intent)
                }
            }
        }
    }

    private fun openCitySelection(cityList: List<String>){
        (screenManager)?.goToFragment(CityTransitFragment::class.java.canonicalName, Bundle().apply {
            putStringArrayList("filter_transit_city", cityList as ArrayList<String>)
        }, false)
    }

    /**
     * Shows progress, empties the list and rechecks the basket feature, so the products come again
     * through getProducts.
     */
    private fun resetAndCreateBasket2(){
        displayProgressDialog()
        adapter.removeItems(adapter.getItems())
        model.checkCreateBasketFeature(uiParams.isTransitBasketEnabled)
    }

    private fun clearProducts(){
        adapter.clear()
        // Also hides the empty-page placeholder, so it does not stay shown under a new list.
        getTransitBinding().placeholderLayout.root.visibility = View.GONE
    }

    private fun setupCategoryDelegate(){
        categoryDelegate = CategoryDelegate(
            this,
            null,
            onCategorySelected = {
                clearProducts()
                showProgress()
                model.changedSelectedCategory(it)
            },
            onNonCategorySelected = {
                // do nothing
            },
            enableFiltering = true
        )
        // Called only from here, so category tabs are observed only when the delegate exists.
        observeCategories()
    }

    private fun setTitleResource(resId: Int = R.string.tour_step_title_buy_ticket) {
        getTransitBinding().layoutTitle.title.text = getTranslatedString(resId)
    }

    private fun showProgress(){
        displayProgressDialog()
    }

    /**
     * The image URL is built as base + "assets/" + app name + "/empty-proposal-" + main category +
     * "/" + sub-category + ".png". For example, "bus" and "night" give
     * ".../assets/<app>/empty-proposal-bus/night.png". The icon is hidden when no base URL can be
     * resolved.
     */
    private fun showEmptyPage(emptyPageCategoryData: EmptyPageCategoryData) {
        with(getTransitBinding()) {

            with(placeholderLayout) {
                val imageBaseUrl =
                    ApplicationParkeon.rootComponent?.lordenoUrlInformation()?.create()?.urlInformation()?.getBaseUrlForImage()
                if (imageBaseUrl != null) {
                    Glide.with(placeholderLayout.iconNoResults.context)
                        .load(
                            "${imageBaseUrl}assets/${getString(R.string.WL_APP_NAME)}/empty-proposal-${emptyPageCategoryData.mainCategory}" +
                                "/${emptyPageCategoryData.subCategory}.png"
                        )
                        .into(placeholderLayout.iconNoResults)

                    placeholderLayout.iconNoResults.visibility = View.VISIBLE
                } else {
                    placeholderLayout.iconNoResults.visibility = View.GONE
                }

                // The text is shown only when a translation exists for the sub-category, and it is
                // hidden when the sub-category is null.
                emptyPageCategoryData.subCategory?.toTranslationId()?.let { resId ->
                    tvNoBookings.text = getTranslatedString(resId)
                    tvNoBookings.visibility = View.VISIBLE
                } ?: run {
                    tvNoBookings.visibility = View.GONE
                }
            }

            placeholderLayout.root.visibility = View.VISIBLE
        }
    }

    /** The message of an empty sub-category, when the strings hold one for it. */
    private fun String.toTranslationId(): Int? = getTranslationIntId("empty_proposal_${lowercase()}").takeIf { it != 0 }

    /**
     * Passes the product as JSON with this screen's canonical name; subclasses may open a
     * different screen.
     */
    open fun openConfigurationScreen(product: Product) {
        (screenManager)?.goToFragment(
            TransitProposalFragment::class.java.canonicalName,
            bundleOf("product" to product.jsonDataAsString, "canonical_name" to getCanonicalName())
        )
    }

    open fun productsAreRetrieved(products: List<Product>) {
        // The adapter is cleared first, so each delivery replaces the list instead of adding to
        // it.
        hideProgressDialog()
        adapter.clear()
        adapter.addItems(products.map(::ProductWrapper))
    }

    override val onClickAction: ((Int) -> Unit)?
        get() = { position ->
            adapter.getItemByIndex(position)?.let {

                (it as? ProductWrapper)?.product?.let {
                    trackEvent(getString(R.string.fa_select_proposal), it.getViewProductBundleForFA())
                    displayProgressDialog()
                    model.productIsPicked(it)
                }
            }
        }

    /**
     * Every position returns the same value, so all rows share one holder type.
     */
    override fun getItemViewType(position: Int): Int = -1
    override fun getItemDecoration(context: Context): RecyclerItemDecoration? = null
    override fun getRecyclerBGColor(): Int? = null

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The basket menu, and with it any badge, exists only when the basket feature is enabled.
        if (uiParams.isTransitBasketEnabled) inflater.inflate(R.menu.transit_basket_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /** The basket icon opens the cart of the saved basket. */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Items other than the basket are left to the base class.
        if (item.itemId != R.id.itemBasket) return super.onOptionsItemSelected(item)
        screenManager?.goToFragment(TransitTicketBuyPassCartFragment::class.java.canonicalName)
        return true
    }

    private fun updateBasketIcon(item: Menu, productAmount: Int) {
        basketIcon ?: return
        // With zero items the plain icon is shown. Otherwise a LayerDrawable draws the count as
        // text over the icon.
        if (productAmount == 0){
            item.findItem(R.id.itemBasket)?.icon = basketIcon
        } else  {
            item.findItem(R.id.itemBasket)?.icon = LayerDrawable(
                arrayOf<Drawable>(basketIcon!!, TextDrawable(productAmount.toString()))
            )
        }
    }
}
