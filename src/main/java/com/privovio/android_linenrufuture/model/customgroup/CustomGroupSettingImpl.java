/*
 * Supplies a fixed custom-group configuration in which every getter returns a constant. It holds
 * no state, so each call gives the same US group type, the Traditional Chinese language and the
 * same market list.
 */
package com.privovio.android_linenrufuture.model.customgroup;

import androidx.compose.runtime.internal.StabilityInferred;

import com.privovio.cunstomgroup.model.setting.CustomGroupSetting;
import com.privovio.cunstomgroup.model.setting.GroupType;
import com.privovio.cunstomgroup.model.setting.Language;
import com.privovio.cunstomgroup.model.setting.MarketType;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class CustomGroupSettingImpl implements CustomGroupSetting {
    public static final int $stable = 0;

    @Override
    @NotNull
    public GroupType getGroupType() {
        return GroupType.Us.INSTANCE;
    }

    @Override
    @NotNull
    public Language getLanguage() {
        return Language.TRADITIONAL_CHINESE;
    }

    @Override
    @NotNull
    public List<MarketType> getMarketTypes() {
        // Builds a new three-element list on each call. The Unknown market comes first, followed
        // by a Tse market and an Otc market, each given every subtype that its companion's
        // values() returns.
        return CollectionsKt.listOf(new MarketType[]{MarketType.Unknown.INSTANCE, new MarketType.Tse(MarketType.Tse.TseSubType.Companion.values()), new MarketType.Otc(MarketType.Otc.OtcSubType.Companion.values())});
    }
}
