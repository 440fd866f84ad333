/*
 * Supplies AssignMediaTransitManager objects, which need no dependencies. get calls newInstance,
 * which runs the no-argument constructor anew on each call. create returns the factory kept in
 * AssignMediaFactoryHolder.assignMediaFactory instead of building one.
 */
package group.flowbird.transit.auth;

import app.auth.factory.AssignMediaFactoryHolder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AssignMediaTransitManager_Factory implements Factory<AssignMediaTransitManager> {
  @Override
  public AssignMediaTransitManager get() {
    return newInstance();
  }

  public static AssignMediaTransitManager_Factory create() {
    return AssignMediaFactoryHolder.assignMediaFactory;
  }

  public static AssignMediaTransitManager newInstance() {
    return new AssignMediaTransitManager();
  }
}
