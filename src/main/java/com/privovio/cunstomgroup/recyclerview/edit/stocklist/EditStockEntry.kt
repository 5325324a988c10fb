/*
 * One stock row in the edit list, holding its key and display name.
 */
package com.privovio.cunstomgroup.recyclerview.edit.stocklist

data class EditStockEntry(val key: String, val name: String) {
}
