package com.garlato.navitia.sdk.engine.toolbox;

/**
 * Resource ids of this library module.
 */
public final class ToolboxResources {
    public static final class string {
        /**
         * Holds the same value as RouterResources.string.app_name; keep the two equal.
         */
        public static final int app_name = 0x7f1302a3;
    }
}
