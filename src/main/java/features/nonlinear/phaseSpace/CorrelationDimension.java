package features.nonlinear.phaseSpace;

import org.apache.commons.math3.stat.regression.SimpleRegression;

import statisticMeasure.Statistics;

/**
 * Class for the correlation dimension D2: the slope of log C(r) against log r, where C(r) is the share of pairs of
 * delay vectors closer than r. The scaling range is ten radii spaced evenly in log r from 0.1 to 0.5 times the
 * standard deviation of the series.
 *
 */
public class CorrelationDimension {

	public static final double LOWEST_RADIUS = 0.1, HIGHEST_RADIUS = 0.5;
	public static final int RADII = 10;
	public static final int MINIMAL_LENGTH_FOR_EXTRACTION = 30;

	/**
	 * Method that calculates the correlation dimension.
	 * @param RRintervals interval series
	 * @param dim embedding dimension
	 * @param lag embedding lag
	 * @return correlation dimension D2
	 */
	public static final double calculateCorrelationDimension(double[] RRintervals, int dim, int lag) {
		double[][] vectors = PhaseSpace.embed(RRintervals, dim, lag);
		double sd = Statistics.standardDeviation(RRintervals);
		double[] radii = new double[RADII];
		long[] counts = new long[RADII];
		for (int k = 0; k < RADII; k++)
			radii[k] = sd * LOWEST_RADIUS * Math.pow(HIGHEST_RADIUS / LOWEST_RADIUS, (double) k / (RADII - 1));
		for (int i = 0; i < vectors.length; i++)
			for (int j = i + 1; j < vectors.length; j++) {
				double distance = PhaseSpace.distance(vectors[i], vectors[j]);
				for (int k = 0; k < RADII; k++)
					if (distance < radii[k])
						counts[k]++;
			}
		SimpleRegression regression = new SimpleRegression();
		for (int k = 0; k < RADII; k++)
			if (counts[k] > 0)
				regression.addData(Math.log(radii[k]), Math.log(counts[k]));
		return regression.getSlope();
	}
}
