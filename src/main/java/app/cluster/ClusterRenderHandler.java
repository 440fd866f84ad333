/*
 * Schedules map cluster rendering so that at most one ClusterRenderTask is started while busy is
 * set. A message with what 1 clears busy and, if a task is waiting, posts a start message. Any
 * other message starts the waiting task on the renderer's executor when nothing is running. The
 * single pendingTask field holds at most one waiting task.
 */
package app.cluster;

import android.os.Handler;
import android.os.Message;

import com.google.android.gms.maps.Projection;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.projection.SphericalMercatorProjection;

import app.dispatch.RunnableDispatcher;

public final class ClusterRenderHandler extends Handler {

    /**
     * Set when a task is handed to the executor and cleared only when a message with what 1 is
     * handled.
     */
    public boolean busy = false;
    public ClusterRenderTask pendingTask = null;
    public final DefaultClusterRenderer renderer;

    public ClusterRenderHandler(DefaultClusterRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public final void handleMessage(Message msg) {

        // 1: the running task has finished, start the queued one if there is any
        if (msg.what == 1) {
            busy = false;
            if (pendingTask != null)
                sendEmptyMessage(0);
            return;
        }

        // Drops any other queued start messages, since this call already acts on the current
        // pending task.
        removeMessages(0);

        if (busy)
            return;

        if(pendingTask == null)
            return;

        Projection projection = renderer.mMap.getProjection();

        ClusterRenderTask task;

        // Reading and clearing the pending task and setting busy happen under the handler's own
        // lock, so they form one step for any code that also synchronizes on this handler.
        synchronized (this) {
            task = pendingTask;
            pendingTask = null;
            busy = true;
        }

        task.callback = new RunnableDispatcher(this, 16);
        task.projection = projection;
        task.mapZoom = renderer.mMap.getCameraPosition().zoom;
        // World width in pixels is 256 times 2 to the smaller of camera zoom and renderer zoom; at
        // camera zoom 3 and renderer zoom 5 that is 256 * 8 = 2048.
        task.sphericalMercatorProjection = new SphericalMercatorProjection(Math.pow(2.0d, Math.min(task.mapZoom, task.renderer.mZoom)) * 256.0d);
        renderer.mExecutor.execute(task);
    }

}
