package features.linear.frequencyDomain.operations;

import org.apache.commons.math3.analysis.interpolation.SplineInterpolator;
import org.apache.commons.math3.analysis.polynomials.PolynomialSplineFunction;

import statisticMeasure.Statistics;

/**
 * Class for the even resampling of an RR series: each interval value stands at its beat time (the end of the interval),
 * and a cubic spline through these points is sampled at a fixed rate.
 *
 */
public class Resampling {

	/** sampling frequency of the resampled series, in Hz */
	public static final double SAMPLING_FREQUENCY = 4.0;
	/** the cubic spline needs three points */
	public static final int MINIMAL_LENGTH_FOR_EXTRACTION = 3;

	/**
	 * Method that resamples the RR series evenly at {@link #SAMPLING_FREQUENCY}.
	 * @param RRintervals interval series, in seconds, at least three values
	 * @return the evenly sampled series, from the first beat time to the last
	 */
	public static double[] resample(double[] RRintervals) {
		double[] times = new double[RRintervals.length];
		double time = 0;
		for (int i = 0; i < RRintervals.length; i++) {
			time += RRintervals[i];
			times[i] = time;
		}
		PolynomialSplineFunction spline = new SplineInterpolator().interpolate(times, RRintervals);
		int n = (int) ((times[times.length - 1] - times[0]) * SAMPLING_FREQUENCY) + 1;
		double[] resampled = new double[n];
		for (int i = 0; i < n; i++)
			resampled[i] = spline.value(Math.min(times[0] + i / SAMPLING_FREQUENCY, times[times.length - 1]));
		return resampled;
	}

	/**
	 * @param series series
	 * @return copy of the series less its mean
	 */
	public static double[] removeMean(double[] series) {
		double mean = Statistics.mean(series);
		double[] centred = new double[series.length];
		for (int i = 0; i < series.length; i++)
			centred[i] = series[i] - mean;
		return centred;
	}
}
