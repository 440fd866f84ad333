/*
 * Declares the Retrofit service interfaces for the Navitia endpoint groups; most are still empty.
 * Three declare suspend calls, for journeys, places and stop-point departures, each under
 * coverage/{region}. The journeys call returns a Response wrapper, so callers can read the status
 * and error body themselves. Places and departures return the decoded body directly, so Retrofit
 * raises an error status from these as an exception instead.
 */
package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.Departures
import com.garlato.navitia.sdk.data.expert.Journeys
import com.garlato.navitia.sdk.data.expert.Places
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

// Navitia endpoint groups served by ApiClient. Each interface gets its Retrofit methods as callers come to use them.

interface AccessPointsApi

interface AddressesApi

interface CalendarsApi

interface CommercialModesApi

interface CompaniesApi

interface ContributorsApi

interface CoordApi

interface CoordsApi

interface CoverageApi

interface DatasetsApi

interface DisruptionsApi

interface EquipmentReportsApi

interface FreeFloatingsNearbyApi

interface GeoStatusApi

interface GraphicalIsochroneApi

interface HeatMapApi

interface JourneyPatternPointsApi

interface JourneyPatternsApi

/**
 * In the journey search, each list parameter is sent once per element under its bracketed key. For
 * example, firstSectionMode [walking, bike] gives
 * first_section_mode[]=walking&first_section_mode[]=bike. A null datetime leaves that parameter
 * out of the query.
 */
interface JourneysApi {
    /*** A failed search answers an error status whose body holds the Navitia error. */
    @GET("coverage/{region}/journeys")
    suspend fun getCoverageRegionJourneys(
        @Path("region") region: String,
        @Query("from") from: String,
        @Query("to") to: String,
        @Query("datetime") datetime: String?,
        @Query("datetime_represents") datetimeRepresents: String,
        @Query("traveler_type") travelerType: String,
        @Query("wheelchair") wheelchair: Boolean,
        @Query("data_freshness") dataFreshness: String,
        @Query("first_section_mode[]") firstSectionMode: List<String>,
        @Query("last_section_mode[]") lastSectionMode: List<String>,
        @Query("direct_path_mode[]") directPathMode: List<String>,
        @Query("forbidden_uris[]") forbiddenUris: List<String>,
        @Query("add_poi_infos[]") addPoiInfos: List<String>
    ): Response<Journeys>
}

interface LineGroupsApi

interface LineReportsApi

interface LinesApi

interface NetworksApi

interface NextArrivalsApi

interface NextDeparturesApi

interface ObstaclesNearbyApi

interface PhysicalModesApi

interface PlaceUriApi

interface PlacesApi {
    /**
     * Auto-completes places matching q. Each type entry is sent as type[]=value, and an empty list
     * adds no type filter.
     */
    @GET("coverage/{region}/places")
    suspend fun getCoverageRegionPlaces(
        @Path("region") region: String,
        @Query("q") q: String,
        @Query("type[]") type: List<String>
    ): Places
}

interface PlacesNearbyApi

interface PoiTypesApi

interface PoisApi

interface PtobjectsApi

interface RouteSchedulesApi

interface RoutesApi

interface StopAreasApi

interface StopPointsApi {
    /**
     * Departures of one line at one stop point. Region, id and line are path segments, so Retrofit
     * encodes them into the path.
     */
    @GET("coverage/{region}/stop_points/{id}/lines/{line}/departures")
    suspend fun getCoverageRegionStopPointDepartures(
        @Path("region") region: String,
        @Path("id") id: String,
        @Path("line") line: String,
        @Query("data_freshness") dataFreshness: String
    ): Departures
}

interface StopSchedulesApi

interface TerminusSchedulesApi

interface TrafficReportApi

interface TripsApi

interface VehicleJourneysApi

interface VehiclePositionsApi
