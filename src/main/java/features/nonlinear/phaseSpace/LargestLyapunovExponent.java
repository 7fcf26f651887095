package features.nonlinear.phaseSpace;

import org.apache.commons.math3.stat.regression.SimpleRegression;

/**
 * Class for the largest Lyapunov exponent: in the delay embedding each vector is paired with its nearest neighbour
 * that is more than dim*lag steps away in time, the mean logarithm of the pairs' distances is followed for
 * {@link #DIVERGENCE_STEPS} steps, and the exponent is the slope of that mean against the step, per beat.
 *
 */
public class LargestLyapunovExponent {

	/** number of steps over which the divergence is followed */
	public static final int DIVERGENCE_STEPS = 5;
	public static final int MINIMAL_LENGTH_FOR_EXTRACTION = 20;

	/**
	 * Method that calculates the largest Lyapunov exponent.
	 * @param RRintervals interval series
	 * @param dim embedding dimension
	 * @param lag embedding lag
	 * @return largest Lyapunov exponent, per beat
	 */
	public static final double calculateLLE(double[] RRintervals, int dim, int lag) {
		double[][] vectors = PhaseSpace.embed(RRintervals, dim, lag);
		int last = vectors.length - DIVERGENCE_STEPS;
		double[] sums = new double[DIVERGENCE_STEPS + 1];
		int[] counts = new int[DIVERGENCE_STEPS + 1];
		for (int i = 0; i < last; i++) {
			int nearest = -1;
			double minimum = Double.POSITIVE_INFINITY;
			for (int j = 0; j < last; j++) {
				double distance = PhaseSpace.distance(vectors[i], vectors[j]);
				if (Math.abs(i - j) > dim * lag && distance > 0 && distance < minimum) {
					minimum = distance;
					nearest = j;
				}
			}
			for (int k = 0; nearest >= 0 && k <= DIVERGENCE_STEPS; k++) {
				double distance = PhaseSpace.distance(vectors[i + k], vectors[nearest + k]);
				if (distance > 0) {
					sums[k] += Math.log(distance);
					counts[k]++;
				}
			}
		}
		SimpleRegression regression = new SimpleRegression();
		for (int k = 0; k <= DIVERGENCE_STEPS; k++)
			if (counts[k] > 0)
				regression.addData(k, sums[k] / counts[k]);
		return regression.getSlope();
	}
}
