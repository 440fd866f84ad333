/*
 * Holds one Trademark for the whole process. initTrademark sets it, and the static lookups return
 * null until it is set.
 */
package group.flowbird.mpp.model;

import java.util.List;

import group.flowbird.mpp.fragments.vehicles.VehicleCategory;
import group.flowbird.mpp.model.pojo.trademark.DeploymentCountry;
import group.flowbird.mpp.model.pojo.trademark.Trademark;

/**
 * The trademark loaded at start, with the deployment countries of this app.
 */
public final class TrademarkSingleton {
    /**
     * The field is public as well as reachable through the getter, so code other than
     * initTrademark can replace it.
     */
    public static Trademark trademark;

    private TrademarkSingleton() {
    }

    public static Trademark getTrademark() {
        return trademark;
    }

    /**
     * Replaces any earlier trademark; passing null makes the lookups return null again.
     */
    public static void initTrademark(Trademark loaded) {
        trademark = loaded;
    }

    public static DeploymentCountry getDeploymentCountry(String countryCode) {
        return trademark == null ? null : trademark.getDeploymentCountry(countryCode);
    }

    /**
     * Returns null when no trademark is loaded or when no country comes back for the code.
     */
    public static List<VehicleCategory> getDeploymentVehicleCategory(String countryCode) {
        DeploymentCountry country = getDeploymentCountry(countryCode);
        return country == null ? null : country.getVehicleCategories();
    }
}
