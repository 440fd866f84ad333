package com.garlato.navitia.sdk.engine.toolbox.io

/*** What the user did. */
enum class EventType {
    SCROLL,
    SHOW,
    TAP
}

/*** An element of a screen that events are reported on. */
interface ScreenObject

/*** Kind of the element an event is reported on. */
enum class ScreenObjectType {
    BUTTON,
    FIELD,
    ITEM,
    LIST,
    LIST_ITEM,
    SWITCH,
    TAB
}
