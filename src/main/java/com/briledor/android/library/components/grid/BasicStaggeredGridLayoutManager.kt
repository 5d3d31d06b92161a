package com.briledor.android.library.components.grid

import android.content.Context
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.briledor.android.library.utils.DeviceUtils
import com.briledor.android.library.utils.extensions.isPortrait

/**
 * Span count is read once at construction; after an orientation change it stays the same until a
 * new manager is built.
 */
class BasicStaggeredGridLayoutManager(context: Context) : StaggeredGridLayoutManager(
	// 1 colonne pour un téléphone
	// 2 colonnes pour une tablette en paysage
	if (DeviceUtils.isPhone(context)) {
		1
	} else {
		// Only landscape tablets get two columns.
		if (!context.resources.configuration.isPortrait) {
			// tablette en paysage
			2
		} else {
			// tablette en portrait
			1
		}
	},
	StaggeredGridLayoutManager.VERTICAL)
