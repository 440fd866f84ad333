package com.garlato.navitia.sdk.engine.toolbox.extension

import android.content.res.Resources
import androidx.core.os.ConfigurationCompat

/*** True when the first configured locale is French. */
val Resources.isFrench: Boolean
    get() = ConfigurationCompat.getLocales(configuration)[0]?.language == "fr"
