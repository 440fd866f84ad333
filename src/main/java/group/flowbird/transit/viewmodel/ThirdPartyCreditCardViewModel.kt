/*
 * Only fills its injected fields at creation; all other behaviour comes from
 * CreateBasketViewModel.
 */
package group.flowbird.transit.viewmodel

import group.flowbird.mpp.ApplicationParkeon

class ThirdPartyCreditCardViewModel : CreateBasketViewModel() {

    init {
        ApplicationParkeon.rootComponent?.inject(this)
    }
}
