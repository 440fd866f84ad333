package group.flowbird.mpp.translation;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/**
 * This forwards results to the Receiver given through setReceiver. Results that arrive while no
 * receiver is set are dropped.
 */
public class TranslationsResultReceiver extends ResultReceiver {
	public Receiver receiver;

	// Constructor takes a handler
	public TranslationsResultReceiver(Handler handler) {
		// A non-null handler makes onReceiveResult run on that handler's thread.
		super(handler);
	}

	// Setter for assigning the receiver
	public void setReceiver(Receiver receiver) {
		this.receiver = receiver;
	}

	// Defines our event interface for communication
	public interface Receiver {
		void onReceiveResult(int resultCode, Bundle resultData);
	}

	// Delegate method which passes the result to the receiver if the receiver has been
	// assigned.
	@Override
	public void onReceiveResult(int resultCode, Bundle resultData) {
		if (receiver != null) {
			receiver.onReceiveResult(resultCode, resultData);
		}
	}
}
