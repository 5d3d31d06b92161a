/*
 * Wraps a subclass's data-bound layout in a shared container that can show a bottom menu:
 * onCreateView inflates the container, inflates config.layoutRes into its frame, passes the
 * binding to updateBindingAttrs, then returns the container root.
 */
package com.briledor.android.library.components.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.briledor.android.library.databinding.CommonFragmentMenuEndBinding

abstract class BriledorFragmentDataBinding<BINDING : ViewDataBinding> : BriledorFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // menu en bas ?
        var endMenuBinding = CommonFragmentMenuEndBinding.inflate(inflater, container, false)
        // Both null and false hide the menu, since only == true shows it.
        endMenuBinding.fragMenuBriledorMenuView.visibility = if (this.config.menu == true) View.VISIBLE else View.GONE

        // binding du layout
        var binding: BINDING = DataBindingUtil.inflate<BINDING>(inflater, this.config.layoutRes, endMenuBinding.fragMenuContainerFrameLayout, true)
        // This runs before the view is returned, when the layout is already attached to the
        // container frame, so subclasses set their binding variables here.
        updateBindingAttrs(binding)
        return endMenuBinding.root
    }

    abstract fun updateBindingAttrs(binding: BINDING)

}
