/*
 * Packages an adapter, a throwable and a mode as a Runnable, deferring the call into
 * Camera1Adapter.AdditionalInfoObserver until run() is invoked.
 */
package io.obrilia.android.camera;

public final class CameraErrorTask
  implements Runnable
{
  public final Camera1Adapter adapter;

  public final Throwable error;

  public final int mode;

  public CameraErrorTask(Camera1Adapter camera1Adapter, Throwable error, int mode) {
    this.mode = mode;
    this.adapter = camera1Adapter;
    this.error = error;
  }

  @Override
  public final void run() {
    // Only mode 0 reaches handleError; any other value, negative ones included, reaches
    // handleFailure.
    switch (mode) {
      case 0:
        Camera1Adapter.AdditionalInfoObserver.handleError(adapter, error);
        break;
      default:
        Camera1Adapter.AdditionalInfoObserver.handleFailure(adapter, error);
        break;
    }
  }
}
