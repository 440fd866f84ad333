/*
 * Drives the purchase screen from ticketing proxy calls. A main category is set by initCategory,
 * by chooseCity after initCity loads the cities, or by openSpecificProposal. Proposals load only
 * from a basket callback (checkCreateBasketFeature, resetAndCreateBasket or profileIsSelected),
 * and only once a main category name exists. Loaded products are split into profiles and ordinary
 * products, and postProducts filters the ordinary ones by the selected category. A picked product
 * goes to the linked service check, which leads either to a direct purchase or to a services step.
 */
package group.flowbird.transit.viewmodel

import android.location.Location
import androidx.lifecycle.MutableLiveData
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.transit.delegate.CheckLinkedServiceForNextStep
import group.flowbird.transit.error.CategoriesErrorType
import group.flowbird.transit.error.ProductsErrorType
import group.flowbird.transit.fragment.OpenProposalData
import group.flowbird.transit.utils.ISharedPreferencesTransit
import lordeno.response.model.Category
import lordeno.response.model.MainCategory
import lordeno.response.model.Product
import javax.inject.Inject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * The purchase screen: the proposals of a main category (or of the chosen city), filtered by
 * category, the special fares (profiles) and the product the customer picks.
 */
class PurchaseCategoryViewModel : CreateBasketViewModel() {

    @Inject
    lateinit var preferences: ISharedPreferencesTransit

    /**
     * Categories of the loaded proposals, paired with the default category so the screen can
     * preselect it. The default is null when categories are disabled.
     */
    val getCategories: MutableLiveData<Pair<List<Category>, String?>> = MutableLiveData()
    val getProducts: MutableLiveData<List<Product>?> = MutableLiveData()
    val emptyProposalsList: MutableLiveData<EmptyPageCategoryData> = MutableLiveData()
    val openTransitCityLiveData: MutableLiveData<List<String>> = MutableLiveData()
    val cityIsChosenLiveData: MutableLiveData<String> = MutableLiveData()
    val labelSelectedProfile: MutableLiveData<Product> = MutableLiveData()
    val profilesVisibilityLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val proceedBuyingProduct: MutableLiveData<Product> = MutableLiveData()
    val proceedServicesAction: MutableLiveData<Pair<Product, List<Product>>> = MutableLiveData()

    /**
     * The last product passed to productIsPicked. Outside code can read it, but only this class
     * writes it.
     */
    var pickedProduct: Product? = null
        private set

    private var mainCategory: MainCategory? = null
    private var defaultCategory: String? = null
    private var selectedCategory: String? = null
    private var cities: List<String> = emptyList()
    private var products: List<Product> = emptyList()
    private var profiles: List<Product> = emptyList()
    /**
     * Code of a product to open as soon as proposals load. loadProposals consumes it once.
     */
    private var proposalToOpen: String? = null

    private val linkedServiceCheck = CheckLinkedServiceForNextStep(getProxy())

    init {
        // Fills the @Inject fields. When rootComponent is null nothing is injected and preferences
        // stays uninitialized.
        ApplicationParkeon.rootComponent?.inject(this)
    }

    public override fun onCleared() {
        super.onCleared()
        linkedServiceCheck.cancel()
    }

    fun initCategory(isCategoryEnabled: Boolean, mainCategory: MainCategory, defaultCategory: String?) {
        this.mainCategory = mainCategory
        // With categories disabled the default is dropped, so no filter applies. For example,
        // initCategory(false, main, "bus") leaves both defaultCategory and selectedCategory null,
        // and every product is shown.
        this.defaultCategory = defaultCategory.takeIf { isCategoryEnabled }
        selectedCategory = this.defaultCategory
    }

    /** City mode: the main categories are the cities; one is chosen, or the customer picks one. */
    fun initCity(location: Location?, isMaasActive: Boolean) {
        getProxy().getCategories({ data ->
            cities = data.mainCategories.mapNotNull { it.name }
            // A single city is chosen at once without asking. Zero or several cities open the
            // picker, even when the list is empty.
            if (cities.size == 1) chooseCity(cities.first()) else openTransitCityLiveData.postValue(cities)
        }, { getGetError().postValue(CategoriesErrorType(it.message)) })
    }

    fun openCity() {
        openTransitCityLiveData.value = cities
    }

    fun chooseCity(city: String) {
        // Loading proposals needs only the name, so a MainCategory is built from a JSON object
        // holding just that name.
        mainCategory = mainCategoryNamed(city)
        cityIsChosenLiveData.postValue(city)
    }

    /** Loads the proposals in the saved basket (basket feature on) or in a new basket. */
    fun checkCreateBasketFeature(isBasketEnabled: Boolean) {
        // Either path loads proposals from the basket callback, so nothing loads before a basket
        // is available.
        if (isBasketEnabled) getBasketFromDB { loadProposals() } else createBasket { loadProposals() }
    }

    fun resetAndCreateBasket(isBasketEnabled: Boolean) {
        // Unlike checkCreateBasketFeature, this ignores isBasketEnabled and starts from a new
        // basket after deleteBasket.
        deleteBasket()
        createBasket { loadProposals() }
    }

    fun openSpecificProposal(isBasketEnabled: Boolean, data: OpenProposalData) {
        mainCategory = mainCategoryNamed(data.mainCategory)
        // Kept until the next loadProposals, which picks the product with this code if it is among
        // the loaded ones.
        proposalToOpen = data.proposalCode
        checkCreateBasketFeature(isBasketEnabled)
    }

    fun applyFilter(category: String) {
        // Only stores the filter. The shown list changes at the next postProducts, for example
        // after proposals load.
        selectedCategory = category
    }

    fun changedSelectedCategory(category: Category) {
        selectedCategory = category.name
        postProducts()
    }

    /**
     * Returns null instead of an empty list, so callers can test for the absence of special fares
     * with a null check.
     */
    fun getProfiles(): List<Product>? = profiles.takeIf { it.isNotEmpty() }

    fun initProfile(profile: Product) {
        labelSelectedProfile.value = profile
    }

    /** A special fare was chosen: its proposals replace the current ones. */
    fun profileIsSelected(profile: Product) {
        labelSelectedProfile.value = profile
        // The profile is added to the saved basket, the updated basket is saved, and proposals are
        // reloaded. Both failure callbacks post the same products error.
        getBasketFromDB { basket ->
            getProxy().addProductToBasket(basket, profile, profile.operatorId, { updated ->
                saveBasket(updated.jsonDataAsString)
                loadProposals()
            }, { getGetError().postValue(ProductsErrorType(it.message)) }, { getGetError().postValue(ProductsErrorType(it.message)) })
        }
    }

    fun productIsPicked(product: Product) {
        pickedProduct = product
        // The check decides which callback runs. One posts the product for purchase; the other
        // posts the product with a list of products for the services step.
        linkedServiceCheck.check(product, this, { proceedBuyingProduct.value = it }, { proceedServicesAction.value = it })
    }

    private fun loadProposals() {
        // Without a main category nothing is loaded and no error is posted.
        val categoryName = mainCategory?.name ?: return
        getProxy().getProposalsByCategory(null, categoryName, { data ->
            getCategories.postValue(Pair(data.categories, defaultCategory))
            // Profiles are told apart by the type "profile", compared case-insensitively. For
            // example, a product typed "Profile" goes to profiles and never appears in the product
            // list.
            profiles = data.allProducts.filter { it.type.equals(PROFILE, true) }
            products = data.allProducts.filterNot { it.type.equals(PROFILE, true) }
            profilesVisibilityLiveData.postValue(profiles.isNotEmpty())
            postProducts()
            // Cleared before use so a later reload does not open the same proposal again. An
            // unknown code is silently dropped.
            proposalToOpen?.let { code ->
                proposalToOpen = null
                products.firstOrNull { it.code == code }?.let { productIsPicked(it) }
            }
        }, { getGetError().postValue(ProductsErrorType(it.message)) })
    }

    private fun postProducts() {
        // A null selection shows all products. Otherwise only products whose category equals the
        // selection exactly are shown.
        val shown = selectedCategory?.let { category -> products.filter { it.category == category } } ?: products
        // An empty result also posts the empty-page data, and the empty list is still posted after
        // it.
        if (shown.isEmpty()) emptyProposalsList.postValue(EmptyPageCategoryData(mainCategory?.name, selectedCategory))
        getProducts.postValue(shown)
    }

    private fun mainCategoryNamed(name: String) = MainCategory(buildJsonObject { put("name", name) }.toString())

    private companion object {
        const val PROFILE = "profile"
    }
}
