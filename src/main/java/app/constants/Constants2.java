/*
 * Holds one shared ConstantHolder, built with the argument 3, as DEFAULT.
 */
package app.constants;

import common.ConstantHolder;

public abstract class Constants2 {
    public static final ConstantHolder DEFAULT = new ConstantHolder(3);
}
