/*
 * Supplies PriceInformationComponent instances. Each create call returns a new TransitComponent
 * that wraps the parent component given to the constructor, so every instance shares that parent's
 * dependencies.
 */
package app.di;

import group.flowbird.transit.di.PriceInformationComponent;

public final class PriceInformationComponentFactory implements PriceInformationComponent.Factory {

    public final DaggerFlowbirdComponent appComponent;

    public PriceInformationComponentFactory(DaggerFlowbirdComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public PriceInformationComponent create() {
        return new TransitComponent(appComponent);
    }
}
