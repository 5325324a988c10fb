/*
 * Stores each community setting in one injected SharedPreferences, with one key per property.
 * Getters read back a fixed default when the key is absent, and setters write through the core-ktx
 * edit block, which applies the change asynchronously. Lists are kept as string sets, and the user
 * rank is kept as its enum name.
 */
package com.privovio.community.utils

import android.content.SharedPreferences
import androidx.core.content.edit
import com.privovio.community.variable.forum.post.head.Author
import java.util.Calendar
import java.util.Locale

class CommunitySharedPreferencesImpl(
    val sharedPreferences: SharedPreferences
): CommunitySharedPreferences() {
    /**
     * These key strings name data already saved on the device, so renaming one makes its property
     * read back its default.
     */
    private val appIdKey = "community_appId_key_product"

    private val guidKey = "community_guid_key_product"

    private val stockTagsExpiredTimeKey = "community_stockTagsExpiredTime_key_product"

    private val authorIdKey = "community_author_id_key_product"

    private val profileUrlKey = "community_profileUrl_key_product"

    private val displayNameKey = "community_displayName_key_product"

    private val userRankKey = "community_user_rank_key_product"

    private val communityChannelIdKey = "community_channel_id_key_product"

    private val providerAuthorityKey = "community_provider_authority_product"

    private val courseKey = "community_course_product"

    private val stickerExpiredTimeKey = "community_stickerExpiredTimeKey_product"

    private val notesTagsKey = "community_notes_tags_key_product"

    private val coAuthorIdsKey = "community_co_author_ids_key_product"

    private val isProUserKey = "community_is_pro_user_product"

    private val utmTermKey = "community_utm_term_product"

    override var stickerExpiredTime: Long
        get() {
            // Reads 0 until an expiry has been stored.
            return sharedPreferences.getLong(stickerExpiredTimeKey, 0)
        }
        set(value) {
            // This edit applies rather than commits, so later reads see the value at once while
            // the disk write happens in the background.
            sharedPreferences.edit {
                putLong(stickerExpiredTimeKey, value)
            }
        }

    override var course: String
        get() {
            // orEmpty keeps the non-null String contract even if the stored value is null.
            return sharedPreferences.getString(courseKey, "").orEmpty()
        }
        set(value) {
            sharedPreferences.edit {
                putString(courseKey, value)
            }
        }

    override var providerAuthority: String
        get() {
            return sharedPreferences.getString(providerAuthorityKey, "").orEmpty()
        }
        set(value) {
            sharedPreferences.edit {
                putString(providerAuthorityKey, value)
            }
        }

    override var communityChannelId: Long
        get() = sharedPreferences.getLong(communityChannelIdKey, 0)
        set(value) {
            sharedPreferences.edit {
                putLong(communityChannelIdKey, value)
            }
        }

    override var userRank: Author.UserRanking
        get() {
            val name = sharedPreferences.getString(userRankKey, Author.UserRanking.Normal.name)
            // valueOf throws IllegalArgumentException when the stored name matches no UserRanking
            // constant; an absent key falls back to Normal.
            return Author.UserRanking.valueOf(name ?: Author.UserRanking.Normal.name)
        }
        set(value) {
            sharedPreferences.edit {
                putString(userRankKey, value.name)
            }
        }

    override var displayName: String
        get() = sharedPreferences.getString(displayNameKey, "").orEmpty()
        set(value) {
            sharedPreferences.edit {
                putString(displayNameKey, value)
            }
        }

    override var profileUrl: String?
        get() = sharedPreferences.getString(profileUrlKey, null)
        set(value) {
            // Writing null removes the key, so the getter returns null afterwards.
            sharedPreferences.edit {
                putString(profileUrlKey, value)
            }
        }

    override var authorId: Long
        get() = sharedPreferences.getLong(authorIdKey, 0)
        set(value) {
            sharedPreferences.edit {
                putLong(authorIdKey, value)
            }
        }

    /**
     * With no stored value the getter returns the current time, so an unset expiry reads as
     * expiring now.
     */
    override var stockTagsExpiredTime: Long
        get() = sharedPreferences.getLong(
            stockTagsExpiredTimeKey,
            Calendar.getInstance(Locale.TAIWAN).timeInMillis,
        )
        set(value) {
            sharedPreferences.edit {
                putLong(stockTagsExpiredTimeKey, value)
            }
        }

    override var guid: String
        get() = sharedPreferences.getString(guidKey, "").orEmpty()
        set(value) {
            sharedPreferences.edit {
                putString(guidKey, value)
            }
        }

    override var appId: Int
        get() = sharedPreferences.getInt(appIdKey, 0)
        set(value) {
            sharedPreferences.edit {
                putInt(appIdKey, value)
            }
        }

    /**
     * 保存用戶選取的最新標籤歷史資料
     */
    override var notesTags: List<String>
        get() = sharedPreferences
            .getStringSet(notesTagsKey, emptySet())?.toList().orEmpty()
        set(value) {
            // Converting to a set drops duplicate tags, and because the getter rebuilds the list
            // from the stored set, the saved order is not guaranteed to come back; for example,
            // [a, b, a] is read back as two entries.
            val list = value.toSet()
            sharedPreferences.edit {
                putStringSet(
                    notesTagsKey,
                    list,
                )
            }
        }

    /**
     * 保存用戶作者附帶的共同作者
     */
    override var coAuthorIds: List<String>
        get() = sharedPreferences
            .getStringSet(coAuthorIdsKey, emptySet())?.toList().orEmpty()
        set(value) {
            // This uses the same set storage as notesTags: duplicate ids are dropped, and the
            // read-back order follows the set, not the list passed in.
            val list = value.toSet()
            sharedPreferences.edit {
                putStringSet(
                    coAuthorIdsKey,
                    list,
                )
            }
        }

    /**
     * 保存是否訂閱pro
     */
    override var isProUser: Boolean
        get() = sharedPreferences
            .getBoolean(isProUserKey,
                false
            )
        set(value) {
            sharedPreferences.edit {
                putBoolean(
                    isProUserKey,
                    value
                )
            }
        }

    /**
     * 保存UTM term
     */
    override var utmTerm: String
        get() = sharedPreferences.getString(utmTermKey, "").orEmpty()
        set(value) {
            // An empty string and a term that was never saved both read back as empty.
            sharedPreferences.edit {
                putString(utmTermKey, value)
            }
        }
}
