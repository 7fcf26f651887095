package features.nonlinear.entropy;

/**
 * Class for the Renyi entropy of order q, in bits, log2(sum(p^q)) / (1 - q), on the pattern partition of ShannonEntropy.
 * Order 1 is the Shannon entropy.
 *
 */
public class RenyiEntropy {

	/**
	 * Method that calculates the Renyi entropy.
	 * @param HRVseries interval series
	 * @param dim length of the patterns
	 * @param division number of boxes on each coordinate
	 * @param order order q
	 * @return Renyi entropy, in bits
	 */
	public static final double calculateRenyiEntropy(double[] HRVseries, int dim, int division, double order) {
		if (order == 1)
			return ShannonEntropy.calculateShannonEntropy(HRVseries, dim, division);
		double sum = 0;
		for (double p : ShannonEntropy.calculatePatternProbabilities(HRVseries, dim, division))
			if (p > 0)
				sum += Math.pow(p, order);
		return Math.log(sum) / Math.log(2) / (1 - order);
	}
}
