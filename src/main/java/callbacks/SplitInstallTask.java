/*
 * Performs one of three actions, chosen by the constructor used: putting a foreground service into
 * the foreground with a notification, passing a rebuilt split-install session snapshot to a
 * listener, or reporting an activity resize to a custom tabs callback. The same fields carry each
 * action's inputs: owner is the receiver, payload the object argument, code and extra the two
 * ints, and run casts them back by kind.
 */
package callbacks;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.os.Build;
import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsCallback;
import androidx.work.impl.foreground.SystemForegroundService;

import com.google.android.play.core.splitinstall.SplitInstallSessionState;
import com.google.android.play.core.splitinstall.zzx;

import java.util.List;

import splitinstall.SessionStateSnapshot;
import customtabs.CustomTabsHolder;

/**
 * Runnable that performs one of several posted actions, selected by {@code kind}.
 */
public final class SplitInstallTask implements Runnable {
  /**
   * Constructors set 0, 1 or 2; run handles 0 and 1 explicitly and treats any other value as the
   * custom tabs case.
   */
  public final int kind;
  public final Object owner;
public final Object payload;
  public final int code;
  public final int extra;

  /**
   * The two ints are stored as code and extra and become the second and third SessionStateSnapshot
   * arguments.
   */
  public SplitInstallTask(zzx owner, SplitInstallSessionState sessionState, int indexTracker, int totalBytesPreviouslyDownloaded) {
      this.kind = 1;
    this.owner = owner;
    this.payload = sessionState;
    this.code = indexTracker;
    this.extra = totalBytesPreviouslyDownloaded;
  }

      /**
       * The Notification goes to payload, startId to code, and extra is the foreground service
       * type, used only on API 29 and up.
       */
      public SplitInstallTask(SystemForegroundService owner, int startId, Notification code, int extra) {
     this.kind = 0;
        this.owner = owner;
        this.code = startId;
        this.payload = code;
        this.extra = extra;

    }

    public SplitInstallTask(CustomTabsHolder owner, int state, int left, Bundle top) {
        this.kind = 2;
        this.owner = owner;
      this.code = state;
        this.extra = left;
        this.payload = top;

    }

  @Override
  public final void run() {
      switch (this.kind) {
          case 0:
              Service service = (SystemForegroundService) this.owner;
              // The three-argument startForeground with a service type exists from API 29; older
              // releases get the two-argument form and extra is dropped.
              if (Build.VERSION.SDK_INT >= 29) {
                  service.startForeground(this.code, (Notification) this.payload, this.extra);
              } else {
                  service.startForeground(this.code, (Notification) this.payload);
              }
              break;
          case 1:
              SplitInstallSessionState sessionState = (SplitInstallSessionState) this.payload;
              int sessionId = sessionState.sessionId();
              long bytesDownloaded = sessionState.bytesDownloaded();
              long totalBytesToDownload = sessionState.totalBytesToDownload();
              List moduleNames = sessionState.b();
              List languages = sessionState.a();
              PendingIntent resolutionIntent = sessionState.resolutionIntent();
              List splitFileIntents = sessionState.c();
              // The snapshot copies the session's current values but carries code and extra as its
              // second and third arguments before it is handed to zzk.
              SessionStateSnapshot session = new SessionStateSnapshot(
                      sessionId,
                      code,
                      extra,
                      bytesDownloaded,
                      totalBytesToDownload,
                      moduleNames,
                      languages,
                      resolutionIntent,
                      splitFileIntents);
              ((zzx) this.owner).zzk(session);
              break;
          default:
              CustomTabsCallback callback = ((CustomTabsHolder) this.owner).callback;
              // The library's parameters are height, width and extras, so code is passed as the
              // height and extra as the width.
              callback.onActivityResized(this.code, this.extra, (Bundle) this.payload);
              break;
      }
  }
}
