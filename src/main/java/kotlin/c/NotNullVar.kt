/*
 * Delegates a non-null property through a nullable field. Reading before the first set throws
 * IllegalStateException naming the property, and after any set, reads succeed.
 */
package kotlin.c

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

private class NotNullVar<T : Any>() : ReadWriteProperty<Any?, T> {
    private var value: T? = null

    public override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return value ?: throw IllegalStateException("Property ${property.name} should be initialized before get.")
    }

    public override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
    }
}
