/*
 * Parcelable settings for the stock-tag choose page, exposing its search view style.
 */
package com.privovio.stockauthorityforum.model.interfacemodel

import android.os.Parcelable
import com.privovio.cunstomgroup.stylesetting.search.SearchViewStyle

interface StockTagChoosePageSetting :Parcelable{
    val searchViewStyle : SearchViewStyle

}
