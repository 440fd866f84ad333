package com.garlato.navitia.sdk.data.expert.api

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

interface JourneysApi

interface LineGroupsApi

interface LineReportsApi

interface LinesApi

interface NetworksApi

interface NextArrivalsApi

interface NextDeparturesApi

interface ObstaclesNearbyApi

interface PhysicalModesApi

interface PlaceUriApi

interface PlacesApi

interface PlacesNearbyApi

interface PoiTypesApi

interface PoisApi

interface PtobjectsApi

interface RouteSchedulesApi

interface RoutesApi

interface StopAreasApi

interface StopPointsApi

interface StopSchedulesApi

interface TerminusSchedulesApi

interface TrafficReportApi

interface TripsApi

interface VehicleJourneysApi

interface VehiclePositionsApi
