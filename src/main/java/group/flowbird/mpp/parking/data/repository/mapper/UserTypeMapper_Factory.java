/*
 * Builds UserTypeMapper objects from a TariffGeneralInfoMapper and a ProductsMapper, each fetched
 * from its own provider. The constructor and create only store the providers. get resolves both,
 * the tariff mapper first, and passes them to newInstance. With the other mapper factories this
 * forms a chain: a ParkingOptionsMapper needs a UserTypeMapper, which needs a
 * TariffGeneralInfoMapper, which in turn is built from a TariffStepMapper.
 */
package group.flowbird.mpp.parking.data.repository.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserTypeMapper_Factory implements Factory<UserTypeMapper> {
  public final Provider<TariffGeneralInfoMapper> tariffGeneralInfoMapperProvider;

  public final Provider<ProductsMapper> productsMapperProvider;

  public UserTypeMapper_Factory(Provider<TariffGeneralInfoMapper> tariffGeneralInfoMapperProvider,
      Provider<ProductsMapper> productsMapperProvider) {
    this.tariffGeneralInfoMapperProvider = tariffGeneralInfoMapperProvider;
    this.productsMapperProvider = productsMapperProvider;
  }

  @Override
  public UserTypeMapper get() {
    // The argument order must match UserTypeMapper's constructor: the tariff info mapper first,
    // the products mapper second.
    return newInstance(tariffGeneralInfoMapperProvider.get(), productsMapperProvider.get());
  }

  public static UserTypeMapper_Factory create(
      Provider<TariffGeneralInfoMapper> tariffGeneralInfoMapperProvider,
      Provider<ProductsMapper> productsMapperProvider) {
    return new UserTypeMapper_Factory(tariffGeneralInfoMapperProvider, productsMapperProvider);
  }

  public static UserTypeMapper newInstance(TariffGeneralInfoMapper tariffGeneralInfoMapper,
      ProductsMapper productsMapper) {
    return new UserTypeMapper(tariffGeneralInfoMapper, productsMapper);
  }
}
