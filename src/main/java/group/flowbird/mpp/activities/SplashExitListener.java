/*
 * Forwards the AndroidX splash screen exit callback to a static SplashActivity method; with this
 * listener set, the app must remove the splash view itself through the provider.
 */
package group.flowbird.mpp.activities;

import androidx.core.splashscreen.SplashScreen;
import androidx.core.splashscreen.SplashScreenViewProvider;

public final class SplashExitListener implements SplashScreen.OnExitAnimationListener {
    @Override
    public final void onSplashScreenExit(SplashScreenViewProvider splashScreenViewProvider) {
        SplashActivity.onSplashExitAnimation(splashScreenViewProvider);
    }
}
