package app.di;

import group.flowbird.transit.di.LordenoUrlInformationComponent;

/**
 * Every create call returns a new TransitComponent over the same app component.
 */
public final class UrlInformationComponentFactory implements LordenoUrlInformationComponent.Factory {

    public final DaggerFlowbirdComponent appComponent;

    public UrlInformationComponentFactory(DaggerFlowbirdComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public LordenoUrlInformationComponent create() {
        return new TransitComponent(appComponent);
    }
}
