/*
 * Wraps the fragment's addVehicle method as a zero-argument function and calls it on the stored
 * fragment each time it is invoked.
 */
package group.flowbird.mpp.fragments.account.vehicle

import kotlin.jvm.internal.FunctionReferenceImpl

internal class AddVehicleFunctionReference(fragment: AddVehicleFragment) : FunctionReferenceImpl(0, fragment, AddVehicleFragment::class.java, "addVehicle", "addVehicle()V", 0), () -> Any? {

    override fun invoke() {
        (receiver as AddVehicleFragment).addVehicle()
    }

}
