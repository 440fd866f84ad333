/*
 * Serves as one ComponentFactory for many Firebase components, picking which one to create from
 * the integer passed to the constructor. Most branches hand the container to a registrar method.
 * The executor branches ignore the container and read static Lazy holders shared by every
 * instance, so all factories built with the same number read the same holder.
 */
package app.components;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Lazy;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.concurrent.UiExecutor;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar;

import java.util.concurrent.ScheduledExecutorService;

public final class SwitchComponentFactory implements ComponentFactory {
    /**
     * 0 to 9 each choose a branch; any other value, negatives included, creates the installations
     * component.
     */
    public final int switching_field;

    public SwitchComponentFactory(int i) {
        this.switching_field = i;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        int i = this.switching_field;
        switch (i) {
            case 0:
                return FirebasePerfRegistrar.a(componentContainer);
            case 1:
                // The publisher combines the container's set of L6.a_2 components with the
                // process-wide GlobalLibraryVersionRegistrar instance.
                return new DefaultUserAgentPublisher(componentContainer.setOf(L6.a_2.class),
                        GlobalLibraryVersionRegistrar.getInstance());
            case 2:
                return AbtRegistrar.a(componentContainer);
            case 3:
                Lazy<ScheduledExecutorService> lazy = ExecutorsRegistrar.a;
                // Cases 3, 4 and 5 read holders a, c and b respectively; the mapping from number
                // to holder is not alphabetical, so check it before adding or reordering cases.
                return (ScheduledExecutorService) lazy.get();
            case 4:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 5:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 6:
                // reads the registrar's field before handing out the UI executor
                Lazy<ScheduledExecutorService> initLazy = ExecutorsRegistrar.a;
                return UiExecutor.INSTANCE;
            case 7:
                return TransportRegistrar.c(componentContainer);
            case 8:
                return TransportRegistrar.b(componentContainer);
            case 9:
                return TransportRegistrar.a(componentContainer);
            default:
                return FirebaseInstallationsRegistrar.a(componentContainer);
        }
    }
}
