/*
 * Registers, for each data model class, the configuration the additional-information layer uses to
 * handle that class: a parser object, a target-finder object, a list of field-name strings and a
 * list of related target classes. loadConfigs builds all fifteen entries into one
 * ConcurrentHashMap on first use and stores it in configMap. getConfig and getAllConfigs both go
 * through loadConfigs, so whichever runs first triggers the build. After the build the map is only
 * read, and later calls get the same instance. Each config receives, as its first constructor
 * argument, the same KClass it is keyed under.
 */
package com.privovio.android_linenrufuture.model.additionalinformation;

import com.privovio.android_linenrufuture.model.additionalinformation.data.CommodityValidTimeDataParserImpl_CommodityValidTimeStockCommodity_Impl;
import com.privovio.android_linenrufuture.model.additionalinformation.data.CommodityValidTimeStockCommodity;
import com.privovio.android_linenrufuture.model.additionalinformation.data.DataParser_FutureCommodityCandlestickTick_Impl;
import com.privovio.android_linenrufuture.model.additionalinformation.data.DataParser_FuturesCalculationTarget_Impl;
import com.privovio.android_linenrufuture.model.additionalinformation.data.DataParser_FuturesCommodity_Impl;
import com.privovio.android_linenrufuture.model.additionalinformation.data.DataParser_IndexCalculation_Impl;
import com.privovio.android_linenrufuture.model.additionalinformation.data.DataParser_IndexCommodity_Impl;
import com.privovio.android_linenrufuture.model.additionalinformation.data.DataParser_LinEnRuDayK_Impl;
import com.privovio.android_linenrufuture.model.additionalinformation.data.DataParser_LinEnRuSixMinuteK_Impl;
import com.privovio.android_linenrufuture.model.additionalinformation.data.DataParser_LinEnruLights_Impl;
import com.privovio.android_linenrufuture.model.additionalinformation.data.DataParser_LinEnruMarket_Impl;
import com.privovio.android_linenrufuture.model.additionalinformation.data.DataParser_LinEnruSixtyMinuteK_Impl;
import com.privovio.android_linenrufuture.model.additionalinformation.data.FutureCommodityCandlestickTick;
import com.privovio.android_linenrufuture.model.additionalinformation.data.FuturesCalculationTarget;
import com.privovio.android_linenrufuture.model.additionalinformation.data.FuturesCommodity;
import com.privovio.android_linenrufuture.model.additionalinformation.data.IndexCalculation;
import com.privovio.android_linenrufuture.model.additionalinformation.data.IndexCommodity;
import com.privovio.android_linenrufuture.model.additionalinformation.data.LinEnRuDayK;
import com.privovio.android_linenrufuture.model.additionalinformation.data.LinEnRuSixMinuteK;
import com.privovio.android_linenrufuture.model.additionalinformation.data.LinEnruLights;
import com.privovio.android_linenrufuture.model.additionalinformation.data.LinEnruMarket;
import com.privovio.android_linenrufuture.model.additionalinformation.data.LinEnruSixtyMinuteK;
import com.privovio.android_linenrufuture.model.additionalinformation.data.TargetFinder_FutureCommodityCandlestickTick_Impl;
import com.privovio.android_linenrufuture.model.additionalinformation.data.TargetFinder_FuturesCalculationTarget_Impl;
import com.privovio.android_linenrufuture.model.additionalinformation.data.TargetFinder_FuturesCommodity_Impl;
import com.privovio.android_linenrufuture.model.additionalinformation.data.TargetFinder_IndexCalculation_Impl;
import com.privovio.android_linenrufuture.model.additionalinformation.data.TargetFinder_IndexCommodity_Impl;
import com.privovio.android_linenrufuture.model.additionalinformation.data.TargetFinder_LinEnRuDayK_Impl;
import com.privovio.android_linenrufuture.model.additionalinformation.data.TargetFinder_LinEnRuSixMinuteK_Impl;
import com.privovio.android_linenrufuture.model.additionalinformation.data.TargetFinder_LinEnruLights_Impl;
import com.privovio.android_linenrufuture.model.additionalinformation.data.TargetFinder_LinEnruMarket_Impl;
import com.privovio.android_linenrufuture.model.additionalinformation.data.TargetFinder_LinEnruSixtyMinuteK_Impl;
import com.privovio.android_linenrufuture.model.additionalinformation.validtime.CommodityValidTimeDataParserImpl_FuturesCommodityValidTimeStockCommodity_Impl;
import com.privovio.android_linenrufuture.model.additionalinformation.validtime.CommodityValidTimeDataParserImpl_IndexCommodityValidTimeStockCommodity_Impl;
import com.privovio.android_linenrufuture.model.additionalinformation.validtime.FuturesCommodityValidTimeStockCommodity;
import com.privovio.android_linenrufuture.model.additionalinformation.validtime.IndexCommodityValidTimeStockCommodity;
import com.privovio.data_additionalinformation.data.AdditionalInformationConfig;
import com.privovio.data_additionalinformation.model.CommodityValidTimeTargetFinderImpl;
import com.privovio.data_additionalinformation.model.MarketDataCacheValidTimeDataParserImpl;
import com.privovio.data_additionalinformation.model.MarketDataCacheValidTimeTargetFinderImpl;
import com.privovio.data_additionalinformation.model.SignalDataParserImpl;
import com.privovio.data_additionalinformation.model.SignalTargetFinderImpl;
import com.privovio.domain_additionalinformation.data.MarketDataCacheValidTime;
import com.privovio.domain_additionalinformation.data.Signal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * Concrete subclass of EnRuFutureConfigHelper that overrides getConfig and getAllConfigs;
 * configMap is its only state.
 */
public final class EnRuFutureConfigHelper_Impl extends EnRuFutureConfigHelper {
  /**
   * Null until the first loadConfigs call finishes building, then the fully populated map for the
   * life of the object. Because the field is volatile, threads reading it on the unlocked fast
   * path see the completed build: either null or a map that already holds every entry.
   */
  public volatile ConcurrentHashMap<KClass<?>, AdditionalInformationConfig> configMap;

  // Builds the config map once, lazily, with double-checked locking.
  public final ConcurrentHashMap<KClass<?>, AdditionalInformationConfig> loadConfigs() {
    // Once the map is built, later callers return here without taking the lock.
    if (this.configMap != null) {
      return this.configMap;
    }
    // Locks on this helper instance, so concurrent first callers produce a single map between
    // them. Any other code that synchronizes on the same instance also waits while the build runs.
    synchronized(this) {
      // Checked again under the lock because another thread may have finished the build while this
      // one was blocked. Without this check a second map would be built and would replace the
      // first, so earlier callers could end up holding a different instance.
      if(this.configMap == null) {
        // Filled as a local and published only at the end, so no reader can reach it while entries
        // are still being added.
        ConcurrentHashMap<KClass<?>, AdditionalInformationConfig> _newMap = new ConcurrentHashMap<KClass<?>, AdditionalInformationConfig>();
        // Each entry repeats one pattern: new parser and target-finder instances, a target list of
        // KClass objects, a list of field-name strings, then an AdditionalInformationConfig keyed
        // by the model's KClass. Parser and finder objects are never shared between entries; each
        // config keeps its own for as long as the map lives.
        DataParser_LinEnRuSixMinuteK_Impl _dataParser = new DataParser_LinEnRuSixMinuteK_Impl();
        TargetFinder_LinEnRuSixMinuteK_Impl _targetFinder = new TargetFinder_LinEnRuSixMinuteK_Impl();
        // This entry's target list holds only its own model class, LinEnRuSixMinuteK.
        ArrayList<KClass<?>> _target = new ArrayList<KClass<?>>();
        _target.add(JvmClassMappingKt.getKotlinClass(LinEnRuSixMinuteK.class));
        // Thirty-three field-name strings, the longest list in the map. The list object is handed
        // directly to the config constructor below.
        ArrayList<String> _motherName = new ArrayList<String>();
        _motherName.add("ATR");
        _motherName.add("AV_ATR");
        _motherName.add("MaATR460");
        _motherName.add("N_ATR");
        _motherName.add("Up");
        _motherName.add("冰塊燈號");
        _motherName.add("力道");
        _motherName.add("力道指標");
        _motherName.add("地板");
        _motherName.add("天花板");
        _motherName.add("弱勢指標");
        _motherName.add("強勢");
        _motherName.add("強勢指標");
        _motherName.add("強勢線");
        _motherName.add("收盤價");
        _motherName.add("新三價線");
        _motherName.add("最低價");
        _motherName.add("最高價");
        _motherName.add("期貨態度燈號");
        _motherName.add("火焰燈號");
        _motherName.add("熊燈");
        _motherName.add("熊線");
        _motherName.add("牛燈");
        _motherName.add("牛線");
        _motherName.add("短趨勢線");
        _motherName.add("翻轉線");
        _motherName.add("訊號時間");
        _motherName.add("轉弱點");
        _motherName.add("轉強點");
        _motherName.add("長趨勢線");
        _motherName.add("開盤價");
        _motherName.add("雙箱熊線");
        _motherName.add("雙箱牛線");
        // Constructor arguments in order: the keyed KClass, a name string, the constant 1, null
        // here, the parser, the finder, null, the field names and the targets. The name string is
        // spelled LinEnru while the class is LinEnRuSixMinuteK, so the name cannot be derived from
        // the class.
        AdditionalInformationConfig _config = new AdditionalInformationConfig(JvmClassMappingKt.getKotlinClass(LinEnRuSixMinuteK.class),"LinEnruSixMinuteK",1,null,_dataParser,_targetFinder,null,_motherName,_target);
        // getKotlinClass is called again for the key instead of reusing the value passed above.
        // Lookups still match because KClass objects for the same Java class compare equal.
        _newMap.put(JvmClassMappingKt.getKotlinClass(LinEnRuSixMinuteK.class), _config);
        DataParser_LinEnruSixtyMinuteK_Impl _dataParser_1 = new DataParser_LinEnruSixtyMinuteK_Impl();
        TargetFinder_LinEnruSixtyMinuteK_Impl _targetFinder_1 = new TargetFinder_LinEnruSixtyMinuteK_Impl();
        ArrayList<KClass<?>> _target_1 = new ArrayList<KClass<?>>();
        _target_1.add(JvmClassMappingKt.getKotlinClass(LinEnruSixtyMinuteK.class));
        // The sixty-minute and day entries carry the same nine field names in the same order.
        ArrayList<String> _motherName_1 = new ArrayList<String>();
        _motherName_1.add("MA100");
        _motherName_1.add("MA20");
        _motherName_1.add("力道指標");
        _motherName_1.add("收盤價");
        _motherName_1.add("新三價線");
        _motherName_1.add("最低價");
        _motherName_1.add("最高價");
        _motherName_1.add("訊號時間");
        _motherName_1.add("開盤價");
        // Same shape as the six-minute entry: a null fourth argument and a target list holding
        // only its own class.
        AdditionalInformationConfig _config_1 = new AdditionalInformationConfig(JvmClassMappingKt.getKotlinClass(LinEnruSixtyMinuteK.class),"LinEnruSixtyMinuteK",1,null,_dataParser_1,_targetFinder_1,null,_motherName_1,_target_1);
        _newMap.put(JvmClassMappingKt.getKotlinClass(LinEnruSixtyMinuteK.class), _config_1);
        DataParser_LinEnRuDayK_Impl _dataParser_2 = new DataParser_LinEnRuDayK_Impl();
        TargetFinder_LinEnRuDayK_Impl _targetFinder_2 = new TargetFinder_LinEnRuDayK_Impl();
        ArrayList<KClass<?>> _target_2 = new ArrayList<KClass<?>>();
        _target_2.add(JvmClassMappingKt.getKotlinClass(LinEnRuDayK.class));
        ArrayList<String> _motherName_2 = new ArrayList<String>();
        _motherName_2.add("MA100");
        _motherName_2.add("MA20");
        _motherName_2.add("力道指標");
        _motherName_2.add("收盤價");
        _motherName_2.add("新三價線");
        _motherName_2.add("最低價");
        _motherName_2.add("最高價");
        _motherName_2.add("訊號時間");
        _motherName_2.add("開盤價");
        // The name string again uses the LinEnru spelling, while the key class is LinEnRuDayK.
        AdditionalInformationConfig _config_2 = new AdditionalInformationConfig(JvmClassMappingKt.getKotlinClass(LinEnRuDayK.class),"LinEnruDayK",1,null,_dataParser_2,_targetFinder_2,null,_motherName_2,_target_2);
        _newMap.put(JvmClassMappingKt.getKotlinClass(LinEnRuDayK.class), _config_2);
        DataParser_FutureCommodityCandlestickTick_Impl _dataParser_3 = new DataParser_FutureCommodityCandlestickTick_Impl();
        TargetFinder_FutureCommodityCandlestickTick_Impl _targetFinder_3 = new TargetFinder_FutureCommodityCandlestickTick_Impl();
        // Unlike the entries above, this target list does not hold the keyed class. It holds
        // FuturesCalculationTarget, which is the key of the next entry, so both entries name that
        // one class as their target.
        ArrayList<KClass<?>> _target_3 = new ArrayList<KClass<?>>();
        _target_3.add(JvmClassMappingKt.getKotlinClass(FuturesCalculationTarget.class));
        ArrayList<String> _motherName_3 = new ArrayList<String>();
        _motherName_3.add("傳輸序號");
        _motherName_3.add("前24h價格");
        _motherName_3.add("區間成交總量");
        _motherName_3.add("區間成交總額");
        _motherName_3.add("均價");
        _motherName_3.add("收盤價");
        _motherName_3.add("時間");
        _motherName_3.add("時間間隔");
        _motherName_3.add("最低價");
        _motherName_3.add("最高價");
        _motherName_3.add("標的");
        _motherName_3.add("漲跌幅");
        _motherName_3.add("索引");
        _motherName_3.add("累積成交總量");
        _motherName_3.add("累計成交總額");
        _motherName_3.add("開盤價");
        // The name string is written in generic form,
        // CandlestickChartTick<FuturesCommodity,FuturesTick>, while the key is
        // FutureCommodityCandlestickTick. Map lookups use only the key, never this string.
        AdditionalInformationConfig _config_3 = new AdditionalInformationConfig(JvmClassMappingKt.getKotlinClass(FutureCommodityCandlestickTick.class),"CandlestickChartTick<FuturesCommodity,FuturesTick>",1,null,_dataParser_3,_targetFinder_3,null,_motherName_3,_target_3);
        _newMap.put(JvmClassMappingKt.getKotlinClass(FutureCommodityCandlestickTick.class), _config_3);
        DataParser_FuturesCalculationTarget_Impl _dataParser_4 = new DataParser_FuturesCalculationTarget_Impl();
        TargetFinder_FuturesCalculationTarget_Impl _targetFinder_4 = new TargetFinder_FuturesCalculationTarget_Impl();
        ArrayList<KClass<?>> _target_4 = new ArrayList<KClass<?>>();
        // Here FuturesCalculationTarget is both the key and its own only target.
        _target_4.add(JvmClassMappingKt.getKotlinClass(FuturesCalculationTarget.class));
        ArrayList<String> _motherName_4 = new ArrayList<String>();
        _motherName_4.add("交易時間");
        _motherName_4.add("傳輸序號");
        _motherName_4.add("分均價");
        _motherName_4.add("即時成交價");
        _motherName_4.add("即時成交量");
        _motherName_4.add("均價");
        _motherName_4.add("最低價");
        _motherName_4.add("最高價");
        _motherName_4.add("標的");
        _motherName_4.add("漲跌");
        _motherName_4.add("漲跌幅");
        _motherName_4.add("索引");
        _motherName_4.add("累計成交總額");
        _motherName_4.add("開盤價");
        // The name string FuturesCalculation differs from the key class name. The fourth argument
        // is FuturesCommodity, the first entry in the map with a non-null value there.
        AdditionalInformationConfig _config_4 = new AdditionalInformationConfig(JvmClassMappingKt.getKotlinClass(FuturesCalculationTarget.class),"FuturesCalculation",1,"FuturesCommodity",_dataParser_4,_targetFinder_4,null,_motherName_4,_target_4);
        _newMap.put(JvmClassMappingKt.getKotlinClass(FuturesCalculationTarget.class), _config_4);
        DataParser_FuturesCommodity_Impl _dataParser_5 = new DataParser_FuturesCommodity_Impl();
        TargetFinder_FuturesCommodity_Impl _targetFinder_5 = new TargetFinder_FuturesCommodity_Impl();
        // The target list stays empty. The same holds for IndexCommodity, the three valid-time
        // entries, Signal and MarketDataCacheValidTime, so six of the fifteen configs name no
        // related class.
        ArrayList<KClass<?>> _target_5 = new ArrayList<KClass<?>>();
        ArrayList<String> _motherName_5 = new ArrayList<String>();
        _motherName_5.add("上市日期");
        _motherName_5.add("下市日期");
        _motherName_5.add("交易單位");
        _motherName_5.add("交易日");
        _motherName_5.add("參考價");
        _motherName_5.add("商品名稱");
        _motherName_5.add("契約種類");
        _motherName_5.add("市場別");
        _motherName_5.add("收盤時間");
        _motherName_5.add("標的");
        _motherName_5.add("漲停價");
        _motherName_5.add("該股票專屬通道碼");
        _motherName_5.add("跌停價");
        _motherName_5.add("進階股票分類");
        _motherName_5.add("開盤時間");
        // The fourth argument equals the name string, FuturesCommodity, whereas in the calculation
        // entry above the two differ.
        AdditionalInformationConfig _config_5 = new AdditionalInformationConfig(JvmClassMappingKt.getKotlinClass(FuturesCommodity.class),"FuturesCommodity",1,"FuturesCommodity",_dataParser_5,_targetFinder_5,null,_motherName_5,_target_5);
        _newMap.put(JvmClassMappingKt.getKotlinClass(FuturesCommodity.class), _config_5);
        DataParser_LinEnruLights_Impl _dataParser_6 = new DataParser_LinEnruLights_Impl();
        TargetFinder_LinEnruLights_Impl _targetFinder_6 = new TargetFinder_LinEnruLights_Impl();
        ArrayList<KClass<?>> _target_6 = new ArrayList<KClass<?>>();
        _target_6.add(JvmClassMappingKt.getKotlinClass(LinEnruLights.class));
        // Two field names only, the shortest list in the map.
        ArrayList<String> _motherName_6 = new ArrayList<String>();
        _motherName_6.add("時間");
        _motherName_6.add("王小明_大盤燈號");
        // The fourth argument is null again, while the market entry below passes IndexCommodity.
        AdditionalInformationConfig _config_6 = new AdditionalInformationConfig(JvmClassMappingKt.getKotlinClass(LinEnruLights.class),"LinEnruLights",1,null,_dataParser_6,_targetFinder_6,null,_motherName_6,_target_6);
        _newMap.put(JvmClassMappingKt.getKotlinClass(LinEnruLights.class), _config_6);
        DataParser_LinEnruMarket_Impl _dataParser_7 = new DataParser_LinEnruMarket_Impl();
        TargetFinder_LinEnruMarket_Impl _targetFinder_7 = new TargetFinder_LinEnruMarket_Impl();
        ArrayList<KClass<?>> _target_7 = new ArrayList<KClass<?>>();
        _target_7.add(JvmClassMappingKt.getKotlinClass(LinEnruMarket.class));
        ArrayList<String> _motherName_7 = new ArrayList<String>();
        _motherName_7.add("時間");
        _motherName_7.add("時間索引");
        _motherName_7.add("王小明_行情指標");
        // Passes IndexCommodity as its fourth argument, the same string the IndexCommodity and
        // IndexCalculation entries that follow use.
        AdditionalInformationConfig _config_7 = new AdditionalInformationConfig(JvmClassMappingKt.getKotlinClass(LinEnruMarket.class),"LinEnruMarket",1,"IndexCommodity",_dataParser_7,_targetFinder_7,null,_motherName_7,_target_7);
        _newMap.put(JvmClassMappingKt.getKotlinClass(LinEnruMarket.class), _config_7);
        DataParser_IndexCommodity_Impl _dataParser_8 = new DataParser_IndexCommodity_Impl();
        TargetFinder_IndexCommodity_Impl _targetFinder_8 = new TargetFinder_IndexCommodity_Impl();
        ArrayList<KClass<?>> _target_8 = new ArrayList<KClass<?>>();
        // No target classes for the index commodity itself, matching the futures commodity entry.
        ArrayList<String> _motherName_8 = new ArrayList<String>();
        _motherName_8.add("交易單位");
        _motherName_8.add("參考價");
        _motherName_8.add("商品名稱");
        _motherName_8.add("收盤時間");
        _motherName_8.add("標的");
        _motherName_8.add("開盤時間");
        // The name string and the fourth argument are both IndexCommodity, mirroring the
        // FuturesCommodity entry.
        AdditionalInformationConfig _config_8 = new AdditionalInformationConfig(JvmClassMappingKt.getKotlinClass(IndexCommodity.class),"IndexCommodity",1,"IndexCommodity",_dataParser_8,_targetFinder_8,null,_motherName_8,_target_8);
        _newMap.put(JvmClassMappingKt.getKotlinClass(IndexCommodity.class), _config_8);
        DataParser_IndexCalculation_Impl _dataParser_9 = new DataParser_IndexCalculation_Impl();
        TargetFinder_IndexCalculation_Impl _targetFinder_9 = new TargetFinder_IndexCalculation_Impl();
        ArrayList<KClass<?>> _target_9 = new ArrayList<KClass<?>>();
        // IndexCalculation lists itself as its only target, like the futures calculation entry
        // lists FuturesCalculationTarget.
        _target_9.add(JvmClassMappingKt.getKotlinClass(IndexCalculation.class));
        ArrayList<String> _motherName_9 = new ArrayList<String>();
        _motherName_9.add("上漲家數");
        _motherName_9.add("下跌家數");
        _motherName_9.add("交易時間");
        _motherName_9.add("傳輸序號");
        _motherName_9.add("即時成交價");
        _motherName_9.add("最低價");
        _motherName_9.add("最高價");
        _motherName_9.add("標的");
        _motherName_9.add("漲停家數");
        _motherName_9.add("漲跌");
        _motherName_9.add("漲跌幅");
        _motherName_9.add("索引");
        _motherName_9.add("累計成交總額");
        _motherName_9.add("跌停家數");
        _motherName_9.add("開盤價");
        AdditionalInformationConfig _config_9 = new AdditionalInformationConfig(JvmClassMappingKt.getKotlinClass(IndexCalculation.class),"IndexCalculation",1,"IndexCommodity",_dataParser_9,_targetFinder_9,null,_motherName_9,_target_9);
        _newMap.put(JvmClassMappingKt.getKotlinClass(IndexCalculation.class), _config_9);
        // The three valid-time entries use different parser classes but the same target-finder
        // class, each with its own instance, and identical six-name lists. They differ in key
        // class, name string and fourth argument: IndexCommodity, FuturesCommodity and
        // StockCommodity.
        CommodityValidTimeDataParserImpl_IndexCommodityValidTimeStockCommodity_Impl _dataParser_10 = new CommodityValidTimeDataParserImpl_IndexCommodityValidTimeStockCommodity_Impl();
        CommodityValidTimeTargetFinderImpl _targetFinder_10 = new CommodityValidTimeTargetFinderImpl();
        ArrayList<KClass<?>> _target_10 = new ArrayList<KClass<?>>();
        ArrayList<String> _motherName_10 = new ArrayList<String>();
        _motherName_10.add("到期時間");
        _motherName_10.add("收盤時間");
        _motherName_10.add("標的");
        _motherName_10.add("開始時間");
        _motherName_10.add("開盤時間");
        _motherName_10.add("預計清盤時間");
        AdditionalInformationConfig _config_10 = new AdditionalInformationConfig(JvmClassMappingKt.getKotlinClass(IndexCommodityValidTimeStockCommodity.class),"CommodityValidTime<IndexCommodity>",1,"IndexCommodity",_dataParser_10,_targetFinder_10,null,_motherName_10,_target_10);
        _newMap.put(JvmClassMappingKt.getKotlinClass(IndexCommodityValidTimeStockCommodity.class), _config_10);
        // Futures variant. Its parser and key class come from the validtime package, like the
        // index variant above.
        CommodityValidTimeDataParserImpl_FuturesCommodityValidTimeStockCommodity_Impl _dataParser_11 = new CommodityValidTimeDataParserImpl_FuturesCommodityValidTimeStockCommodity_Impl();
        CommodityValidTimeTargetFinderImpl _targetFinder_11 = new CommodityValidTimeTargetFinderImpl();
        ArrayList<KClass<?>> _target_11 = new ArrayList<KClass<?>>();
        ArrayList<String> _motherName_11 = new ArrayList<String>();
        _motherName_11.add("到期時間");
        _motherName_11.add("收盤時間");
        _motherName_11.add("標的");
        _motherName_11.add("開始時間");
        _motherName_11.add("開盤時間");
        _motherName_11.add("預計清盤時間");
        AdditionalInformationConfig _config_11 = new AdditionalInformationConfig(JvmClassMappingKt.getKotlinClass(FuturesCommodityValidTimeStockCommodity.class),"CommodityValidTime<FuturesCommodity>",1,"FuturesCommodity",_dataParser_11,_targetFinder_11,null,_motherName_11,_target_11);
        _newMap.put(JvmClassMappingKt.getKotlinClass(FuturesCommodityValidTimeStockCommodity.class), _config_11);
        // This parser and its key class come from the data package, not the validtime package that
        // the two valid-time entries above use.
        CommodityValidTimeDataParserImpl_CommodityValidTimeStockCommodity_Impl _dataParser_12 = new CommodityValidTimeDataParserImpl_CommodityValidTimeStockCommodity_Impl();
        CommodityValidTimeTargetFinderImpl _targetFinder_12 = new CommodityValidTimeTargetFinderImpl();
        ArrayList<KClass<?>> _target_12 = new ArrayList<KClass<?>>();
        ArrayList<String> _motherName_12 = new ArrayList<String>();
        _motherName_12.add("到期時間");
        _motherName_12.add("收盤時間");
        _motherName_12.add("標的");
        _motherName_12.add("開始時間");
        _motherName_12.add("開盤時間");
        _motherName_12.add("預計清盤時間");
        // StockCommodity appears only here as a fourth argument; no entry in this map carries the
        // name StockCommodity.
        AdditionalInformationConfig _config_12 = new AdditionalInformationConfig(JvmClassMappingKt.getKotlinClass(CommodityValidTimeStockCommodity.class),"CommodityValidTime<StockCommodity>",1,"StockCommodity",_dataParser_12,_targetFinder_12,null,_motherName_12,_target_12);
        _newMap.put(JvmClassMappingKt.getKotlinClass(CommodityValidTimeStockCommodity.class), _config_12);
        // The last two entries take their parser and finder classes from
        // com.privovio.data_additionalinformation.model, and their key classes from the
        // domain_additionalinformation package.
        SignalDataParserImpl _dataParser_13 = new SignalDataParserImpl();
        SignalTargetFinderImpl _targetFinder_13 = new SignalTargetFinderImpl();
        ArrayList<String> _motherName_13 = new ArrayList<String>();
        _motherName_13.add("是否成立");
        _motherName_13.add("標的");
        _motherName_13.add("訊號時間");
        _motherName_13.add("訊號頻道");
        // The field-name list is built before the target list here. The two lists are independent
        // locals, so their creation order has no effect.
        ArrayList<KClass<?>> _target_13 = new ArrayList<KClass<?>>();
        // The name string ISignal differs from the key class name Signal.
        AdditionalInformationConfig _config_13 = new AdditionalInformationConfig(JvmClassMappingKt.getKotlinClass(Signal.class),"ISignal",1,null,_dataParser_13,_targetFinder_13,null,_motherName_13,_target_13);
        _newMap.put(JvmClassMappingKt.getKotlinClass(Signal.class), _config_13);
        MarketDataCacheValidTimeDataParserImpl _dataParser_14 = new MarketDataCacheValidTimeDataParserImpl();
        MarketDataCacheValidTimeTargetFinderImpl _targetFinder_14 = new MarketDataCacheValidTimeTargetFinderImpl();
        ArrayList<String> _motherName_14 = new ArrayList<String>();
        _motherName_14.add("到期時間");
        _motherName_14.add("商品類型");
        _motherName_14.add("開始時間");
        ArrayList<KClass<?>> _target_14 = new ArrayList<KClass<?>>();
        // Third entry with a null fourth argument and no targets; its three field names overlap
        // the valid-time lists only partly.
        AdditionalInformationConfig _config_14 = new AdditionalInformationConfig(JvmClassMappingKt.getKotlinClass(MarketDataCacheValidTime.class),"MarketDataCacheValidTime",1,null,_dataParser_14,_targetFinder_14,null,_motherName_14,_target_14);
        _newMap.put(JvmClassMappingKt.getKotlinClass(MarketDataCacheValidTime.class), _config_14);
        // A single volatile write publishes the finished map. It holds fifteen entries, all with
        // distinct keys, so no put above overwrote another. Threads on the fast path can see the
        // map only from this point on.
        this.configMap = _newMap;
      }
    }
    // Reads the field again because _newMap is out of scope here. By this point the field is
    // non-null, whether this thread or another one built it.
    return this.configMap;
  }

  /**
   * Looks up one config by model class, building the map first if needed. An unregistered class
   * gives null, and a null argument makes ConcurrentHashMap.get throw NullPointerException.
   * Example: passing the KClass of LinEnruMarket returns the config named LinEnruMarket, whose
   * fourth argument is IndexCommodity and whose three field names are listed above.
   */
  @Override
  public AdditionalInformationConfig getConfig(KClass<?> clazz) {
    ConcurrentHashMap<KClass<?>, AdditionalInformationConfig> _instance = loadConfigs();
    return _instance.get(clazz);
  }

  /**
   * Copies the map's values into a new ArrayList, so callers can add to or remove from the result
   * without touching the shared map. The config objects themselves are the same instances the map
   * holds. The list has fifteen elements, in the map's iteration order, which ConcurrentHashMap
   * does not tie to the order of the puts above.
   */
  @Override
  public List<AdditionalInformationConfig> getAllConfigs() {
    ConcurrentHashMap<KClass<?>, AdditionalInformationConfig> _instance = loadConfigs();
    Collection<AdditionalInformationConfig> _values = _instance.values();
    return new ArrayList<>(_values);
  }
}
