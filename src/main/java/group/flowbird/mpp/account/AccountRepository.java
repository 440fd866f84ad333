/*
 * Keeps the logged-in customer's session data in memory so screens can share it. It holds plain
 * fields with getters and setters, a LiveData flag for a blocked user, and two RxJava
 * BehaviorSubjects that replay the latest transaction note and shipping address to new
 * subscribers. Nothing here is synchronized or persisted. reset returns every value to its empty
 * state, and addBookmark lets Java callers reach the Kotlin bookmark function.
 */
package group.flowbird.mpp.account;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import group.flowbird.mpp.fragments.vehicles.VehicleCategory;
import group.flowbird.mpp.model.customer.AddressModel;
import group.flowbird.mpp.model.customer.CustomerModel;
import group.flowbird.mpp.model.directDebit.IBanRedirect;
import group.flowbird.mpp.model.directDebit.LegalEntity;
import group.flowbird.mpp.model.map.data.PositionLatLonZoom;
import group.flowbird.mpp.model.models.PaymentMethodModel;
import group.flowbird.mpp.model.offstreet.models.OngoingParkingViewData;
import group.flowbird.mpp.model.offstreet.models.ParkingSessions;
import group.flowbird.mpp.model.order.ConfirmationModel;
import group.flowbird.mpp.model.order.Order;
import group.flowbird.mpp.model.pojo.payment.billing.BillingAccount;
import group.flowbird.mpp.model.productOrder.Cart;
import io.reactivex.subjects.BehaviorSubject;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The state of the logged-in session: the customer and what the screens share about the
 * current order, payment methods, legal entity and cart. {@link #reset()} forgets it at logout.
 */
public class AccountRepository {
    /**
     * Each of these fields is null until a screen sets it, and null again after reset.
     */
    private CustomerModel currentCustomer;
    private ConfirmationModel orderConfirmation;
    private List<PaymentMethodModel> paymentMethods;
    private LegalEntity legalEntity;
    private Order defaultParkingOrder;
    private Order lttParkingOrder;
    private Cart currentCart;
    private ParkingEligibility currentEligibility;
    private ParkingSessions parkingSessions;
    private PositionLatLonZoom deeplinkPosition;
    private String selectedCountryCode;
    private boolean gasStepsFinalized;
    private int messageSentKey;
    private BillingAccount billingAccount;
    private VehicleCategory vehicleCategory;
    private IBanRedirect iBanRedirect;

    /**
     * Final and public. reset posts false to this same instance rather than replacing it, so
     * observers registered before a logout keep receiving values.
     */
    public final MutableLiveData<Boolean> isUserBlocked = new MutableLiveData<>(false);
    /**
     * Not final: reset swaps in a new subject. A subscriber has to read this field again after a
     * logout, because code holding the old subject keeps the old one.
     */
    public BehaviorSubject<String> currentTransactionNote = BehaviorSubject.create();
    public BehaviorSubject<AddressModel> currentOrderCartShippingAddress = BehaviorSubject.create();

    public MutableLiveData<Boolean> isUserBlocked() {
        return isUserBlocked;
    }

    public CustomerModel getCurrentCustomer() {
        return currentCustomer;
    }

    /**
     * Only replaces the customer; the other session values stay as they are.
     */
    public void setCurrentCustomer(CustomerModel currentCustomer) {
        this.currentCustomer = currentCustomer;
    }

    public String getUserFavouriteCountry() {
        // Gives null while no customer is set, for example before login or after reset.
        return currentCustomer == null ? null : currentCustomer.getFavouriteCountryCode();
    }

    public ConfirmationModel getOrderConfirmation() {
        return orderConfirmation;
    }

    public void setOrderConfirmation(ConfirmationModel orderConfirmation) {
        this.orderConfirmation = orderConfirmation;
    }

    public List<PaymentMethodModel> getPaymentMethods() {
        return paymentMethods;
    }

    /**
     * Stores the caller's list reference as it is.
     */
    public void setPaymentMethods(List<PaymentMethodModel> paymentMethods) {
        this.paymentMethods = paymentMethods;
    }

    public LegalEntity getLegalEntity() {
        return legalEntity;
    }

    public void setLegalEntity(LegalEntity legalEntity) {
        this.legalEntity = legalEntity;
    }

    public Order getDefaultParkingOrder() {
        return defaultParkingOrder;
    }

    public void setDefaultParkingOrder(Order defaultParkingOrder) {
        this.defaultParkingOrder = defaultParkingOrder;
    }

    public Order getLttParkingOrder() {
        return lttParkingOrder;
    }

    public void setLttParkingOrder(Order lttParkingOrder) {
        this.lttParkingOrder = lttParkingOrder;
    }

    public Cart getCurrentCart() {
        return currentCart;
    }

    public void setCurrentCart(Cart currentCart) {
        this.currentCart = currentCart;
    }

    public ParkingEligibility getCurrentEligibility() {
        return currentEligibility;
    }

    public void setCurrentEligibility(ParkingEligibility currentEligibility) {
        this.currentEligibility = currentEligibility;
    }

    public ParkingSessions getParkingSessions() {
        return parkingSessions;
    }

    public void setParkingSessions(ParkingSessions parkingSessions) {
        this.parkingSessions = parkingSessions;
    }

    public PositionLatLonZoom getDeeplinkPosition() {
        return deeplinkPosition;
    }

    public void setDeeplinkPosition(PositionLatLonZoom deeplinkPosition) {
        this.deeplinkPosition = deeplinkPosition;
    }

    public String getSelectedCountryCode() {
        return selectedCountryCode;
    }

    public void setSelectedCountryCode(String selectedCountryCode) {
        this.selectedCountryCode = selectedCountryCode;
    }

    public boolean isGasStepsFinalized() {
        return gasStepsFinalized;
    }

    public void setGasStepsFinalized(boolean gasStepsFinalized) {
        this.gasStepsFinalized = gasStepsFinalized;
    }

    /** The id of the message-sent screen last shown to this customer (0: none). */
    public int getMessageSentKey() {
        return messageSentKey;
    }

    public void setMessageSentKey(int messageSentKey) {
        this.messageSentKey = messageSentKey;
    }

    public BillingAccount getBillingAccount() {
        return billingAccount;
    }

    public void setBillingAccount(BillingAccount billingAccount) {
        this.billingAccount = billingAccount;
    }

    public VehicleCategory getVehicleCategory() {
        return vehicleCategory;
    }

    public void setVehicleCategory(VehicleCategory vehicleCategory) {
        this.vehicleCategory = vehicleCategory;
    }

    public IBanRedirect getIBanRedirect() {
        return iBanRedirect;
    }

    public void setIBanRedirect(IBanRedirect iBanRedirect) {
        this.iBanRedirect = iBanRedirect;
    }

    /** Suspends (Kotlin sees this as a suspend function) while the order is bookmarked. */
    public Object addBookmark(String login, OngoingParkingViewData order, Continuation<? super Unit> continuation) {
        // Passes the continuation through. The returned value is either the coroutine-suspended
        // marker or the finished result, as Kotlin's suspend calling convention requires of a Java
        // caller.
        return AccountBookmarksKt.bookmarkOrder(login, order, continuation);
    }

    /**
     * Every field goes back to its default, so getters return null (false or 0 for the primitives)
     * until something sets them again.
     */
    public void reset() {
        currentCustomer = null;
        orderConfirmation = null;
        paymentMethods = null;
        legalEntity = null;
        defaultParkingOrder = null;
        lttParkingOrder = null;
        currentCart = null;
        currentEligibility = null;
        parkingSessions = null;
        deeplinkPosition = null;
        selectedCountryCode = null;
        // Primitives cannot be null, so false and 0 are their empty values, matching the state of
        // a new instance.
        gasStepsFinalized = false;
        messageSentKey = 0;
        billingAccount = null;
        vehicleCategory = null;
        iBanRedirect = null;
        // New subjects start empty, so the previous customer's note and address are not replayed
        // to the next subscriber.
        currentTransactionNote = BehaviorSubject.create();
        currentOrderCartShippingAddress = BehaviorSubject.create();
        // postValue delivers later on the main thread, so reading the value right after reset may
        // still return the old flag.
        isUserBlocked.postValue(false);
    }
}
