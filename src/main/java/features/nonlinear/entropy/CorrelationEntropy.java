package features.nonlinear.entropy;

/**
 * Class for the correlation entropy, -log2(sum(p^2)), the Renyi entropy of order 2 on the pattern partition of ShannonEntropy.
 *
 */
public class CorrelationEntropy {

	/**
	 * Method that calculates the correlation entropy.
	 * @param HRVseries interval series
	 * @param dim length of the patterns
	 * @param division number of boxes on each coordinate
	 * @return correlation entropy, in bits
	 */
	public static final double calculateCorrelationEntropy(double[] HRVseries, int dim, int division) {
		return RenyiEntropy.calculateRenyiEntropy(HRVseries, dim, division, 2);
	}
}
