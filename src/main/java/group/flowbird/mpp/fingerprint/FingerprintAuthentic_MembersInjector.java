/*
 * Dagger members injector that sets the credentialsKeeper field of an existing
 * FingerprintAuthentic. The provider given to create is stored and asked once per injectMembers
 * call. The result goes through the static injectCredentialsKeeper, which only assigns the field
 * and does no null check.
 */
package group.flowbird.mpp.fingerprint;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class FingerprintAuthentic_MembersInjector implements MembersInjector<FingerprintAuthentic> {
  public final Provider<CredentialsKeeper> credentialsKeeperProvider;

  public FingerprintAuthentic_MembersInjector(
      Provider<CredentialsKeeper> credentialsKeeperProvider) {
    this.credentialsKeeperProvider = credentialsKeeperProvider;
  }

  public static MembersInjector<FingerprintAuthentic> create(
      Provider<CredentialsKeeper> credentialsKeeperProvider) {
    return new FingerprintAuthentic_MembersInjector(credentialsKeeperProvider);
  }

  @Override
  public void injectMembers(FingerprintAuthentic instance) {
    injectCredentialsKeeper(instance, credentialsKeeperProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.fingerprint.FingerprintAuthentic.credentialsKeeper")
  public static void injectCredentialsKeeper(FingerprintAuthentic instance,
      CredentialsKeeper credentialsKeeper) {
    // The field must be visible from this package, not private, for this direct assignment to
    // compile.
    instance.credentialsKeeper = credentialsKeeper;
  }
}
