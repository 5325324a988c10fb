/*
 * Feeds a ViewPager2 from a fixed list of pages, returning the fragment each page already holds
 * rather than creating new ones. The extension below reads an already created fragment back out of
 * the adapter.
 */
package com.privovio.community.page.main

import androidx.collection.LongSparseArray
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import java.lang.reflect.Field
import kotlin.reflect.full.superclasses

class CommunityFragmentPagerAdapter(
    fragment: Fragment,
    private val pageList: List<Page>
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = pageList.size

    /**
     * Returns the same instance each time for a position, so a page's fragment is shared by every
     * call.
     */
    override fun createFragment(position: Int): Fragment = pageList[position].fragment
}

/**
 * Reads the already created fragment at [position] from the adapter's private fragment cache via reflection.
 */
@Suppress("UNCHECKED_CAST")
@Throws(NoSuchFieldException::class, IllegalAccessException::class)
fun FragmentStateAdapter.getItem(position: Int): Fragment? {
    // superclasses lists only direct supertypes, so an adapter that extends FragmentStateAdapter
    // through another class finds nothing and the function returns null.
    val findClass =
        this::class.superclasses.firstOrNull { it == FragmentStateAdapter::class }
    val clazz = findClass?.java
    val field: Field? = clazz?.getDeclaredField("mFragments")
    field?.let {
        it.isAccessible = true
        val list: LongSparseArray<Fragment> = it.get(this) as LongSparseArray<Fragment>
        // The cache is keyed by item id; with the default getItemId the id equals the position, so
        // position 2 looks up key 2.
        return list.get(getItemId(position))
    } ?: kotlin.run {
        return null
    }
}
