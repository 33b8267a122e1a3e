package com.evnotra.ivfassist.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType

abstract class BaseViewBindingActivity<VB : ViewBinding> : OriginActivity() {
    protected lateinit var binding: VB

    private fun inflateBinding(): ViewBinding {
        try {
            // VB is read from the direct superclass's type argument. A subclass that does not
            // extend this class with a type argument reaches the exception below; one that passes
            // a type variable fails the cast, and its ClassCastException is thrown.
            val type = javaClass.genericSuperclass
            if (type is ParameterizedType) {
                val clazz = type.actualTypeArguments[0] as Class<*>
                val method = clazz.getMethod("inflate", LayoutInflater::class.java)
                return method.invoke(null, layoutInflater) as ViewBinding
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw (e as? InvocationTargetException)?.targetException ?: e
        }
        throw IllegalArgumentException("没有设置ViewBinding泛型类型")
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding exists only after super.onCreate returns, so subclasses can use it only
        // after their own super call.
        binding = inflateBinding() as VB
        setContentView(binding.root)
    }
}
