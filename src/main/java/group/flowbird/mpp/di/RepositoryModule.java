/*
 * Supplies the app's repositories to the Dagger graph, each @Singleton, so the component builds
 * one on first request and hands out the same instance afterwards. Three of them take FlowbirdDB,
 * and PaymentMethodsRepository also takes FlowbirdRepository, both of which must be bound
 * elsewhere in the graph; the rest are built with no arguments.
 */
package group.flowbird.mpp.di;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import group.flowbird.mpp.db.FlowbirdDB;
import group.flowbird.mpp.db.PaymentMethodsRepository;
import group.flowbird.mpp.repository.BookMarkRepository;
import group.flowbird.mpp.repository.CustomerRepository;
import group.flowbird.mpp.repository.FineRepository;
import group.flowbird.mpp.repository.VehicleRepository;
import group.flowbird.mpp.repository.parkbee.ParkbeeSessionRepository;
import group.flowbird.mpp.repository.parkbee.PedestrianDoorRepository;
import group.flowbird.mpp.repository.product_order.CartRepository;

@Module
public class RepositoryModule {
  @Provides
  @Singleton
  public FineRepository fineRepository() {
    return new FineRepository();
  }

  @Provides
  @Singleton
  public BookMarkRepository provideBookmarkRepository(FlowbirdDB flowbirdDB) {
    return new BookMarkRepository(flowbirdDB);
  }

  @Provides
  @Singleton
  public CartRepository provideCartRepository() {
    return new CartRepository();
  }

  @Provides
  @Singleton
  public CustomerRepository provideCustomerRepository() {
    return new CustomerRepository();
  }

  @Provides
  @Singleton
  public ParkbeeSessionRepository provideParkbeeRepository() {
    return new ParkbeeSessionRepository();
  }

  @Provides
  @Singleton
  public PaymentMethodsRepository providePaymentMethodsRepository(FlowbirdDB flowbirdDB,
      FlowbirdRepository flowbirdRepository) {
    return new PaymentMethodsRepository(flowbirdDB, flowbirdRepository);
  }

  @Provides
  @Singleton
  public PedestrianDoorRepository providePedestrianRepository() {
    return new PedestrianDoorRepository();
  }

  @Provides
  @Singleton
  public VehicleRepository provideVehicleRepository(FlowbirdDB flowbirdDB) {
    return new VehicleRepository(flowbirdDB);
  }
}
