package statisticMeasure;

import java.util.List;

/**
 * Class with the basic statistic measures used by the feature classes and the input reader.
 * A range is given as [start, end), and a boolean <code>absolute</code> compares absolute values.
 */
public class Statistics {

	/**
	 * Maximum of the list items in the range [start, end).
	 * @param absolute if true, the absolute values are compared
	 */
	public static double maximum(List<Double> list, int start, int end, boolean absolute) {
		double max = Double.NEGATIVE_INFINITY;
		for (int i = start; i < end; i++)
			max = Math.max(max, absolute ? Math.abs(list.get(i)) : list.get(i));
		return max;
	}

	public static double maximum(List<Double> list) {
		return maximum(list, 0, list.size(), false);
	}

	public static double minimum(List<Double> list) {
		double min = Double.POSITIVE_INFINITY;
		for (double value : list)
			min = Math.min(min, value);
		return min;
	}

	public static double maximum(double[] series) {
		return maximum(series, 0, series.length, false);
	}

	/**
	 * Maximum of the series in the range [start, end).
	 * @param absolute if true, the absolute values are compared
	 */
	public static double maximum(double[] series, int start, int end, boolean absolute) {
		double max = Double.NEGATIVE_INFINITY;
		for (int i = start; i < end; i++)
			max = Math.max(max, absolute ? Math.abs(series[i]) : series[i]);
		return max;
	}

	public static double minimum(double[] series) {
		return minimum(series, 0, series.length, false);
	}

	/**
	 * Minimum of the series in the range [start, end).
	 * @param absolute if true, the absolute values are compared
	 */
	public static double minimum(double[] series, int start, int end, boolean absolute) {
		double min = Double.POSITIVE_INFINITY;
		for (int i = start; i < end; i++)
			min = Math.min(min, absolute ? Math.abs(series[i]) : series[i]);
		return min;
	}

	/**
	 * Maximum of the integer series.
	 * @param absolute if true, the absolute values are compared
	 */
	public static int maximum(int[] series, boolean absolute) {
		int max = Integer.MIN_VALUE;
		for (int value : series)
			max = Math.max(max, absolute ? Math.abs(value) : value);
		return max;
	}

	/**
	 * Minimum of the order-th differences, taken at lag interval, of the list items in [start, end).
	 */
	public static double getDifferenceMinimumNthOrder(List<Double> list, int interval, int start, int end, boolean absolute, int order) {
		double[] differences = differencesNthOrder(list, interval, start, end, order);
		return minimum(differences, 0, differences.length, absolute);
	}

	/**
	 * Maximum of the order-th differences, taken at lag interval, of the list items in [start, end).
	 */
	public static double getDifferenceMaximumNthOrder(List<Double> list, int interval, int start, int end, boolean absolute, int order) {
		double[] differences = differencesNthOrder(list, interval, start, end, order);
		return maximum(differences, 0, differences.length, absolute);
	}

	private static double[] differencesNthOrder(List<Double> list, int interval, int start, int end, int order) {
		double[] values = new double[Math.max(0, end - start)];
		for (int i = 0; i < values.length; i++)
			values[i] = list.get(start + i);
		for (int k = 0; k < order; k++) {
			double[] next = new double[Math.max(0, values.length - interval)];
			for (int i = 0; i < next.length; i++)
				next[i] = values[i + interval] - values[i];
			values = next;
		}
		return values;
	}

	public static double mean(double[] series) {
		double sum = 0.0;
		for (double value : series)
			sum += value;
		return sum / series.length;
	}

	/**
	 * Sample variance about the given mean, divided by n-1.
	 */
	public static double variance(double[] series, double mean) {
		double sum = 0.0;
		for (double value : series)
			sum += (value - mean) * (value - mean);
		return sum / (series.length - 1);
	}

	/**
	 * Sample standard deviation, divided by n-1.
	 */
	public static double standardDeviation(double[] series) {
		return Math.sqrt(variance(series, mean(series)));
	}

	public static double rootMeanSquare(double[] series) {
		double sum = 0.0;
		for (double value : series)
			sum += value * value;
		return Math.sqrt(sum / series.length);
	}
}
