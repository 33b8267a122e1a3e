/*
 * Base for dialogs that place a subclass's view binding inside a shared layout with a close
 * button. onCreate applies the style; onCreateView lets DialogFragment inflate the layout passed
 * to its constructor, then inflates the subclass binding by reflection into the flRoot FrameLayout
 * and attaches it. onViewCreated wires ivClose to run the close listener and then dismiss.
 * Subclasses must extend it directly with a concrete ViewBinding type argument.
 */
package com.evnotra.ivfassist.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.evnotra.ivfassist.R
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

// the layout holds the close button and the container for the content binding
abstract class BaseBottomCloseDialogFragment<VB : ViewBinding> : DialogFragment(R.layout.base_bottom_close_dialog) {

    protected lateinit var binding: VB
    private var closeListener: (() -> Unit)? = null
    fun setCloseListener(closeListener: (() -> Unit)?) {
        this.closeListener = closeListener
    }

    // inflates the binding class given as the subclass's type argument
    @Suppress("UNCHECKED_CAST")
    private fun inflateBinding(parent: ViewGroup): VB {
        try {
            // genericSuperclass is only the direct superclass. An intermediate generic class
            // yields a type variable, so the cast fails and its ClassCastException is thrown.
            val type: Type = javaClass.genericSuperclass
            if (type is ParameterizedType) {
                // The type argument must be a class with a static inflate(LayoutInflater,
                // ViewGroup, Boolean), as generated binding classes have; otherwise getMethod
                // throws NoSuchMethodException.
                val cls = type.actualTypeArguments[0] as Class<*>
                val method = cls.getMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java
                )
                // false leaves attaching to the caller, which adds the root to flRoot itself.
                return method.invoke(null, layoutInflater, parent, false) as VB
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Unwraps reflection's InvocationTargetException so the exception thrown inside
            // inflate surfaces unchanged.
            throw (e as? InvocationTargetException)?.targetException ?: e
        }
        // Reached only when the direct superclass is not parameterized.
        throw IllegalArgumentException("没有设置ViewBinding泛型类型")
    }

    open fun applyStyle() {
        setStyle(STYLE_NORMAL, R.style.Theme_IVFAssist_DialogDayRecord)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStyle()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The !! relies on the constructor's layout id, which makes super inflate and return that
        // layout.
        val root = super.onCreateView(inflater, container, savedInstanceState)!!
        val rootBinding = root.findViewById<FrameLayout>(R.id.flRoot)!!
        binding = inflateBinding(rootBinding)
        rootBinding.addView(binding.root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.ivClose)!!.setOnClickListener {
            // Runs only for the close button, not when the dialog closes any other way.
            closeListener?.invoke()
            dismiss()
        }
    }

}
