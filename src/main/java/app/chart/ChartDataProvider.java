package app.chart;

import app.chartdata.BaseChartData;

public interface ChartDataProvider {
    BaseChartData getData();

    float getMaxHighlightDistance();

    int getMaxVisibleCount();
}
