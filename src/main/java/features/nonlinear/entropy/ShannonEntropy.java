package features.nonlinear.entropy;

import statisticMeasure.Statistics;

/**
 * Class for the Shannon entropy, in bits, of the distribution of the embedded patterns of dim consecutive values over the
 * partition of CorrectedConditionalShannonEntropy: [min, max] divided into equal boxes on each coordinate.
 *
 */
public class ShannonEntropy {

	/**
	 * Method that calculates the Shannon entropy of the patterns.
	 * @param HRVseries interval series
	 * @param dim length of the patterns
	 * @param division number of boxes on each coordinate
	 * @return Shannon entropy, in bits
	 */
	public static final double calculateShannonEntropy(double[] HRVseries, int dim, int division) {
		double entropy = 0;
		for (double p : calculatePatternProbabilities(HRVseries, dim, division))
			if (p > 0)
				entropy -= p * Math.log(p) / Math.log(2);
		return entropy;
	}

	/**
	 * @param HRVseries interval series
	 * @param dim length of the patterns
	 * @param division number of boxes on each coordinate
	 * @return share of the n-dim+1 patterns in each box of the partition
	 */
	public static double[] calculatePatternProbabilities(double[] HRVseries, int dim, int division) {
		double min = Statistics.minimum(HRVseries), boxSize = (Statistics.maximum(HRVseries) - min) / division;
		int patterns = HRVseries.length - dim + 1;
		double[] probabilities = new double[(int) Math.pow(division, dim)];
		for (int i = 0; i < patterns; i++) {
			int box = 0;
			for (int j = 0; j < dim; j++)
				box = box * division + CorrectedConditionalShannonEntropy.boxIndex(HRVseries[i + j], min, boxSize, division);
			probabilities[box] += 1.0 / patterns;
		}
		return probabilities;
	}
}
