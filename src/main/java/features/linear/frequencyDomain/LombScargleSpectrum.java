package features.linear.frequencyDomain;

import features.linear.frequencyDomain.operations.Resampling;

/**
 * Class for the Lomb-Scargle periodogram, computed on the uneven beat times of the RR series directly.
 * It is scaled to a one-sided PSD in s^2/Hz, and spans 1/(4T) to 0.5 Hz in steps of 1/(4T), T being the series' duration.
 *
 */
public class LombScargleSpectrum {

	/** highest frequency of the spectrum, in Hz */
	public static final double MAXIMUM_FREQUENCY = 0.5;

	/**
	 * Method that calculates the Lomb-Scargle periodogram.
	 * @param RRintervals interval series, in seconds
	 * @return {frequencies, power spectral density}
	 */
	public static final double[][] calculatePSD(double[] RRintervals) {
		int n = RRintervals.length;
		double[] x = Resampling.removeMean(RRintervals);
		double[] t = new double[n];
		double duration = 0;
		for (int i = 0; i < n; i++) {
			duration += RRintervals[i];
			t[i] = duration;
		}
		double step = 1 / (4 * duration);
		int steps = (int) (MAXIMUM_FREQUENCY / step);
		double[][] psd = new double[2][steps];
		for (int j = 0; j < steps; j++) {
			double w = 2 * Math.PI * (j + 1) * step;
			double sin2 = 0, cos2 = 0;
			for (int i = 0; i < n; i++) {
				sin2 += Math.sin(2 * w * t[i]);
				cos2 += Math.cos(2 * w * t[i]);
			}
			double tau = Math.atan2(sin2, cos2) / (2 * w);
			double c = 0, s = 0, cc = 0, ss = 0;
			for (int i = 0; i < n; i++) {
				double cos = Math.cos(w * (t[i] - tau)), sin = Math.sin(w * (t[i] - tau));
				c += x[i] * cos;
				s += x[i] * sin;
				cc += cos * cos;
				ss += sin * sin;
			}
			psd[0][j] = (j + 1) * step;
			// the periodogram (c^2/cc + s^2/ss)/2 over the mean sampling rate n/duration, doubled for one side
			psd[1][j] = (c * c / cc + s * s / ss) * duration / n;
		}
		return psd;
	}
}
