package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

// The white-label colours of the ticket, card and welcome screens (see FragmentUiParamsSetter).

class TicketDetailsFragmentSetter : FragmentUiParamsSetter()

class HSEditCardFragmentSetter : FragmentUiParamsSetter()

class BaseThankYouFragmentSetter : FragmentUiParamsSetter()

class TravelCardActiveFragmentSetter : FragmentUiParamsSetter()
