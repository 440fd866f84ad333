package com.garlato.navitia.sdk.engine.toolbox.io

/*** A failed call; reason carries the cause (an error, a message). */
open class Failure(val reason: Any? = null)

/*** No network connectivity. */
class NetworkFailure(reason: Any? = "No network connectivity") : Failure(reason)
