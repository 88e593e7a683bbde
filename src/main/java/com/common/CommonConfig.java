package com.common;

/**
 * Switches of the common module.
 */
public class CommonConfig {

    /** Debug switch: LogUtils writes only while it is on. */
    public static boolean debug = true;
}
