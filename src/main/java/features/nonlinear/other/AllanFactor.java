package features.nonlinear.other;

import features.linear.timeDomain.FanoFactor;
import statisticMeasure.Statistics;

/**
 * Class for the Allan factor calculation: AF(T) = E[(N(i+1) - N(i))^2] / (2 E[N(i)]), where N(i) is the number of beats
 * in the i-th window of T seconds.
 *
 */
public class AllanFactor {

	/**
	 * Method that calculates the Allan factor of the given interval series.
	 * @param RRintervals interval series, in seconds
	 * @param timeScale length of the counting windows, in seconds
	 * @return Allan factor
	 */
	public static final double calculateAllanFactor(double[] RRintervals, double timeScale) {
		double[] counts = FanoFactor.calculateBeatCounts(RRintervals, timeScale);
		double sum = 0;
		for (int i = 0; i < counts.length - 1; i++)
			sum += (counts[i + 1] - counts[i]) * (counts[i + 1] - counts[i]);
		return sum / (counts.length - 1) / (2 * Statistics.mean(counts));
	}
}
