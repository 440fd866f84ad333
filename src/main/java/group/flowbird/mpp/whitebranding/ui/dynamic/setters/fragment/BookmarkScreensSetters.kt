package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

class BookmarkEditFragmentSetter : FragmentUiParamsSetter()
