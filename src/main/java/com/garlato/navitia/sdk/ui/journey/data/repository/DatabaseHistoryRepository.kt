package com.garlato.navitia.sdk.ui.journey.data.repository

import javax.inject.Inject

class DatabaseHistoryRepository @Inject constructor()
