package com.garlato.navitia.sdk.engine.router;

/**
 * Resource ids of this library module.
 */
public final class RouterResources {
    public static final class string {
        /**
         * Holds the same value as ToolboxResources.string.app_name; keep the two equal.
         */
        public static final int app_name = 0x7f1302a3;
    }
}
