package io.privobex.android.sdk.media;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

/**
 * This analytics listener does nothing.
 */
public class NoOpAnalyticsListener implements AnalyticsListener {
}
