/*
 * Base for full-screen, frameless dialogs whose content is a view binding picked by the subclass's
 * type argument. onCreate sets the style, onCreateView inflates the binding by reflection and
 * onDestroyView clears it, so binding may only be read between those two calls; outside them the
 * !! throws. show is replaced by an add transaction committed with state loss allowed.
 */
package com.evnotra.ivfassist.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.evnotra.ivfassist.R
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

open class FullScreenDialogFragment2<VB : ViewBinding> : DialogFragment() {

    private var _binding: VB? = null
    protected val binding : VB
        get() = _binding!!

    // inflates the binding class given as the subclass's type argument
    @Suppress("UNCHECKED_CAST")
    private fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB {
        try {
            val type: Type = javaClass.genericSuperclass
            if (type is ParameterizedType) {
                // Only the direct superclass is read, so a subclass passing a concrete binding
                // works, while one more generic layer in between yields a type variable and the
                // cast throws.
                val cls = type.actualTypeArguments[0] as Class<*>
                val method = cls.getMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java
                )
                return method.invoke(null, inflater, container, false) as VB
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Unwraps reflection's wrapper so the exception thrown inside inflate surfaces
            // unchanged.
            throw (e as? InvocationTargetException)?.targetException ?: e
        }
        throw IllegalArgumentException("没有设置ViewBinding泛型类型")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.AppTheme_FullScreenDialogFragment)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = inflateBinding(inflater, container)
        return _binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the view hierarchy is not held while the fragment outlives its view.
        _binding = null
    }

    override fun show(manager: FragmentManager, tag: String?) {
        val transaction = manager.beginTransaction()
        transaction.add(this, tag)
        // Allowing state loss lets show run after the host has saved its state instead of
        // throwing, but then the add may not be restored.
        transaction.commitAllowingStateLoss()
    }
}
