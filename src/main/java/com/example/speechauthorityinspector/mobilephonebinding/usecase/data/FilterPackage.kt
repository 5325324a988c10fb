/*
 * Pairs a filtered list with the original list it came from.
 */
package com.example.speechauthorityinspector.mobilephonebinding.usecase.data

data class FilterPackage<T>(
    val filteredList: List<T>,
    val originalList: List<T>,
)
