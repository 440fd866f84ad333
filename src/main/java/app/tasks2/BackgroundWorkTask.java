/*
 * Routes unrelated jobs through one AsyncTask, where mode decides how target and params are
 * interpreted. doInBackground does the work on a worker thread. Its result reaches onPostExecute
 * on the main thread, which passes mode 0 clusters to the renderer and, in mode 2, tells the
 * service its processor ended. Mode 2 also reports this on cancellation, so the service hears of
 * the end either way. The other modes defer to the base class.
 */
package app.tasks2;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.util.Xml;

import androidx.appcompat.widget.ActivityChooserModel;
import androidx.core.app.JobIntentService;

import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.algo.Algorithm;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Set;

import org.xmlpull.v1.XmlSerializer;

import delay.DelayedTask;

/**
 * Runs one of several background jobs chosen by {@code mode}: 0 computes map clusters,
 * 1 writes the activity chooser history file, 2 processes queued JobIntentService work,
 * any other value waits and then runs a {@link DelayedTask}.
 */
public final class BackgroundWorkTask extends AsyncTask<Object, Object, Object> {

    /**
     * Mode must agree with the runtime type of target and the shape of params, or the casts below
     * throw ClassCastException.
     */
    public final int mode;
    public final Object target;

    public BackgroundWorkTask(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public Object doInBackground(Object... params) {
        switch (mode) {
            case 0:
                Float[] args = (Float[]) params;
                // The first parameter is the float handed to getClusters.
                Algorithm algorithm = ((ClusterManager) target).getAlgorithm();
                // The lock keeps the algorithm's items from changing while clusters are computed.
                // The finally releases it even if getClusters throws.
                algorithm.lock();
                try {
                    return algorithm.getClusters(args[0]);
                } finally {
                    algorithm.unlock();
                }
            case 1:
                ActivityChooserModel model = (ActivityChooserModel) target;
                // params[0] is the list of records to write and params[1] is the file name in the
                // app's private storage.
                List<ActivityChooserModel.HistoricalRecord> historicalRecords = (List<ActivityChooserModel.HistoricalRecord>) params[0];
                String str = (String) params[1];
                try {
                    // MODE_PRIVATE truncates any existing file, so each run rewrites the whole
                    // history rather than appending.
                    FileOutputStream fos = model.mContext.openFileOutput(str, Context.MODE_PRIVATE);
                    XmlSerializer newSerializer = Xml.newSerializer();
                    try {
                        try {
                            newSerializer.setOutput(fos, null);
                            newSerializer.startDocument("UTF-8", Boolean.TRUE);
                            newSerializer.startTag(null, "historical-records");
                            // The count is taken first because each pass removes the head of the
                            // list. Looping on size() would stop halfway: with 4 records, i
                            // reaches 2 when size is 2, and only 2 are written. The list is empty
                            // afterwards.
                            int recordCount = historicalRecords.size();
                            for (int i = 0; i < recordCount; i++) {
                                ActivityChooserModel.HistoricalRecord historicalRecord = (ActivityChooserModel.HistoricalRecord) historicalRecords.remove(0);
                                newSerializer.startTag(null, "historical-record");
                                newSerializer.attribute(null, "activity", historicalRecord.activity.flattenToString());
                                newSerializer.attribute(null, "time", String.valueOf(historicalRecord.time));
                                newSerializer.attribute(null, "weight", String.valueOf(historicalRecord.weight));
                                newSerializer.endTag(null, "historical-record");
                            }
                            newSerializer.endTag(null, "historical-records");
                            newSerializer.endDocument();
                        } catch (IllegalArgumentException iae) {
                            // Serializer errors are only logged, and the method still returns null
                            // through the finally below.
                            Log.e("o", "Error writing historical record file: " + model.mHistoryFileName, iae);
                        } catch (IllegalStateException ise) {
                            Log.e("o", "Error writing historical record file: " + model.mHistoryFileName, ise);
                        } catch (IOException ioe) {
                            Log.e("o", "Error writing historical record file: " + model.mHistoryFileName, ioe);
                        }
                        return null;
                    } finally {
                        // Runs whether or not writing failed, so reading history is re-enabled
                        // after an error too. Any failure closing the stream is swallowed.
                        model.mCanReadHistoricalData = true;
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException ioe) {
                            }
                        }
                    }
                } catch (FileNotFoundException fnfe) {
                    // Here the file never opened, so the finally above did not run and
                    // mCanReadHistoricalData is left as it was.
                    Log.e("o", "Error writing historical record file: " + str, fnfe);
                    return null;
                }
            case 2:
                Void[] voidres = (Void[]) params;
                // Drains work until none is left. Items come from the job engine when one exists,
                // otherwise from the compat queue. The size check and removal happen under the
                // queue's monitor, so no other holder of that lock can change the queue between
                // them.
                for (;;) {
                    JobIntentService service = (JobIntentService) target;
                    JobIntentService.CompatJobEngine jobImpl = service.mJobImpl;
                    final JobIntentService.GenericWorkItem work;
                    if (jobImpl != null) {
                        work = jobImpl.dequeueWork();
                    } else {
                        synchronized (service.mCompatQueue) {
                            if (service.mCompatQueue.size() > 0) {
                                work = (JobIntentService.GenericWorkItem) service.mCompatQueue.remove(0);
                            } else {
                                work = null;
                            }
                        }
                    }
                    if (work != null) {
                        ((JobIntentService) target).onHandleWork(work.getIntent());
                        // complete runs only after onHandleWork returns. If handling throws, that
                        // item is not completed and the loop ends.
                        work.complete();
                    } else {
                        break;
                    }
                }
                return null;
            default:
                // Any mode other than 0, 1 or 2 treats target as a DelayedTask. It waits
                // delayMillis and then runs the task on this worker thread.
                DelayedTask task = (DelayedTask) target;

                try {
                    Thread.sleep(task.delayMillis);
                }
                catch (InterruptedException e) {
                    // Ignore
                }

                task.run();
                return null;
        }
    }

    @Override
    public void onPostExecute(Object result)
    {
        switch(mode) {
            case 0:
                // The set built in mode 0 is handed to the renderer on the main thread.
                Set clusters = (Set) result;
                ((ClusterManager) target).mRenderer.onClustersChanged(clusters);
                break;
            case 2:
                Void voidres = (Void) result;
                ((JobIntentService) target).processorFinished();
                break;
            default:
                super.onPostExecute(result);
        }
    }

    @Override
    public void onCancelled(Object result)
    {
        switch(mode) {
            case 2:
                Void voidres = (Void) result;
                ((JobIntentService) target).processorFinished();
                break;
            default:
                super.onCancelled(result);
        }
    }

}
