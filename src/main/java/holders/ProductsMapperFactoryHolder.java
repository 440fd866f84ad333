package holders;

import group.flowbird.mpp.parking.data.repository.mapper.ProductsMapper_Factory;

/** Holds the single instance of a factory that takes no dependencies. */
public final class ProductsMapperFactoryHolder {
  public static final ProductsMapper_Factory INSTANCE = new ProductsMapper_Factory();
}
