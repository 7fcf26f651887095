package features.linear.frequencyDomain;

import org.apache.commons.math3.complex.Complex;

import features.linear.frequencyDomain.operations.Resampling;

/**
 * Class for the autoregressive spectrum of the evenly resampled RR series, with coefficients found by Burg's method.
 * The spectrum is {frequencies in Hz, one-sided PSD in s^2/Hz}, on 1024 steps from 0 to half the sampling frequency.
 *
 */
public class BurgSpectrum {

	/** number of frequency steps of the spectrum */
	public static final int FREQUENCY_STEPS = 1024;

	/**
	 * Method that calculates the Burg AR spectrum.
	 * @param RRintervals interval series, in seconds
	 * @param order order of the autoregressive model
	 * @return {frequencies, power spectral density}
	 */
	public static final double[][] calculatePSD(double[] RRintervals, int order) {
		double[] x = Resampling.removeMean(Resampling.resample(RRintervals));
		int n = x.length;
		double[] forward = x.clone(), backward = x.clone();
		double[] a = new double[order + 1];
		a[0] = 1;
		double error = 0;
		for (double value : x)
			error += value * value / n;
		for (int m = 1; m <= order; m++) {
			double numerator = 0, denominator = 0;
			for (int i = m; i < n; i++) {
				numerator += forward[i] * backward[i - 1];
				denominator += forward[i] * forward[i] + backward[i - 1] * backward[i - 1];
			}
			double k = -2 * numerator / denominator;
			for (int i = n - 1; i >= m; i--) {
				double f = forward[i];
				forward[i] = f + k * backward[i - 1];
				backward[i] = backward[i - 1] + k * f;
			}
			double[] previous = a.clone();
			for (int i = 1; i <= m; i++)
				a[i] = previous[i] + k * previous[m - i];
			error *= 1 - k * k;
		}
		double fs = Resampling.SAMPLING_FREQUENCY;
		double[][] psd = new double[2][FREQUENCY_STEPS + 1];
		for (int j = 0; j <= FREQUENCY_STEPS; j++) {
			double f = j * fs / 2 / FREQUENCY_STEPS;
			Complex denominator = Complex.ZERO;
			for (int i = 0; i <= order; i++)
				denominator = denominator.add(new Complex(0, -2 * Math.PI * f * i / fs).exp().multiply(a[i]));
			psd[0][j] = f;
			psd[1][j] = 2 * error / fs / (denominator.abs() * denominator.abs());
		}
		return psd;
	}
}
