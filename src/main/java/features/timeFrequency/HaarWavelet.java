package features.timeFrequency;

import statisticMeasure.Statistics;

/**
 * Class for the standard deviation of the Haar wavelet coefficients of an RR series at a scale m:
 * W(m,j) = m^(-1/2) * sum over k=0..m-1 of RR[jm+k] * w(k), with psi = 1 on [0, 1/2) and -1 on [1/2, 1), and w(k) the
 * mean of psi over [k/m, (k+1)/m) (0 for the middle beat of an odd scale), for the non-overlapping windows j. At least two
 * windows (2m values) are needed.
 *
 */
public class HaarWavelet {

	/**
	 * Method that calculates the standard deviation of the Haar wavelet coefficients.
	 * @param RRintervals interval series, in seconds
	 * @param scale scale m, in beats
	 * @return standard deviation of the coefficients at the scale, in seconds
	 */
	public static final double calculateHaarWaveletSD(double[] RRintervals, int scale) {
		double[] coefficients = new double[RRintervals.length / scale];
		for (int j = 0; j < coefficients.length; j++) {
			for (int k = 0; k < scale; k++)
				coefficients[j] += Math.max(-1, Math.min(1, scale - 2 * k - 1)) * RRintervals[j * scale + k];
			coefficients[j] /= Math.sqrt(scale);
		}
		return Statistics.standardDeviation(coefficients);
	}
}
