/*
 * Delegate that stores any value, lets a subclass veto each assignment through canChange and tells
 * afterChange about every accepted one.
 */
package app.observable

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class ObservableProperty(private var value: Any?) : ReadWriteProperty<Any?, Any?> {
    protected open fun canChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) = true
    protected abstract fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?)
    override fun getValue(thisRef: Any?, property: KProperty<*>) = value
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        val oldValue = this.value
        // A vetoed assignment keeps the old value and skips afterChange.
        if (!canChange(property, oldValue, value)) {
            return
        }
        this.value = value
        // This runs after the store, so reading the property inside afterChange returns the new
        // value.
        afterChange(property, oldValue, value)
    }
    override fun toString() = "ObservableProperty(value=$value)"
}
