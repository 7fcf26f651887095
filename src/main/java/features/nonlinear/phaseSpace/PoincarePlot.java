package features.nonlinear.phaseSpace;

import features.linear.timeDomain.SDNN;
import features.linear.timeDomain.SDSD;

/**
 * Class for the Poincare plot (RR[n], RR[n+1]) measures: SD1 = SDSD / sqrt(2),
 * SD2 = sqrt(2 SDNN^2 - SD1^2) (0 where rounding makes the square negative), the ratio SD1/SD2, and with
 * T = 4 SD1 and L = 4 SD2 the cardiac sympathetic index L/T and the cardiac vagal index log10(L T).
 *
 */
public class PoincarePlot {

	/**
	 * @param RRintervals interval series, in seconds
	 * @return SD1, in seconds
	 */
	public static final double calculateSD1(double[] RRintervals) {
		return SDSD.calculateSDSD(RRintervals) / Math.sqrt(2);
	}

	/**
	 * @param RRintervals interval series, in seconds
	 * @return SD2, in seconds
	 */
	public static final double calculateSD2(double[] RRintervals) {
		double sdnn = SDNN.calculateSDNN(RRintervals), sd1 = calculateSD1(RRintervals);
		return Math.sqrt(Math.max(0, 2 * sdnn * sdnn - sd1 * sd1));
	}

	/**
	 * @param RRintervals interval series, in seconds
	 * @return SD1/SD2
	 */
	public static final double calculateStandardDeviationRatio(double[] RRintervals) {
		return calculateSD1(RRintervals) / calculateSD2(RRintervals);
	}

	/**
	 * @param RRintervals interval series, in seconds
	 * @return cardiac sympathetic index L/T
	 */
	public static final double calculateCardiacSympatheticIndex(double[] RRintervals) {
		return calculateSD2(RRintervals) / calculateSD1(RRintervals);
	}

	/**
	 * @param RRintervals interval series, in seconds
	 * @return cardiac vagal index log10(L T)
	 */
	public static final double calculateCardiacVagalIndex(double[] RRintervals) {
		return Math.log10(16 * calculateSD1(RRintervals) * calculateSD2(RRintervals));
	}
}
