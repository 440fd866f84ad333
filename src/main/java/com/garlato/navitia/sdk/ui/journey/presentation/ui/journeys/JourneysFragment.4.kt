package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import android.content.res.ColorStateList
import android.graphics.Color
import com.garlato.navitia.sdk.engine.design.extension.backgroundTint
import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.forceInvisible
import com.garlato.navitia.sdk.engine.design.extension.forceVisible
import com.garlato.navitia.sdk.engine.design.extension.tint
import com.garlato.navitia.sdk.engine.toolbox.io.EventType
import com.garlato.navitia.sdk.engine.toolbox.io.ScreenObjectType
import com.garlato.navitia.sdk.ui.journey.core.JourneyScreen
import com.garlato.navitia.sdk.ui.journey.core.JourneyScreen.AutoCompletionObject
import com.garlato.navitia.sdk.ui.journey.core.JourneyScreen.JourneysObject
import com.garlato.navitia.sdk.ui.journey.core.JourneyTransportCategory
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.core.base.JourneyBaseFragment
import com.garlato.navitia.sdk.ui.journey.core.util.extension.toggleQuickSetting
import com.garlato.navitia.sdk.ui.journey.presentation.model.AutoCompletionItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.FavoriteJourneyModel
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter.JourneysAdapter

internal class JourneysFragment : JourneyBaseFragment() {

  /**
   * Says which list the screen is showing. Quick-setting taps start a search only in JOURNEYS.
   */
  internal enum class Mode {
    AUTO_COMPLETION,
    JOURNEYS,
    SAVED_JOURNEYS
  }

  private val textColors: ColorStateList = ColorStateList.valueOf(Color.TRANSPARENT)

  private var isDestinationSet: Boolean = false
  private var destinationId2: String = ""

  private var destinationLabel: String = ""

  // region adapters
  private fun updateQuickSettings(
  ) {
    // This is the shared config list, so a tap changes isSelected on the category itself and the
    // change is kept outside this fragment. At least one category is needed, because the first
    // button reads index 0 with no size check.
    val transportCategories: MutableList<JourneyTransportCategory> = JourneyUI.instance.config.transportCategories
    // In search-only mode every quick-setting control is hidden and no listeners are set.
    if(!config.features.searchOnly) {
      binding.imageButtonJourneysTransportMode1.run {
        backgroundTint(colors.primary.contrast)
        setImageResource(transportCategories[0].iconRes)
        toggleQuickSetting(transportCategories[0].isSelected)
        setOnClickListener {

          tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, JourneysObject.TRANSPORT_MODE, ScreenObjectType.BUTTON)
          transportCategories[0].isSelected = transportCategories[0].isSelected.not()
          this.toggleQuickSetting(transportCategories[0].isSelected)
          updateTransportTabs()

          // A new search runs only while results are shown. In other modes the toggle only changes
          // the state that the next search will use.
          if (viewModel.currentMode == Mode.JOURNEYS) {
            refreshSearchFields()
            searchJourneys()
          }
        }
        forceVisible()
      }

      binding.imageButtonJourneysTransportMode2.run {
        if (transportCategories.size > 1) {
          backgroundTint(colors.primary.contrast)
          setImageResource(transportCategories[1].iconRes)
          toggleQuickSetting(transportCategories[1].isSelected)
          setOnClickListener {
            tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, JourneysObject.TRANSPORT_MODE, ScreenObjectType.BUTTON)
            transportCategories[1].isSelected = transportCategories[1].isSelected.not()
            this.toggleQuickSetting(transportCategories[1].isSelected)
            updateTransportTabs()

            if (viewModel.currentMode == Mode.JOURNEYS) {
              refreshSearchFields()
              searchJourneys()
            }
          }
          forceVisible()
        } else {
          // Invisible rather than gone, so the empty slot keeps its space in the row.
          forceInvisible()
        }
      }

      binding.imageButtonJourneysTransportMode3.run {
        if (transportCategories.size > 2) {
          backgroundTint(colors.primary.contrast)
          setImageResource(transportCategories[2].iconRes)
          toggleQuickSetting(transportCategories[2].isSelected)
          setOnClickListener {
            tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, JourneysObject.TRANSPORT_MODE, ScreenObjectType.BUTTON)
            transportCategories[2].isSelected = transportCategories[2].isSelected.not()
            this.toggleQuickSetting(transportCategories[2].isSelected)
            updateTransportTabs()

            if (viewModel.currentMode == Mode.JOURNEYS) {
              refreshSearchFields()
              searchJourneys()
            }
          }
          forceVisible()
        } else {
          forceInvisible()
        }
      }

      binding.imageButtonJourneysTransportMode4.run {
        if (transportCategories.size > 3) {
          backgroundTint(colors.primary.contrast)
          setImageResource(transportCategories[3].iconRes)
          toggleQuickSetting(transportCategories[3].isSelected)
          setOnClickListener {
            tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, JourneysObject.TRANSPORT_MODE, ScreenObjectType.BUTTON)
            transportCategories[3].isSelected = transportCategories[3].isSelected.not()
            this.toggleQuickSetting(transportCategories[3].isSelected)
            updateTransportTabs()

            if (viewModel.currentMode == Mode.JOURNEYS) {
              refreshSearchFields()
              searchJourneys()
            }
          }
          forceVisible()

        } else {
          forceInvisible()
        }
      }

      binding.imageButtonJourneysTransportMode5.run {
        if (transportCategories.size > 4) {
          backgroundTint(colors.primary.contrast)
          setImageResource(transportCategories[4].iconRes)
          toggleQuickSetting(transportCategories[4].isSelected)
          setOnClickListener {
            tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, JourneysObject.TRANSPORT_MODE, ScreenObjectType.BUTTON)
            transportCategories[4].isSelected = transportCategories[4].isSelected.not()
            this.toggleQuickSetting(transportCategories[4].isSelected)
            updateTransportTabs()

            if (viewModel.currentMode == Mode.JOURNEYS) {
              refreshSearchFields()
              searchJourneys()
            }
          }

          forceVisible()
        } else {
          forceInvisible()
        }
      }

      binding.recyclerViewJourneysMoreQuickSettings.run {
        // Posted so that it runs after the view has been laid out.
        post {

          // The five buttons cover the first five categories. The list below is shown only when
          // there are more.
          if (transportCategories.size > 5) {
            forceVisible()
            layoutParams = layoutParams.apply {
              // This scales the current layout height, for example 100 px becomes 527 px. Each run
              // of this method scales the stored value again.
              height = (height * 5.27).toInt()
            }
          } else {
            forceGone()
          }
        }
      }

      binding.imageViewJourneysWheelchair.run {
        tint(colors.primary.contrast)
        setOnClickListener {
          tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, JourneysObject.WHEELCHAIR, ScreenObjectType.BUTTON)
          // Wheelchair is an on/off flag in the request. The button tint follows the new value.
          viewModel.journeysRequest.wheelchair = viewModel.journeysRequest.wheelchair.not()

          toggleQuickSetting(viewModel.journeysRequest.wheelchair)

          if (viewModel.currentMode == Mode.JOURNEYS) {
            refreshSearchFields()
            searchJourneys()
          }
        }
      }

      binding.imageViewJourneysLuggage.run {
        tint(colors.primary.contrast)
        setOnClickListener {
          tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, JourneysObject.LUGGAGE, ScreenObjectType.BUTTON)
          // The luggage button flips the bike flag of the request.
          viewModel.journeysRequest.bike = viewModel.journeysRequest.bike.not()

          toggleQuickSetting(viewModel.journeysRequest.bike)

          if (viewModel.currentMode == Mode.JOURNEYS) {
            refreshSearchFields()
            searchJourneys()
          }
        }
      }

      binding.imageViewJourneysWalkingSlow.run {
        tint(colors.primary.contrast)
        setOnClickListener {
          tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, JourneysObject.SLOW_MODE, ScreenObjectType.BUTTON)
          // Slow, normal and fast act as one choice (0.8, 1.0 and 1.5). Picking one resets the
          // other two to the plain tint and highlights the chosen one. All three start plain,
          // whatever the speed in the request.
          viewModel.journeysRequest.walkingSpeed = 0.8f.also {
            binding.imageViewJourneysWalkingNormal.tint(colors.primary.contrast)
            binding.imageViewJourneysWalkingFast.tint(colors.primary.contrast)
          }

          tint(colors.primary.invertedContrast)

          if (viewModel.currentMode == Mode.JOURNEYS) {
            refreshSearchFields()
            searchJourneys()
          }
        }
      }

      binding.imageViewJourneysWalkingNormal.run {
        tint(colors.primary.contrast)
        setOnClickListener {
          tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, JourneysObject.NORMAL_MODE, ScreenObjectType.BUTTON)
          viewModel.journeysRequest.walkingSpeed = 1.0f.also {
            binding.imageViewJourneysWalkingSlow.tint(colors.primary.contrast)
            binding.imageViewJourneysWalkingFast.tint(colors.primary.contrast)
          }

          tint(colors.primary.invertedContrast)

          if (viewModel.currentMode == Mode.JOURNEYS) {
            refreshSearchFields()
            searchJourneys()
          }
        }
      }

      binding.imageViewJourneysWalkingFast.run {
        tint(colors.primary.contrast)
        setOnClickListener {
          tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, JourneysObject.FAST_MODE, ScreenObjectType.BUTTON)
          viewModel.journeysRequest.walkingSpeed = 1.5f.also {
            binding.imageViewJourneysWalkingNormal.tint(colors.primary.contrast)
            binding.imageViewJourneysWalkingSlow.tint(colors.primary.contrast)
          }

          tint(colors.primary.invertedContrast)

          if (viewModel.currentMode == Mode.JOURNEYS) {
            refreshSearchFields()
            searchJourneys()
          }
        }
      }

      binding.imageButtonJourneysMoreQuickSettings.run {
        backgroundTint(colors.primary.contrast)
        tint(colors.primary.invertedContrast)
        // Visibility follows isDestinationSet. The click passes its negation and does not change
        // the field.
        setQuickSettingsVisible(isDestinationSet)
        setOnClickListener {
          tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, JourneysObject.MORE_QUICK_SETTINGS, ScreenObjectType.BUTTON)
          setQuickSettingsVisible(isDestinationSet.not())
        }
        forceVisible()
      }

    }
    else{
      binding.imageButtonJourneysTransportMode1.forceGone()
      binding.imageButtonJourneysTransportMode2.forceGone()
      binding.imageButtonJourneysTransportMode3.forceGone()
      binding.imageButtonJourneysTransportMode4.forceGone()
      binding.imageButtonJourneysTransportMode5.forceGone()
      binding.recyclerViewJourneysMoreQuickSettings.forceGone()
      binding.imageViewJourneysWheelchair.forceGone()
      binding.imageViewJourneysLuggage.forceGone()
      binding.imageViewJourneysWalkingSlow.forceGone()
      binding.imageViewJourneysWalkingNormal.forceGone()
      binding.imageViewJourneysWalkingFast.forceGone()
      binding.imageButtonJourneysMoreQuickSettings.forceGone()
    }
  }

  /**
   * On delete, the favorite is removed from the view model and from the shown list by the same
   * travelId. The list adapter must be a JourneysAdapter or the cast throws. On select, the saved
   * origin and destination replace both ends of the request before the search.
   */
  internal fun confirmDeleteFavoriteJourney(data: FavoriteJourneyModel) = showFavoriteModal(
    FavoriteModalBottomSheetDialogFragment.ModalMode.DELETE,
    onDelete = {
      tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, JourneysObject.DELETE_BOOKMARK, ScreenObjectType.ITEM)
      viewModel.deleteFavoriteJourney(data.travelId)
      (binding.recyclerViewJourneysResult.adapter as JourneysAdapter).removeFavoriteJourney(data.travelId)
    },
    onSelect = {
      tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, AutoCompletionObject.DELETE_BOOKMARK, ScreenObjectType.ITEM)
      viewModel.journeysRequest.apply {
        // Ids and labels are set as pairs, so each field shows the place that is searched.
        originId = data.fromId
        originLabel = data.from
        destinationId = data.toId
        destinationLabel = data.to
      }
      refreshSearchFields()
      searchJourneys()
    })

  /**
   * The bookmark tap is tracked on its own, then handled like any other suggestion selection.
   */
  internal fun onAutoCompletionBookmark(autoCompletion: AutoCompletionItemModel) {
    tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, AutoCompletionObject.BOOKMARK, ScreenObjectType.ITEM)
    onAutoCompletionSelected(autoCompletion)
  }

  /**
   * The place is removed from the view model and from the shown list by the same id, so the list
   * does not have to be reloaded.
   */
  internal fun confirmDeleteFavoritePlace(data: AutoCompletionItemModel) = showFavoriteModal(
    FavoriteModalBottomSheetDialogFragment.ModalMode.DELETE,
    onDelete = {
      tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, AutoCompletionObject.DELETE_BOOKMARK, ScreenObjectType.BUTTON)
      viewModel.deleteFavoritePlace(data.id)
      (binding.recyclerViewJourneysResult.adapter as JourneysAdapter).removeFavoritePlace(data.id)
    }
  )

  // endregion

}
