/*
 * Builds one of four Firebase components for a ComponentContainer, choosing by the integer given
 * at construction and passing the stored qualifier along. The registrar methods receive the
 * qualifier as is, and the heart-beat branch uses it to name the Executor fetched from the
 * container.
 */
package app.components;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.platforminfo.UserAgentPublisher;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import java.util.concurrent.Executor;

public final class QualifiedComponentFactory implements ComponentFactory {
    public final Qualified qualifier;
    /**
     * Selects the branch: 0, 1 and 2 each have their own, and every other value, negatives
     * included, goes to the messaging registrar.
     */
    public final int switching_field;

    public QualifiedComponentFactory(Qualified qualified, int i) {
        this.switching_field = i;
        this.qualifier = qualified;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        int i = this.switching_field;
        switch (i) {
            case 0:
                return FirebasePerfRegistrar.b(this.qualifier, componentContainer);
            case 1:
                return RemoteConfigRegistrar.a(this.qualifier, componentContainer);
            case 2:
                Qualified qualified = this.qualifier;
                // Everything the controller needs is pulled from the container at creation time;
                // the qualified lookup is cast to Executor, so the qualifier must name a component
                // of that type or the cast fails.
                return new DefaultHeartBeatController(componentContainer.get(Context.class), componentContainer.get(FirebaseApp.class).getPersistenceKey(), componentContainer.setOf(HeartBeatConsumer.class), componentContainer.getProvider(UserAgentPublisher.class), (Executor) componentContainer.get(qualified));
            default:
                return FirebaseMessagingRegistrar.a(this.qualifier, componentContainer);
        }
    }
}
