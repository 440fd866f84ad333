/*
 * Supplies TransitAccessibilityComponent instances. Each create call returns a new
 * TransitComponent over the same parent component, so the accessibility manager it builds draws on
 * that parent's providers.
 */
package app.di;

import group.flowbird.mpp.di.transit.TransitAccessibilityComponent;

public final class TransitAccessibilityComponentFactory implements TransitAccessibilityComponent.Factory {

    public final DaggerFlowbirdComponent appComponent;

    public TransitAccessibilityComponentFactory(DaggerFlowbirdComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public TransitAccessibilityComponent create() {
        return new TransitComponent(appComponent);
    }
}
