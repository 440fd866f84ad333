package com.garlato.navitia.sdk.ui.journey.core

import android.content.Context

/**
 * Entry point of the journey module: the host calls [init] once, then opens the screens.
 */
class JourneyUI private constructor() {

    lateinit var context: Context
        private set
    lateinit var token: String
        private set
    lateinit var config: JourneyConfiguration
        private set

    var injectableViewDelegate: JourneyInjectableViewDelegate? = null
        private set
    var roadmapDelegate: JourneyRoadmapDelegate? = null
        private set
    var navigationListener: JourneyNavigationListener? = null
    var tracker: JourneyTracker? = null
    var onDrawerMenuIconClick: (() -> Unit)? = null
    private var uiListener = UiListener {}

    /*** Told when a journey screen shows its own back button in place of the host's. */
    fun interface UiListener {
        fun shouldHideBackButton(hide: Boolean)
    }

    fun setUiListener(listener: UiListener) {
        uiListener = listener
    }

    fun getUiListener(): UiListener = uiListener

    fun init(context: Context, token: String, configuration: JourneyConfiguration) {
        this.context = context.applicationContext ?: context
        this.token = token
        this.config = configuration
    }

    fun setInjectableViewDelegate(delegate: JourneyInjectableViewDelegate?) {
        injectableViewDelegate = delegate
    }

    fun setRoadmapDelegate(delegate: JourneyRoadmapDelegate?) {
        roadmapDelegate = delegate
    }

    companion object {
        @JvmField
        val instance = JourneyUI()

        @JvmStatic
        fun getInstance(): JourneyUI = instance
    }
}
