package features.nonlinear.entropy;

/**
 * Class for the sample entropy SampEn(m, r) = -ln(A/B), where B and A are the numbers of pairs of distinct templates of
 * length m and m+1 within r (maximum distance), over the same n-m starting points. Where no pair of length m+1 matches,
 * the result is the bound ln((n-m)(n-m-1)/2), or 0 where there is no pair at all.
 *
 */
public class SampleEntropy {

	/**
	 * Method that calculates the sample entropy.
	 * @param series series
	 * @param m template length
	 * @param r tolerance
	 * @return SampEn(m, r)
	 */
	public static final double calculateSampEn(double[] series, int m, double r) {
		int templates = series.length - m;
		double[] matches = countMatches(series, m, r);
		if (matches[0] == 0)
			return Math.log(Math.max(1, templates * (templates - 1) / 2.0));
		return -Math.log(matches[0] / matches[1]);
	}

	/** @return {A, B}: the numbers of matching pairs of templates of length m+1 and m */
	private static double[] countMatches(double[] series, int m, double r) {
		int templates = series.length - m;
		double a = 0, b = 0;
		for (int i = 0; i < templates; i++)
			for (int j = i + 1; j < templates; j++)
				if (ApproximateEntropy.distance(series, i, j, m) <= r) {
					b++;
					if (Math.abs(series[i + m] - series[j + m]) <= r)
						a++;
				}
		return new double[] { a, b };
	}

	/**
	 * @param series series
	 * @param m template length
	 * @return SampEn(m, r) for r = ApproximateEntropy.R_FACTORS times the standard deviation
	 */
	public static final double[] calculateSampEnForRFactors(double[] series, int m) {
		return ApproximateEntropy.atRFactors(series, r -> calculateSampEn(series, m, r));
	}

	/**
	 * @param series series
	 * @param m template length
	 * @return the maximum of SampEn(m, r) over the scan of r of ApproximateEntropy, where it is defined
	 */
	public static final double calculateMaximumSampEn(double[] series, int m) {
		return ApproximateEntropy.maximumOverScan(series, r -> {
			double[] matches = countMatches(series, m, r);
			return matches[0] > 0 ? -Math.log(matches[0] / matches[1]) : Double.NaN;
		});
	}
}
