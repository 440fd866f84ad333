/*
 * Implements four subcomponent interfaces in one class, so the URL, price, accessibility and
 * position factories in this package can all return a TransitComponent. Every accessor builds a
 * new object on each call and caches nothing. URL and price information are built from the
 * parent's application. The accessibility manager and the position provider pull their
 * dependencies from the parent's providers.
 */
package app.di;

import lordeno.UI;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.di.transit.TransitAccessibilityComponent;
import group.flowbird.mpp.di.transit.TransitPosProviderComponent;
import group.flowbird.transit.auth.TransitAccessibilityManager;
import group.flowbird.transit.component.ConfirmationPriceInformation;
import group.flowbird.transit.component.LordenoUrlInformation;
import group.flowbird.transit.di.LordenoUrlInformationComponent;
import group.flowbird.transit.di.PriceInformationComponent;
import group.flowbird.transit.map.TransitPosProvider;
import group.flowbird.transit.utils.ISharedPreferencesTransit;

public final class TransitComponent implements
        LordenoUrlInformationComponent, PriceInformationComponent,
        TransitAccessibilityComponent, TransitPosProviderComponent {

    public final DaggerFlowbirdComponent appComponent;

    public TransitComponent(DaggerFlowbirdComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public LordenoUrlInformation urlInformation() {
        return new LordenoUrlInformation(appComponent.application);
    }

    @Override
    public ConfirmationPriceInformation priceInformation() {
        return new ConfirmationPriceInformation(appComponent.application);
    }

    @Override
    public TransitAccessibilityManager transitAccessibilityManager() {
        // Each provider's get result is cast to the type the constructor expects. If the parent
        // binds a different type, the call fails with ClassCastException here rather than at graph
        // build time.
        return new TransitAccessibilityManager(
            (ISharedPreferencesTransit) appComponent.provideTransitSharedPrefProvider.get(),
            (UI) appComponent.provideTicketingSdkConnectionProvider.get(),
            (FlowbirdRepository) appComponent.provideRepositoryProvider.get()
        );
    }

    @Override
    public TransitPosProvider transitPosProvider() {
        return new TransitPosProvider((UI) appComponent.provideTicketingSdkConnectionProvider.get());
    }
}
