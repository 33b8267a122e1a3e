/*
 * Base fragment that builds the ViewBinding named by its subclass's type argument through
 * reflection. It calls that class's static inflate(LayoutInflater, ViewGroup, Boolean) and returns
 * the binding root as the fragment view. The binding is cleared in onDestroyView. Reading binding
 * before onCreateView or after onDestroyView throws a NullPointerException.
 */
package com.evnotra.ivfassist.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType

abstract class BaseViewBindingFragment<VB : ViewBinding> : OriginFragment() {
    private var _binding: ViewBinding? = null

    private fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        try {
            val type = javaClass.genericSuperclass
            if (type is ParameterizedType) {
                // This only works for a class that directly extends this one with a concrete
                // binding class. Any other case ends in a ClassCastException or the
                // IllegalArgumentException below.
                val clazz = type.actualTypeArguments[0] as Class<*>
                val method =
                    clazz.getMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.java
                    )
                // attachToRoot is false because the fragment framework adds the returned view to
                // the container itself.
                return method.invoke(null, inflater, container,false) as ViewBinding
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Unwraps reflection's wrapper so the error thrown inside inflate surfaces directly.
            throw (e as? InvocationTargetException)?.targetException ?: e
        }
        throw IllegalArgumentException("没有设置ViewBinding泛型类型")
    }

    @Suppress("UNCHECKED_CAST")
    protected val binding: VB
        get() = _binding!! as VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = inflateBinding(inflater, container)
        return _binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
