package features.nonlinear.entropy;

import java.util.function.DoubleUnaryOperator;

import statisticMeasure.Statistics;

/**
 * Class for the approximate entropy ApEn(m, r) = Phi(m) - Phi(m+1), where Phi(m) is the mean logarithm of the share of
 * templates of length m within r (maximum distance) of each template, itself included.
 *
 */
public class ApproximateEntropy {

	/** the values of r, as shares of the standard deviation of the series */
	public static final double[] R_FACTORS = { 0.10, 0.15, 0.20, 0.25 };
	/** the scan of r for the maximum runs from this share of the standard deviation to 1, in steps of it */
	public static final double R_SCAN_STEP = 0.02;

	/**
	 * Method that calculates the approximate entropy.
	 * @param series series
	 * @param m template length
	 * @param r tolerance
	 * @return ApEn(m, r)
	 */
	public static final double calculateApEn(double[] series, int m, double r) {
		return phi(series, m, r) - phi(series, m + 1, r);
	}

	private static double phi(double[] series, int m, double r) {
		int templates = series.length - m + 1;
		double sum = 0;
		for (int i = 0; i < templates; i++) {
			int matches = 0;
			for (int j = 0; j < templates; j++)
				if (distance(series, i, j, m) <= r)
					matches++;
			sum += Math.log((double) matches / templates);
		}
		return sum / templates;
	}

	/** @return maximum distance of the templates of length m that start at i and j */
	static double distance(double[] series, int i, int j, int m) {
		double distance = 0;
		for (int k = 0; k < m; k++)
			distance = Math.max(distance, Math.abs(series[i + k] - series[j + k]));
		return distance;
	}

	/**
	 * @param series series
	 * @param m template length
	 * @return ApEn(m, r) for r = R_FACTORS times the standard deviation
	 */
	public static final double[] calculateApEnForRFactors(double[] series, int m) {
		return atRFactors(series, r -> calculateApEn(series, m, r));
	}

	/**
	 * @param series series
	 * @param m template length
	 * @return the maximum of ApEn(m, r) over the scan of r
	 */
	public static final double calculateMaximumApEn(double[] series, int m) {
		return maximumOverScan(series, r -> calculateApEn(series, m, r));
	}

	/** @return the entropy at r = R_FACTORS times the standard deviation of the series */
	static double[] atRFactors(double[] series, DoubleUnaryOperator entropy) {
		double[] result = new double[R_FACTORS.length];
		double sd = Statistics.standardDeviation(series);
		for (int i = 0; i < R_FACTORS.length; i++)
			result[i] = entropy.applyAsDouble(R_FACTORS[i] * sd);
		return result;
	}

	/** @return the maximum of the entropy over the scan of r, leaving out where it is not defined (NaN) */
	static double maximumOverScan(double[] series, DoubleUnaryOperator entropy) {
		double maximum = Double.NEGATIVE_INFINITY, sd = Statistics.standardDeviation(series);
		for (double factor = R_SCAN_STEP; factor <= 1; factor += R_SCAN_STEP) {
			double value = entropy.applyAsDouble(factor * sd);
			if (!Double.isNaN(value))
				maximum = Math.max(maximum, value);
		}
		return maximum;
	}
}
