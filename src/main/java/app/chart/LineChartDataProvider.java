package app.chart;

import app.chartdata.LineChartData;

public interface LineChartDataProvider extends ChartDataProvider {
    LineChartData getLineData();
}
