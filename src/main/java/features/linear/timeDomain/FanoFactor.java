package features.linear.timeDomain;

import statisticMeasure.Statistics;

/**
 * Class for the Fano factor calculation: the variance over the mean of the beat counts in consecutive windows of a given length.
 *
 */
public class FanoFactor {

	/**
	 * Method that calculates the Fano factor of the given interval series.
	 * @param rrIntervalsSeries interval series, in seconds
	 * @param timeScale length of the counting windows, in seconds
	 * @return Fano factor of the beat counts
	 */
	public static final double calculateFanoFactor(double[] rrIntervalsSeries, double timeScale) {
		double[] counts = calculateBeatCounts(rrIntervalsSeries, timeScale);
		return Statistics.variance(counts, Statistics.mean(counts)) / Statistics.mean(counts);
	}

	/**
	 * Counts the beats in consecutive windows of the given length; beats stand at the start of the first interval and at the end of each.
	 * @param rrIntervalsSeries interval series, in seconds
	 * @param timeScale length of the windows, in seconds
	 * @return number of beats in each whole window
	 */
	public static final double[] calculateBeatCounts(double[] rrIntervalsSeries, double timeScale) {
		double time = 0;
		for (double rr : rrIntervalsSeries)
			time += rr;
		double[] counts = new double[(int) (time / timeScale)];
		time = 0;
		for (int i = 0; i <= rrIntervalsSeries.length; i++) {
			int window = (int) (time / timeScale);
			if (window < counts.length)
				counts[window]++;
			if (i < rrIntervalsSeries.length)
				time += rrIntervalsSeries[i];
		}
		return counts;
	}
}
