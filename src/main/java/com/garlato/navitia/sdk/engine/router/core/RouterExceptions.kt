package com.garlato.navitia.sdk.engine.router.core

/*** Thrown when an app router is registered a second time. */
class AlreadyInitializedException(router: String) :
    IllegalStateException("$router is already initialized")

/*** Thrown when a caller's key is not allowed to make this call. */
class IllegalRouteCallException(call: String) :
    IllegalAccessException("Illegal call to $call")

/*** Thrown when the target module was registered but is no longer alive. */
class MissingModuleException(module: String, call: String) :
    IllegalStateException("$module module is missing for $call")

/*** Thrown when the target router was never registered. */
class NotInitializedException(router: String, callers: List<String>) :
    IllegalStateException(
        if (callers.isEmpty()) "$router is not initialized"
        else "$router must be initialized before use by ${callers.joinToString()}"
    )
