// Stand-in for the SciChart library (not available here): a series as shown on a chart. This
// stand-in draws none.
package com.scichart.charting.visuals.renderableSeries;

public abstract class BaseRenderableSeries {
}
