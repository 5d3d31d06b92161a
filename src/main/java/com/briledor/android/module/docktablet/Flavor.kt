/*
 * Maps a build flavor name to an enum entry, ignoring case, and falls back to BRILEDOR.
 */
package com.briledor.android.module.docktablet

enum class Flavor {
	BRILEDOR,
	ORANGE;

	companion object {
		fun fromBuildConfig(flavorName:String): Flavor = entries.firstOrNull { it.name.equals(flavorName, ignoreCase = true) } ?: BRILEDOR
	}
}
