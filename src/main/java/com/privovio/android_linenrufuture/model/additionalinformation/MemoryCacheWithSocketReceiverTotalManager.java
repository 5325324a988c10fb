package com.privovio.android_linenrufuture.model.additionalinformation;

import com.privovio.data_additionalinformation.model.AdditionalInformationSocketReceiver;
import com.privovio.data_additionalinformation.model.storage.memory.MemoryCacheTotalManager;

import java.util.List;

import kotlin.reflect.KClass;

import org.jetbrains.annotations.NotNull;

/**
 * 同時具備記憶體快取管理與 Socket 接收功能的管理者
 */
public interface MemoryCacheWithSocketReceiverTotalManager extends MemoryCacheTotalManager, AdditionalInformationSocketReceiver {

    /**
     * 取得支援的 KClass
     */
    public @NotNull List<KClass<?>> getSupportKClassList();
}
