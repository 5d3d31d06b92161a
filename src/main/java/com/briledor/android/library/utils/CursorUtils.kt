/*
 * Builds SQL-style selection strings with one "column=?" placeholder per name, joined by AND, and
 * builds the matching argument array from a map. buildSelection and buildSelectionArgs walk the
 * same map's keys in the same order, so placeholders and arguments line up when both get the same
 * map.
 */
package com.briledor.android.library.utils

class CursorUtils {
    companion object{

        /**
         * Builds a selection of the form "a=? AND b=?" from the given column names.
         */
        fun createSelection(vararg selections: String): String {
            val builder = StringBuilder()

            var i = 0
            for (selection in selections) {
                builder.append("$selection=?")
                // The separator is added after every name except the last, so ("x","y","z") gives
                // "x=? AND y=? AND z=?", and empty input gives an empty string.
                if (i < (selections.size - 1)) {
                    builder.append(" AND ")
                }
                i++
            }

            return builder.toString()
        }

        /**
         * Gives the same output as createSelection but takes an array instead of varargs.
         */
        fun createSelection2(selections: Array<String>): String {
            val builder = StringBuilder()

            var i = 0
            for (selection in selections) {
                builder.append("$selection=?")
                if (i < (selections.size - 1)) {
                    builder.append(" AND ")
                }
                i++
            }

            return builder.toString()
        }

        fun buildSelection(selectionAndArgs: Map<String, Any>): String {
            var index = 0

            val array = arrayOfNulls<String>(selectionAndArgs.size)

            for (key in selectionAndArgs.keys) {
                array[index] = key
                index++
            }

            return createSelection2(array as Array<String>)
        }

        fun buildSelectionArgs(selectionAndArgs: Map<String, Any>): Array<String?> {
            var index = 0

            val selectionArgs = arrayOfNulls<String>(selectionAndArgs.size)

            for (key in selectionAndArgs.keys) {
                val obj = selectionAndArgs[key] as Any

                // Each value is passed as its toString() text, so 5 becomes "5".
                val selectionArg = obj.toString()

                selectionArgs[index] = selectionArg
                index++
            }

            return selectionArgs
        }


    }
}
