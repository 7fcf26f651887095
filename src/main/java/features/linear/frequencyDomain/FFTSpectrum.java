package features.linear.frequencyDomain;

import org.apache.commons.math3.complex.Complex;
import org.apache.commons.math3.transform.DftNormalization;
import org.apache.commons.math3.transform.FastFourierTransformer;
import org.apache.commons.math3.transform.TransformType;

import features.linear.frequencyDomain.operations.Resampling;

/**
 * Class for the periodogram of the evenly resampled RR series, computed with the FFT, optionally with a Hann or Hamming window.
 * The series is zero-padded to a power of two. A spectrum is {frequencies in Hz, one-sided PSD in s^2/Hz}.
 *
 */
public class FFTSpectrum {

	public static final int NO_WINDOW = 0, HANN = 1, HAMMING = 2;

	/**
	 * Method that calculates the FFT periodogram of the RR series.
	 * @param RRintervals interval series, in seconds
	 * @param window NO_WINDOW, HANN or HAMMING
	 * @return {frequencies, power spectral density}
	 */
	public static final double[][] calculatePSD(double[] RRintervals, int window) {
		double[] x = Resampling.removeMean(Resampling.resample(RRintervals));
		int n = Integer.highestOneBit(Math.max(1, x.length - 1)) * 2;
		double[] padded = new double[n];
		double windowPower = 0;
		for (int i = 0; i < x.length; i++) {
			double w = 1;
			if (window == HANN)
				w = 0.5 * (1 - Math.cos(2 * Math.PI * i / (x.length - 1)));
			else if (window == HAMMING)
				w = 0.54 - 0.46 * Math.cos(2 * Math.PI * i / (x.length - 1));
			padded[i] = x[i] * w;
			windowPower += w * w;
		}
		Complex[] spectrum = new FastFourierTransformer(DftNormalization.STANDARD).transform(padded, TransformType.FORWARD);
		double fs = Resampling.SAMPLING_FREQUENCY;
		double[][] psd = new double[2][n / 2 + 1];
		for (int k = 0; k <= n / 2; k++) {
			psd[0][k] = k * fs / n;
			double power = spectrum[k].abs() * spectrum[k].abs() / (fs * windowPower);
			psd[1][k] = (k == 0 || k == n / 2) ? power : 2 * power;
		}
		return psd;
	}
}
