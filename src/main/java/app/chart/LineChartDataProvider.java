package app.chart;

import app.chartdata.LineChartData;

public interface LineChartDataProvider extends BaseChartProvider {
    LineChartData getLineData();
}
