package com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance

import com.garlato.navitia.sdk.engine.design.base.BaseViewModel
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchDeparturesUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchNearbyStopPointsUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchRealTimeAvailabilityUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchRoadmapUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchVehiclePositionsUseCase
import javax.inject.Inject

// The guidance screen is not part of this module's sources; its view model stands in the graph.
class GuidanceViewModel @Inject constructor(
    private val fetchDeparturesUseCase: FetchDeparturesUseCase,
    private val fetchNearbyStopPointsUseCase: FetchNearbyStopPointsUseCase,
    private val fetchRealTimeAvailabilityUseCase: FetchRealTimeAvailabilityUseCase,
    private val fetchRoadmapUseCase: FetchRoadmapUseCase,
    private val fetchVehiclePositionsUseCase: FetchVehiclePositionsUseCase
) : BaseViewModel()
