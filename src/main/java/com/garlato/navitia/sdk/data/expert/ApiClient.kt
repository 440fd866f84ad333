/*
 * Builds one shared HTTP stack for a Navitia REST service and hands out typed Retrofit interfaces
 * for each group of endpoints. The caller sets token and url first; the first access to any API
 * property then builds the Retrofit instance, which builds the OkHttp client, which checks the
 * token. Both builders run once and are reused by every interface. Requests go out without
 * credentials, and the Authorization header is added only when the server answers with an
 * authentication challenge.
 */
package com.garlato.navitia.sdk.data.expert

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.garlato.navitia.sdk.data.expert.api.AccessPointsApi
import com.garlato.navitia.sdk.data.expert.api.AddressesApi
import com.garlato.navitia.sdk.data.expert.api.CalendarsApi
import com.garlato.navitia.sdk.data.expert.api.CommercialModesApi
import com.garlato.navitia.sdk.data.expert.api.CompaniesApi
import com.garlato.navitia.sdk.data.expert.api.ContributorsApi
import com.garlato.navitia.sdk.data.expert.api.CoordApi
import com.garlato.navitia.sdk.data.expert.api.CoordsApi
import com.garlato.navitia.sdk.data.expert.api.CoverageApi
import com.garlato.navitia.sdk.data.expert.api.DatasetsApi
import com.garlato.navitia.sdk.data.expert.api.DisruptionsApi
import com.garlato.navitia.sdk.data.expert.api.EquipmentReportsApi
import com.garlato.navitia.sdk.data.expert.api.FreeFloatingsNearbyApi
import com.garlato.navitia.sdk.data.expert.api.GeoStatusApi
import com.garlato.navitia.sdk.data.expert.api.GraphicalIsochroneApi
import com.garlato.navitia.sdk.data.expert.api.HeatMapApi
import com.garlato.navitia.sdk.data.expert.api.JourneyPatternPointsApi
import com.garlato.navitia.sdk.data.expert.api.JourneyPatternsApi
import com.garlato.navitia.sdk.data.expert.api.JourneysApi
import com.garlato.navitia.sdk.data.expert.api.LineGroupsApi
import com.garlato.navitia.sdk.data.expert.api.LineReportsApi
import com.garlato.navitia.sdk.data.expert.api.LinesApi
import com.garlato.navitia.sdk.data.expert.api.NetworksApi
import com.garlato.navitia.sdk.data.expert.api.NextArrivalsApi
import com.garlato.navitia.sdk.data.expert.api.NextDeparturesApi
import com.garlato.navitia.sdk.data.expert.api.ObstaclesNearbyApi
import com.garlato.navitia.sdk.data.expert.api.PhysicalModesApi
import com.garlato.navitia.sdk.data.expert.api.PlaceUriApi
import com.garlato.navitia.sdk.data.expert.api.PlacesApi
import com.garlato.navitia.sdk.data.expert.api.PlacesNearbyApi
import com.garlato.navitia.sdk.data.expert.api.PoiTypesApi
import com.garlato.navitia.sdk.data.expert.api.PoisApi
import com.garlato.navitia.sdk.data.expert.api.PtobjectsApi
import com.garlato.navitia.sdk.data.expert.api.RouteSchedulesApi
import com.garlato.navitia.sdk.data.expert.api.RoutesApi
import com.garlato.navitia.sdk.data.expert.api.StopAreasApi
import com.garlato.navitia.sdk.data.expert.api.StopPointsApi
import com.garlato.navitia.sdk.data.expert.api.StopSchedulesApi
import com.garlato.navitia.sdk.data.expert.api.TerminusSchedulesApi
import com.garlato.navitia.sdk.data.expert.api.TrafficReportApi
import com.garlato.navitia.sdk.data.expert.api.TripsApi
import com.garlato.navitia.sdk.data.expert.api.VehicleJourneysApi
import com.garlato.navitia.sdk.data.expert.api.VehiclePositionsApi

import java.util.concurrent.TimeUnit

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.create

/**
 * The opt-in covers the explicitNulls setting in the Json configuration below.
 */
@OptIn(ExperimentalSerializationApi::class)
public class ApiClient {
    /**
     * Must be set before any API property is first read, or the lazy client throws
     * UninitializedPropertyAccessException. The isBlank check runs only once, but the
     * authenticator reads this property on every challenge, so a later change still reaches the
     * retried requests.
     */
    internal lateinit var token: String
    /**
     * Read only once, when the Retrofit instance is built. Later changes have no effect on
     * interfaces already created. Retrofit rejects a base URL that has path segments but no
     * trailing slash.
     */
    internal lateinit var url: String

    /**
     * Decodes response bodies and encodes request bodies for the converter factory below.
     */
    private val json: Json = Json {
        // Affects only output that this client encodes, never the parsing of responses.
        prettyPrint = true
        // Fields that the model classes don't declare are skipped instead of failing the whole
        // call.
        ignoreUnknownKeys = true
        // Missing nullable fields decode as null, and null values are left out when encoding.
        explicitNulls = false
    }

    private val okHttpClient: OkHttpClient by lazy {
        // If this throws, the lazy value stays uninitialized, so the next access runs this block
        // again instead of caching the failure.
        if (token.isBlank()) throw RuntimeException("No Navitia token provided.")

        // Each timeout is 30 seconds and applies separately to connecting, writing and reading.
        // The limit is not for the whole call.
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            // Answers an authentication challenge by resending the request with the token, once
            .authenticator { _, response -> if (response.request.header("Authorization") != null) null else response.request.newBuilder().header("Authorization", token).build() }
            .addInterceptor(HttpLoggingInterceptor().apply {
                // The header is masked in the logs. Because this is an application interceptor, it
                // runs ahead of the authenticator's retry, so it logs the first request without
                // the token and then the final response.
                redactHeader("Authorization")
                // Logs request and response lines with their headers, but never bodies.
                level = HttpLoggingInterceptor.Level.HEADERS
            })
            .build()
    }

    /**
     * Touching this builds okHttpClient, so a blank or unset token fails here first.
     */
    private val retrofit: Retrofit by lazy {
        // Every interface created from this instance shares its connection pool, timeouts and JSON
        // converter.
        Retrofit.Builder()
            .baseUrl(url)
            .client(okHttpClient)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
    }

    /**
     * Each property below is a proxy that the reified create extension makes on first access.
     * Reading any of them starts the whole lazy chain and its checks.
     */
    val accessPointsApi: AccessPointsApi by lazy { retrofit.create() }
    val addressesApi: AddressesApi by lazy { retrofit.create() }
    val calendarsApi: CalendarsApi by lazy { retrofit.create() }
    val commercialModesApi: CommercialModesApi by lazy { retrofit.create() }
    val companiesApi: CompaniesApi by lazy { retrofit.create() }
    val contributorsApi: ContributorsApi by lazy { retrofit.create() }
    val coordApi: CoordApi by lazy { retrofit.create() }
    val coordsApi: CoordsApi by lazy { retrofit.create() }
    val coverageApi: CoverageApi by lazy { retrofit.create() }
    val datasetsApi: DatasetsApi by lazy { retrofit.create() }
    val disruptionsApi: DisruptionsApi by lazy { retrofit.create() }
    val equipmentReportsApi: EquipmentReportsApi by lazy { retrofit.create() }
    val freeFloatingsNearbyApi: FreeFloatingsNearbyApi by lazy { retrofit.create() }
    val geoStatusApi: GeoStatusApi by lazy { retrofit.create() }
    val graphicalIsochroneApi: GraphicalIsochroneApi by lazy { retrofit.create() }
    val heatMapApi: HeatMapApi by lazy { retrofit.create() }
    val journeyPatternPointsApi: JourneyPatternPointsApi by lazy { retrofit.create() }
    val journeyPatternsApi: JourneyPatternsApi by lazy { retrofit.create() }
    val journeysApi: JourneysApi by lazy { retrofit.create() }
    val lineGroupsApi: LineGroupsApi by lazy { retrofit.create() }
    val lineReportsApi: LineReportsApi by lazy { retrofit.create() }
    val linesApi: LinesApi by lazy { retrofit.create() }
    val networksApi: NetworksApi by lazy { retrofit.create() }
    val nextArrivalsApi: NextArrivalsApi by lazy { retrofit.create() }
    val nextDeparturesApi: NextDeparturesApi by lazy { retrofit.create() }
    val obstaclesNearbyApi: ObstaclesNearbyApi by lazy { retrofit.create() }
    val physicalModesApi: PhysicalModesApi by lazy { retrofit.create() }
    val placeUriApi: PlaceUriApi by lazy { retrofit.create() }
    val placesApi: PlacesApi by lazy { retrofit.create() }
    val placesNearbyApi: PlacesNearbyApi by lazy { retrofit.create() }
    val poiTypesApi: PoiTypesApi by lazy { retrofit.create() }
    val poisApi: PoisApi by lazy { retrofit.create() }
    val ptobjectsApi: PtobjectsApi by lazy { retrofit.create() }
    val routeSchedulesApi: RouteSchedulesApi by lazy { retrofit.create() }
    val routesApi: RoutesApi by lazy { retrofit.create() }
    val stopAreasApi: StopAreasApi by lazy { retrofit.create() }
    val stopPointsApi: StopPointsApi by lazy { retrofit.create() }
    val stopSchedulesApi: StopSchedulesApi by lazy { retrofit.create() }
    val terminusSchedulesApi: TerminusSchedulesApi by lazy { retrofit.create() }
    val trafficReportApi: TrafficReportApi by lazy { retrofit.create() }
    val tripsApi: TripsApi by lazy { retrofit.create() }
    val vehicleJourneysApi: VehicleJourneysApi by lazy { retrofit.create() }
    /**
     * Like the others, this proxy is created only once, and every later read returns the same
     * instance.
     */
    val vehiclePositionsApi: VehiclePositionsApi by lazy { retrofit.create() }
}
