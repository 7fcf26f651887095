package features.nonlinear.fractal;

import org.apache.commons.math3.stat.regression.SimpleRegression;

/**
 * Class for the Hurst exponent from rescaled-range analysis: for window lengths n = 8, 16, 32, ... up to half the series,
 * the mean over non-overlapping windows of R/S (the range of the cumulative deviations from the window mean over the
 * window's standard deviation); the exponent is the slope of log(R/S) against log n. It is about 0.5 for noise.
 *
 */
public class HurstExponent {

	public static final int MINIMAL_LENGTH_FOR_EXTRACTION = 32;

	/**
	 * Method that calculates the Hurst exponent.
	 * @param RRintervals interval series
	 * @return Hurst exponent
	 */
	public static final double calculateHurstExponent(double[] RRintervals) {
		SimpleRegression regression = new SimpleRegression();
		for (int n = 8; n <= RRintervals.length / 2; n *= 2) {
			double rescaledRange = 0;
			int windows = RRintervals.length / n;
			for (int w = 0; w < windows; w++) {
				double mean = 0;
				for (int i = 0; i < n; i++)
					mean += RRintervals[w * n + i] / n;
				double sum = 0, max = 0, min = 0, squares = 0;
				for (int i = 0; i < n; i++) {
					double deviation = RRintervals[w * n + i] - mean;
					sum += deviation;
					max = Math.max(max, sum);
					min = Math.min(min, sum);
					squares += deviation * deviation;
				}
				rescaledRange += (max - min) / Math.sqrt(squares / n) / windows;
			}
			regression.addData(Math.log(n), Math.log(rescaledRange));
		}
		return regression.getSlope();
	}
}
