package features.nonlinear.phaseSpace;

import features.nonlinear.entropy.CorrectedConditionalShannonEntropy;
import statisticMeasure.Statistics;

/**
 * Class for the spatial filling index of the plane (RR[i], RR[i+lag]): the range [min, max] of the series is divided
 * into equal boxes on each axis, as in CorrectedConditionalShannonEntropy, p is the share of points in each box, and
 * SFI = sum(p^2) / division^2. It is largest, 1/division^2, when all points share one box.
 *
 */
public class SpatialFillingIndex {

	/**
	 * Method that calculates the spatial filling index.
	 * @param RRintervals interval series
	 * @param lag lag of the second coordinate
	 * @param division number of boxes on each axis
	 * @return spatial filling index
	 */
	public static final double calculateSpatialFillingIndex(double[] RRintervals, int lag, int division) {
		double min = Statistics.minimum(RRintervals), boxSize = (Statistics.maximum(RRintervals) - min) / division;
		int points = RRintervals.length - lag;
		int[] boxes = new int[division * division];
		for (int i = 0; i < points; i++)
			boxes[CorrectedConditionalShannonEntropy.boxIndex(RRintervals[i], min, boxSize, division) * division
					+ CorrectedConditionalShannonEntropy.boxIndex(RRintervals[i + lag], min, boxSize, division)]++;
		double sum = 0;
		for (int box : boxes)
			sum += (double) box / points * box / points;
		return sum / (division * division);
	}
}
