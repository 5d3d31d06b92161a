/*
 * Compares two ItemModel lists position by position with the models' own isItemSame and
 * isContentSame checks. Lists of different sizes never match, two empty lists always do, and each
 * check stops at the first mismatching pair.
 */
package com.briledor.android.library.utils.extensions

import com.briledor.android.library.components.recycler_view.ItemModel

infix fun List<ItemModel>.areItemsSame(otherList: List<ItemModel>): Boolean {
    if (size != otherList.size) {
        return false
    }
    forEachIndexed { index, model ->
        if (!model.isItemSame(otherList[index])) {
            return false
        }
    }
    return true
}

infix fun List<ItemModel>.areContentsSame(otherList: List<ItemModel>): Boolean {
    if (size != otherList.size) {
        return false
    }
    forEachIndexed { index, model ->
        if (!model.isContentSame(otherList[index])) {
            return false
        }
    }
    return true
}

infix fun List<ItemModel>.areItemsAndContentsSame(otherList: List<ItemModel>): Boolean {
    if (size != otherList.size) {
        return false
    }
    forEachIndexed { index, model ->
        val otherModel = otherList[index]
        // Both checks must pass for every pair; one failing ends the comparison with false.
        if (!(model.isItemSame(otherModel) && model.isContentSame(otherModel))) {
            return false
        }
    }
    return true
}
