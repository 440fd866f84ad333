/*
 * Supplies TransitPosProviderComponent instances. Each create call returns a new TransitComponent
 * over the same parent component, whose transitPosProvider builds a fresh provider every time.
 */
package app.di;

import group.flowbird.mpp.di.transit.TransitPosProviderComponent;

public final class TransitPosProviderComponentFactory implements TransitPosProviderComponent.Factory {

    public final DaggerFlowbirdComponent appComponent;

    public TransitPosProviderComponentFactory(DaggerFlowbirdComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public TransitPosProviderComponent create() {
        return new TransitComponent(appComponent);
    }
}
