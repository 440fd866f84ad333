/*
 * Dagger members injector that fills the credentialsKeeper field of an AuthInterceptor that
 * already exists, instead of constructing one. injectMembers asks the provider for a
 * CredentialsKeeper on each call and delegates to the static injectCredentialsKeeper, which writes
 * the field directly.
 */
package group.flowbird.mpp.rest.interceptor;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import group.flowbird.mpp.fingerprint.CredentialsKeeper;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class AuthInterceptor_MembersInjector implements MembersInjector<AuthInterceptor> {
  public final Provider<CredentialsKeeper> credentialsKeeperProvider;

  public AuthInterceptor_MembersInjector(
      Provider<CredentialsKeeper> credentialsKeeperProvider) {
    this.credentialsKeeperProvider = credentialsKeeperProvider;
  }

  public static MembersInjector<AuthInterceptor> create(
      Provider<CredentialsKeeper> credentialsKeeperProvider) {
    return new AuthInterceptor_MembersInjector(credentialsKeeperProvider);
  }

  @Override
  public void injectMembers(AuthInterceptor instance) {
    injectCredentialsKeeper(instance, credentialsKeeperProvider.get());
  }

  /**
   * The annotation names the field being set. Because the assignment is direct, that field must
   * stay reachable from this package, and a second call overwrites the earlier value.
   */
  @InjectedFieldSignature("group.flowbird.mpp.rest.interceptor.AuthInterceptor.credentialsKeeper")
  public static void injectCredentialsKeeper(AuthInterceptor instance,
      CredentialsKeeper credentialsKeeper) {
    instance.credentialsKeeper = credentialsKeeper;
  }
}
