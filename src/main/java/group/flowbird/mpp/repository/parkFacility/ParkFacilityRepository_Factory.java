/*
 * Dagger factory for ParkFacilityRepository, whose five dependencies include a ParkFacilityMapper
 * and a CountryRepository that have factories of their own. The constructor or create() stores the
 * providers without calling them. Only get() pulls one object from each provider and passes all
 * five to newInstance. newInstance bypasses the providers entirely when the caller already holds
 * the dependencies.
 */
package group.flowbird.mpp.repository.parkFacility;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import group.flowbird.mpp.db.FlowbirdDB;
import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.repository.country.CountryRepository;
import group.flowbird.mpp.utils.ParkFacilityProvider;

import javax.inject.Provider;

/**
 * Singleton appears only as scope metadata; get() still constructs a new repository on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ParkFacilityRepository_Factory implements Factory<ParkFacilityRepository> {
  public final Provider<FlowbirdDB> dbProvider;

  public final Provider<FlowbirdRepository> repositoryProvider;

  public final Provider<ParkFacilityMapper> mapperProvider;

  public final Provider<CountryRepository> countryRepositoryProvider;

  public final Provider<ParkFacilityProvider> parkFacilityProviderProvider;

  public ParkFacilityRepository_Factory(Provider<FlowbirdDB> dbProvider,
      Provider<FlowbirdRepository> repositoryProvider, Provider<ParkFacilityMapper> mapperProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<ParkFacilityProvider> parkFacilityProviderProvider) {
    this.dbProvider = dbProvider;
    this.repositoryProvider = repositoryProvider;
    this.mapperProvider = mapperProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.parkFacilityProviderProvider = parkFacilityProviderProvider;
  }

  @Override
  public ParkFacilityRepository get() {
    // Arguments are evaluated left to right, so the database, repository, mapper, country
    // repository and park-facility provider are requested in that order. A provider that throws
    // stops the build before the repository constructor runs, and any providers after it are not
    // called.
    return newInstance(dbProvider.get(), repositoryProvider.get(), mapperProvider.get(), countryRepositoryProvider.get(), parkFacilityProviderProvider.get());
  }

  public static ParkFacilityRepository_Factory create(Provider<FlowbirdDB> dbProvider,
      Provider<FlowbirdRepository> repositoryProvider, Provider<ParkFacilityMapper> mapperProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<ParkFacilityProvider> parkFacilityProviderProvider) {
    return new ParkFacilityRepository_Factory(dbProvider, repositoryProvider, mapperProvider, countryRepositoryProvider, parkFacilityProviderProvider);
  }

  public static ParkFacilityRepository newInstance(FlowbirdDB db, FlowbirdRepository repository,
      ParkFacilityMapper mapper, CountryRepository countryRepository,
      ParkFacilityProvider parkFacilityProvider) {
    return new ParkFacilityRepository(db, repository, mapper, countryRepository, parkFacilityProvider);
  }
}
