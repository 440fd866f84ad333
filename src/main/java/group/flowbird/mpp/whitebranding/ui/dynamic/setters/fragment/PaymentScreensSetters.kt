package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

class CreditCardFragmentSetter : FragmentUiParamsSetter()
