package features.nonlinear.phaseSpace;

/**
 * Class for the central tendency measure of the second-order difference plot (RR[i+lag] - RR[i], RR[i+2lag] - RR[i+lag]):
 * the share of its points that lie within a radius of the origin. The default radius is 0.1 s.
 *
 */
public class CentralTendencyMeasure {

	/** default radius, in seconds */
	public static final double DEFAULT_RADIUS = 0.1;

	/**
	 * Method that calculates the central tendency measure.
	 * @param RRintervals interval series, in seconds
	 * @param lag lag of the differences
	 * @param radius radius, in seconds
	 * @return share of the points within the radius, from 0 to 1
	 */
	public static final double calculateCTM(double[] RRintervals, int lag, double radius) {
		int points = RRintervals.length - 2 * lag, inside = 0;
		for (int i = 0; i < points; i++) {
			double first = RRintervals[i + lag] - RRintervals[i], second = RRintervals[i + 2 * lag] - RRintervals[i + lag];
			if (Math.sqrt(first * first + second * second) < radius)
				inside++;
		}
		return (double) inside / points;
	}
}
