package features.nonlinear.entropy;

/**
 * Class for the fuzzy approximate entropy: ApEn with the step of the tolerance replaced by the fuzzy membership
 * exp(-(d/r)^2), where d is the maximum distance of two templates less their own means.
 *
 */
public class FuzzyApproximateEntropy {

	/**
	 * Method that calculates the fuzzy approximate entropy.
	 * @param series series
	 * @param m template length
	 * @param r tolerance
	 * @return fuzzy ApEn(m, r)
	 */
	public static final double calculateFuzzyApEn(double[] series, int m, double r) {
		return phi(series, m, r) - phi(series, m + 1, r);
	}

	private static double phi(double[] series, int m, double r) {
		int templates = series.length - m + 1;
		double[] means = new double[templates];
		for (int i = 0; i < templates; i++)
			for (int k = 0; k < m; k++)
				means[i] += series[i + k] / m;
		double sum = 0;
		for (int i = 0; i < templates; i++) {
			double similarity = 0;
			for (int j = 0; j < templates; j++) {
				double distance = 0;
				for (int k = 0; k < m; k++)
					distance = Math.max(distance, Math.abs(series[i + k] - means[i] - series[j + k] + means[j]));
				similarity += Math.exp(-(distance / r) * (distance / r));
			}
			sum += Math.log(similarity / templates);
		}
		return sum / templates;
	}

	/**
	 * @param series series
	 * @param m template length
	 * @return fuzzy ApEn(m, r) for r = ApproximateEntropy.R_FACTORS times the standard deviation
	 */
	public static final double[] calculateFuzzyApEnForRFactors(double[] series, int m) {
		return ApproximateEntropy.atRFactors(series, r -> calculateFuzzyApEn(series, m, r));
	}

	/**
	 * @param series series
	 * @param m template length
	 * @return the maximum of fuzzy ApEn(m, r) over the scan of r of ApproximateEntropy
	 */
	public static final double calculateMaximumFuzzyApEn(double[] series, int m) {
		return ApproximateEntropy.maximumOverScan(series, r -> calculateFuzzyApEn(series, m, r));
	}
}
