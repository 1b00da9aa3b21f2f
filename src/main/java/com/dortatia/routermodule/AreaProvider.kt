package com.dortatia.routermodule

interface AreaProvider {
    /**
     * Null while no community has been chosen.
     */
    fun getArea():AreaBean?
}
