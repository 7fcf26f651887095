package features.timeFrequency;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.math3.analysis.interpolation.SplineInterpolator;
import org.apache.commons.math3.analysis.polynomials.PolynomialSplineFunction;
import org.apache.commons.math3.complex.Complex;
import org.apache.commons.math3.transform.DftNormalization;
import org.apache.commons.math3.transform.FastFourierTransformer;
import org.apache.commons.math3.transform.TransformType;

/**
 * Class for the Hilbert-Huang transform: an empirical mode decomposition into intrinsic mode functions (sifting with
 * cubic spline envelopes through the inner extrema, held at the values of the nearest ones at the ends), then the Hilbert transform of each
 * mode through the FFT, which gives its instantaneous amplitude and frequency. Modes come out fastest first.
 *
 */
public class HilbertHuangTransform {

	/** largest number of modes taken out */
	public static final int MAXIMUM_MODES = 8;
	/** number of sifting steps for one mode */
	public static final int SIFTING_STEPS = 10;

	/**
	 * Method that decomposes an evenly sampled series into intrinsic mode functions.
	 * @param signal evenly sampled series
	 * @return the modes, fastest first; the residue is left out
	 */
	public static final List<double[]> calculateIntrinsicModeFunctions(double[] signal) {
		List<double[]> modes = new ArrayList<double[]>();
		double[] residue = signal.clone();
		double previousFrequency = Double.POSITIVE_INFINITY;
		while (modes.size() < MAXIMUM_MODES && hasOscillation(residue)) {
			double[] mode = residue.clone();
			for (int step = 0; step < SIFTING_STEPS && hasOscillation(mode); step++) {
				double[] upper = envelope(mode, true), lower = envelope(mode, false);
				for (int i = 0; i < mode.length; i++)
					mode[i] -= (upper[i] + lower[i]) / 2;
			}
			// a mode that is not slower than the one before is what the sifting leaves over, and ends the decomposition
			double frequency = calculateMeanFrequencyAndAmplitude(mode, 1)[0];
			if (frequency >= previousFrequency)
				break;
			previousFrequency = frequency;
			modes.add(mode);
			for (int i = 0; i < residue.length; i++)
				residue[i] -= mode[i];
		}
		return modes;
	}

	/** @return true if the series has an inner maximum and an inner minimum */
	private static boolean hasOscillation(double[] x) {
		return !extrema(x, true).isEmpty() && !extrema(x, false).isEmpty();
	}

	/** @return indices of the inner maxima (or minima) */
	private static List<Integer> extrema(double[] x, boolean maxima) {
		List<Integer> indices = new ArrayList<Integer>();
		for (int i = 1; i < x.length - 1; i++)
			if (maxima ? x[i] > x[i - 1] && x[i] >= x[i + 1] : x[i] < x[i - 1] && x[i] <= x[i + 1])
				indices.add(i);
		return indices;
	}

	/** @return the spline through the inner extrema, held at the value of the nearest one at each end */
	private static double[] envelope(double[] x, boolean upper) {
		List<Integer> indices = extrema(x, upper);
		indices.add(0, 0);
		indices.add(x.length - 1);
		double[] knots = new double[indices.size()], values = new double[indices.size()];
		for (int i = 0; i < knots.length; i++) {
			knots[i] = indices.get(i);
			values[i] = x[indices.get(Math.max(1, Math.min(i, knots.length - 2)))];
		}
		PolynomialSplineFunction spline = new SplineInterpolator().interpolate(knots, values);
		double[] envelope = new double[x.length];
		for (int i = 0; i < x.length; i++)
			envelope[i] = spline.value(i);
		return envelope;
	}

	/**
	 * Method that calculates the mean instantaneous frequency and amplitude of a mode from its analytic signal.
	 * @param mode intrinsic mode function
	 * @param samplingFrequency sampling frequency of the mode, in Hz
	 * @return {mean instantaneous frequency in Hz, mean instantaneous amplitude}
	 */
	public static final double[] calculateMeanFrequencyAndAmplitude(double[] mode, double samplingFrequency) {
		int n = Integer.highestOneBit(Math.max(1, mode.length - 1)) * 2;
		double[] padded = new double[n];
		System.arraycopy(mode, 0, padded, 0, mode.length);
		FastFourierTransformer fft = new FastFourierTransformer(DftNormalization.STANDARD);
		Complex[] spectrum = fft.transform(padded, TransformType.FORWARD);
		for (int k = 1; k < n; k++)
			spectrum[k] = spectrum[k].multiply(k < n / 2 ? 2 : k == n / 2 ? 1 : 0);
		Complex[] analytic = fft.transform(spectrum, TransformType.INVERSE);
		double amplitude = 0, phaseChange = 0;
		for (int i = 0; i < mode.length; i++) {
			amplitude += analytic[i].abs() / mode.length;
			if (i > 0)
				phaseChange += analytic[i].divide(analytic[i - 1]).getArgument();
		}
		return new double[] { phaseChange / (mode.length - 1) * samplingFrequency / (2 * Math.PI), amplitude };
	}
}
