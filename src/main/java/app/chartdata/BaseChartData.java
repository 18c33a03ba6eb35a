/*
 * Empty base type for chart data, with no fields or methods.
 */
package app.chartdata;

public class BaseChartData {
}
