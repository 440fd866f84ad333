/*
 * Basket and media handling for the city transit screen, plus the injected transit preferences.
 */
package group.flowbird.transit.viewmodel

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.transit.utils.ISharedPreferencesTransit
import javax.inject.Inject

class CityTransitViewModel : CreateBasketViewModel() {

    @Inject
    lateinit var preferences: ISharedPreferencesTransit

    init {
        ApplicationParkeon.rootComponent?.inject(this)
    }
}
