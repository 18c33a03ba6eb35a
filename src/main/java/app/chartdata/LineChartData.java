/*
 * Line-chart kind of BaseChartData that adds nothing to its parent.
 */
package app.chartdata;

public class LineChartData extends BaseChartData {
}
