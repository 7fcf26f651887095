package features.nonlinear.entropy;

import statisticMeasure.Statistics;

/**
 * Class for the multiscale entropies: the series is coarse-grained at scales 1..S by the means of non-overlapping windows
 * of the scale's length, and the sample entropy (with r = 0.15 times the standard deviation of the original series) or
 * the Carnap entropy is taken at each scale.
 *
 */
public class MultiscaleEntropy {

	/** r of the sample entropy, as a share of the standard deviation of the original series */
	public static final double R_FACTOR = 0.15;

	/**
	 * @param series series
	 * @param scale window length
	 * @return the means of the non-overlapping windows
	 */
	public static double[] coarseGrain(double[] series, int scale) {
		double[] grained = new double[series.length / scale];
		for (int i = 0; i < grained.length * scale; i++)
			grained[i / scale] += series[i] / scale;
		return grained;
	}

	/**
	 * @param series series
	 * @param m template length
	 * @param scales number of scales S
	 * @return the sample entropy at scales 1..S
	 */
	public static final double[] calculateMultiscaleSampleEntropy(double[] series, int m, int scales) {
		double r = R_FACTOR * Statistics.standardDeviation(series);
		double[] entropies = new double[scales];
		for (int s = 1; s <= scales; s++)
			entropies[s - 1] = SampleEntropy.calculateSampEn(coarseGrain(series, s), m, r);
		return entropies;
	}

	/**
	 * @param series series
	 * @param scales number of scales S
	 * @return the Carnap entropy at scales 1..S; 0 where fewer than two values remain
	 */
	public static final double[] calculateMultiscaleCarnapEntropy(double[] series, int scales) {
		double[] entropies = new double[scales];
		for (int s = 1; s <= scales; s++) {
			double[] grained = coarseGrain(series, s);
			entropies[s - 1] = grained.length < 2 ? 0 : CarnapEntropy1D.calculateCarnapEntropy1D(grained);
		}
		return entropies;
	}
}
