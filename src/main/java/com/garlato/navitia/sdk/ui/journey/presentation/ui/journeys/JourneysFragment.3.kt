package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import android.content.res.ColorStateList
import android.view.View
import androidx.ui.unit.dp
import com.garlato.navitia.sdk.engine.design.extension.marginEnd
import com.garlato.navitia.sdk.engine.design.extension.parentId
import com.garlato.navitia.sdk.engine.design.util.FontStyle
import com.garlato.navitia.sdk.engine.design.util.FontType
import com.garlato.navitia.sdk.engine.router.Router
import com.garlato.navitia.sdk.engine.toolbox.io.EventType
import com.garlato.navitia.sdk.engine.toolbox.io.ScreenObjectType
import com.garlato.navitia.sdk.engine.toolbox.util.MutablePair
import com.garlato.navitia.sdk.ui.journey.core.JourneyScreen
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest
import com.garlato.navitia.sdk.ui.journey.core.base.JourneyBaseFragment
import com.garlato.navitia.sdk.ui.journey.core.util.JourneysRequestParams
import com.garlato.navitia.sdk.ui.journey.core.util.extension.timezoned
import com.garlato.navitia.sdk.ui.journey.presentation.model.AutoCompletionItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.FavoriteJourneyModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.FavoriteType
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter.JourneysAdapter

class JourneysFragment : JourneyBaseFragment() {
    private lateinit var textColors: ColorStateList

    /**
     * Only the second value is read here, by the includeMyPosition checks when a field is cleared.
     */
    private lateinit var originState: MutablePair<FieldState, FieldState>
    private lateinit var destinationState: MutablePair<FieldState, FieldState>

    // Id and label a field held before it was cleared
    private lateinit var originId2: String
    private lateinit var originLabel2: String
    private lateinit var destinationId2: String
    private lateinit var destinationLabel2: String

    private var activeEndpoint: JourneyEndpoint? = null

    enum class FieldState {
        CLEARED, EMPTY, FILLED, MY_POSITION
    }

    enum class JourneyEndpoint {
        DEPARTURE, ARRIVAL
    }

    private fun setupFields() {
        binding.imageViewJourneysOrigin.apply {
            setImageDrawable(config.departureIcon(context))
        }

        binding.textViewJourneysOrigin.apply {
            typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD)
            setTextColor(textColors)
            if (!config.features.searchOnly) {
                // Leaves room for the inverter button when it is shown
                marginEnd(
                    if (binding.imageButtonJourneysResultInverter.visibility == View.VISIBLE) {
                        68.dp
                    } else {
                        16.dp
                    }
                )

                setOnClickListener {
                    tracker?.onJourney(JourneyScreen.AUTO_COMPLETION, EventType.TAP, JourneyScreen.AutoCompletionObject.DEPARTURE, ScreenObjectType.FIELD)

                    binding.clearableEditTextJourneysOrigin.apply {
                        // Both fields are rebound from the request before auto-completion opens,
                        // so each shows the stored endpoint and not leftover typed text.
                        bindEndpoint(this, viewModel.journeysRequest.originId, viewModel.journeysRequest.originLabel, false)
                        requireFieldFocus(true)
                    }

                    bindEndpoint(
                        binding.clearableEditTextJourneysDestination,
                        viewModel.journeysRequest.destinationId,
                        viewModel.journeysRequest.destinationLabel,
                        false
                    )

                    showAutoCompletion()
                }
            } else {
                marginEnd(16.dp)
            }
        }

        binding.clearableEditTextJourneysOrigin.apply {
            setClearButtonColor(colors.primary.value)
            setFont(config.font(context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD))

            setOnClearText {
                setFieldState(originState, FieldState.CLEARED)

                // These copies must be taken before the request is blanked below; swapping the
                // steps would save empty strings.
                originId2 = viewModel.journeysRequest.originId
                originLabel2 = viewModel.journeysRequest.originLabel

                // A cleared endpoint is held as empty strings in the request, not as null.
                viewModel.journeysRequest.originId = ""
                viewModel.journeysRequest.originLabel = ""

                bindEndpoint(this, viewModel.journeysRequest.originId, viewModel.journeysRequest.originLabel, true)

                // My position is offered only while neither field already holds it, so the same
                // position cannot be picked for both ends.
                viewModel.fetchAutoCompletion(
                    includeMyPosition = originState.second != FieldState.MY_POSITION && destinationState.second != FieldState.MY_POSITION
                )
            }

            setOnFocusChangeListener {
                if (it) {
                    // Set only when the field gains focus; losing focus keeps the last endpoint.
                    activeEndpoint = JourneyEndpoint.DEPARTURE

                    bindEndpoint(this, viewModel.journeysRequest.originId, viewModel.journeysRequest.originLabel, true)
                }
            }
        }

        binding.imageViewJourneysDestination.apply {
            setImageDrawable(config.arrivalIcon(context))
        }

        binding.textViewJourneysDestination.apply {
            typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD)
            setTextColor(textColors)
            if (!config.features.searchOnly) {
                // Leaves room for the inverter button when it is shown
                marginEnd(
                    if (binding.imageButtonJourneysResultInverter.visibility == View.VISIBLE) {
                        68.dp
                    } else {
                        16.dp
                    }
                )

                setOnClickListener {
                    tracker?.onJourney(JourneyScreen.AUTO_COMPLETION, EventType.TAP, JourneyScreen.AutoCompletionObject.ARRIVAL, ScreenObjectType.FIELD)

                    // Both fields are rebound from the request before auto-completion opens, so
                    // each shows the stored endpoint and not leftover typed text.
                    bindEndpoint(
                        binding.clearableEditTextJourneysOrigin,
                        viewModel.journeysRequest.originId,
                        viewModel.journeysRequest.originLabel,
                        true
                    )

                    binding.clearableEditTextJourneysDestination.apply {
                        bindEndpoint(this, viewModel.journeysRequest.destinationId, viewModel.journeysRequest.destinationLabel, false)
                        requireFieldFocus(true)
                    }

                    showAutoCompletion()
                }
            } else {
                marginEnd(16.dp)
            }
        }

        binding.clearableEditTextJourneysDestination.apply {
            setClearButtonColor(colors.primary.value)
            setFont(config.font(context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD))

            setOnClearText {
                setFieldState(destinationState, FieldState.CLEARED)

                // These copies must be taken before the request is blanked below; swapping the
                // steps would save empty strings.
                destinationId2 = viewModel.journeysRequest.destinationId
                destinationLabel2 = viewModel.journeysRequest.destinationLabel

                viewModel.journeysRequest.destinationId = ""
                viewModel.journeysRequest.destinationLabel = ""

                bindEndpoint(this, viewModel.journeysRequest.destinationId, viewModel.journeysRequest.destinationLabel, false)

                // Same rule as for the origin: my position is left out once either field is in
                // that state.
                viewModel.fetchAutoCompletion(
                    includeMyPosition = originState.second != FieldState.MY_POSITION && destinationState.second != FieldState.MY_POSITION
                )
            }
            setOnFocusChangeListener {
                if (it) {
                    // Set only when the field gains focus; losing focus keeps the last endpoint.
                    activeEndpoint = JourneyEndpoint.ARRIVAL

                    bindEndpoint(this, viewModel.journeysRequest.destinationId, viewModel.journeysRequest.destinationLabel, false)
                }
            }
        }
    }


    private fun onAutoCompletionItemClick(autoCompletionItemModel: AutoCompletionItemModel) {
        tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, JourneyScreen.AutoCompletionObject.BOOKMARK, ScreenObjectType.ITEM)

        // A favourite other than OTHER with a blank id has no place to select, so tapping it opens
        // the favourites screen instead of filling a field.
        if (autoCompletionItemModel.favoriteType != FavoriteType.OTHER && autoCompletionItemModel.id.isBlank()) {
            if (JourneyUI.getInstance().openBookmarkViaHost) {
                Router.getInstance().ui.app.openFavoritesViaHost("f4FZD56dYETRvJ7UlQS7ZNZa89GtoRz1", 2)
            } else {
                Router.getInstance().ui.bookmark.openFavorites(
                    "f4FZD56dYETRvJ7UlQS7ZNZa89GtoRz1", parentFragmentManager, requireView().parentId(),
                    2, {
                    })
            }
        } else {
            onAutoCompletionSelected(autoCompletionItemModel)
        }
    }

    private fun onDeleteBookmark(autoCompletionItemModel: AutoCompletionItemModel) {

        // Nothing is deleted until the user confirms in the modal.
        showFavoriteModal(FavoriteModalBottomSheetDialogFragment.ModalMode.DELETE, onConfirm = {
            tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, JourneyScreen.AutoCompletionObject.DELETE_BOOKMARK, ScreenObjectType.BUTTON)

            viewModel.deleteFavoriteAddress(autoCompletionItemModel.id)
            val adapter = binding.recyclerViewJourneysResult.adapter as JourneysAdapter
            adapter.removeFavoriteAddress(autoCompletionItemModel.id)
        })
    }

    private fun onFavoriteJourneySelected(journey: FavoriteJourneyModel, dialogDismiss: () -> Unit) {
        tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, JourneyScreen.JourneysObject.BOOKMARK, ScreenObjectType.ITEM)

        // Only the endpoints come from the favourite; every other field keeps its default.
        val journeysRequest = JourneysRequest(
            destinationId = journey.toId,
            destinationLabel = journey.to,
            originId = journey.fromId,
            originLabel = journey.from
        )
        journeysRequest.dateTime?.timezoned()

        // The callback flag decides the outcome: true opens the roadmap for this travelId, false
        // clears the row's loading state and shows the no-journey modal.
        viewModel.fetchJourneysForFavorite(journeysRequest, JourneysRequestParams(), journey.travelId, journey.isBikeSpecific) {
            if (it) {
                navigateToRoadmapFromFavorite(journey.travelId)
            } else {
                // The row's loading state is cleared before the modal shows, so it does not stay
                // visible behind the dialog.
                val adapter = binding.recyclerViewJourneysResult.adapter as JourneysAdapter
                adapter.hideFavoriteJourneyLoading(journey.travelId)
                // Dismissing calls dialogDismiss, and the secondary action removes this favourite
                // by travelId from both the adapter and the view model.
                showFavoriteModal(
                    FavoriteModalBottomSheetDialogFragment.ModalMode.NO_JOURNEY_FOUND,
                    onDismiss = { dialogDismiss() },
                    onSecondaryAction = {
                        val adapter = binding.recyclerViewJourneysResult.adapter as JourneysAdapter
                        adapter.removeFavoriteAddress(journey.travelId)
                        viewModel.deleteFavoriteAddress(journey.travelId)
                    })
            }
        }
    }
}
