package com.dortatia.routermodule

interface AreaProvider {
    /**
     * The return type is non-null, so an implementation must always return an area.
     */
    fun getArea():AreaBean
}
