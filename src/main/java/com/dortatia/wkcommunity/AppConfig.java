/*
 * Holds one constant flag, ENABLED, which parseBoolean turns into true.
 */
package com.dortatia.wkcommunity;

public final class AppConfig {
    public static final boolean ENABLED = Boolean.parseBoolean("true");
}
