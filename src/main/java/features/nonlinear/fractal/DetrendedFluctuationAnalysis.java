package features.nonlinear.fractal;

import org.apache.commons.math3.stat.regression.SimpleRegression;

import statisticMeasure.Statistics;

/**
 * Class for the detrended fluctuation analysis: the cumulative sum of the deviations from the mean is split into boxes of
 * n values, the least-squares line of each box is taken away, and F(n) is the root mean square of what remains.
 * Alpha short is the slope of log F(n) against log n for n from the minimal box length to the bound, alpha long for n
 * above the bound up to {@link #MAXIMUM_BOX_LENGTH} or half the series, whichever is smaller.
 *
 */
public class DetrendedFluctuationAnalysis {

	/** largest box length of alpha long */
	public static final int MAXIMUM_BOX_LENGTH = 64;
	/** with the default bound 13, alpha long needs boxes of 14 and 15 values; a bound b needs 2 (b + 2) values */
	public static final int MINIMAL_LENGTH_FOR_EXTRACTION = 30;

	/**
	 * Method that calculates the short and long scaling exponents.
	 * @param RRintervals interval series
	 * @param minimalBoxLength smallest box length
	 * @param bound largest box length of alpha short
	 * @return {alpha short, alpha long}
	 */
	public static final double[] calculateAlphas(double[] RRintervals, int minimalBoxLength, int bound) {
		int n = RRintervals.length;
		double mean = Statistics.mean(RRintervals);
		double[] profile = new double[n];
		for (int i = 0; i < n; i++)
			profile[i] = (i > 0 ? profile[i - 1] : 0) + RRintervals[i] - mean;
		SimpleRegression alphaShort = new SimpleRegression(), alphaLong = new SimpleRegression();
		for (int box = minimalBoxLength; box <= Math.min(MAXIMUM_BOX_LENGTH, n / 2); box++) {
			double squares = 0;
			int boxes = n / box;
			for (int b = 0; b < boxes; b++) {
				SimpleRegression trend = new SimpleRegression();
				for (int i = 0; i < box; i++)
					trend.addData(i, profile[b * box + i]);
				for (int i = 0; i < box; i++) {
					double residual = profile[b * box + i] - trend.predict(i);
					squares += residual * residual;
				}
			}
			double fluctuation = Math.log(Math.sqrt(squares / (boxes * box)));
			(box <= bound ? alphaShort : alphaLong).addData(Math.log(box), fluctuation);
		}
		return new double[] { alphaShort.getSlope(), alphaLong.getSlope() };
	}
}
