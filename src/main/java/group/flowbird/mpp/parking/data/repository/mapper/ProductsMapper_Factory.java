/*
 * Produces ProductsMapper objects, which take no dependencies, so the factory has no fields and
 * each get call simply constructs a new mapper.
 */
package group.flowbird.mpp.parking.data.repository.mapper;

import holders.ProductsMapperFactoryHolder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProductsMapper_Factory implements Factory<ProductsMapper> {
  @Override
  public ProductsMapper get() {
    return newInstance();
  }

  public static ProductsMapper_Factory create() {
    // Returns the static INSTANCE held by ProductsMapperFactoryHolder instead of allocating, so
    // every caller of create gets that same factory object.
    return ProductsMapperFactoryHolder.INSTANCE;
  }

  public static ProductsMapper newInstance() {
    return new ProductsMapper();
  }
}
