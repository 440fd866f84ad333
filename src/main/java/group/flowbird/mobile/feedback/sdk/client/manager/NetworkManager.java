/*
 * Keeps one Volley request queue for the process. The first getInstance call builds it with a disk
 * cache in a "volley" folder of the app cache directory and HttpURLConnection transport; later
 * calls return that same object, whatever context they pass.
 */
package group.flowbird.mobile.feedback.sdk.client.manager;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * The SDK's one Volley request queue.
 */
public final class NetworkManager {
    public static NetworkManager instance;
    public final RequestQueue requestQueue;

    public NetworkManager(Context context) {
        this.requestQueue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")), new BasicNetwork(new HurlStack()));
        // start launches the queue's dispatcher threads, which run the requests added later.
        this.requestQueue.start();
    }

    public static synchronized NetworkManager getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkManager(context);
        }
        return instance;
    }

    public void addToRequestQueue(Request<?> request) {
        requestQueue.add(request);
    }
}
