package com.dortatia.routermodule;

/**
 * The current community. A Java interface, so Kotlin callers can read it as {@code area} or {@code getArea()}.
 */
public interface AreaProvider {
    AreaBean getArea();
}
