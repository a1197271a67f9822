package chart;

import io.nordadex.stadroid.market.presentation.chart.LandscapeChartFragment;

/**
 * Hilt_LandscapeChartFragment casts its fragment component to this and calls it once on attach.
 */
public interface LandscapeChartFragment_GeneratedInjector {
  void injectLandscapeChartFragment(LandscapeChartFragment fragment);
}
