package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

// The white-label colours of the registration and welcome screens (see FragmentUiParamsSetter).

open class BasePrivateRegistrationFragmentSetter : FragmentUiParamsSetter()

class PrivateRegistrationFragmentSetter : BasePrivateRegistrationFragmentSetter()

class BusinessRegistrationFragmentSetter : FragmentUiParamsSetter()

class CongratulationFragmentSetter : FragmentUiParamsSetter()
