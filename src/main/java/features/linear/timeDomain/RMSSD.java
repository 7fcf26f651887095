package features.linear.timeDomain;

import statisticMeasure.Statistics;

/**
 * Class for RMSSD feature calculation
 * <a>Task Force of the European Society of Cardiology and the North American Society of Pacing and Electrophysiology</a> 
 *
 */
public class RMSSD {

	/**
	 * Method that calculates Root Mean Square of the successive differences (RMSSD) from given interval series.
	 * @param rrIntervalsSeries given interval series
	 * @return RMSSD of the given intervals series
	 */
	public static final double calculateRMSSD(double[] rrIntervalsSeries) {
		// 1. get successive differences
		double[] differences = new double[rrIntervalsSeries.length-1];
		// n intervals give n-1 differences. An empty input makes the array size -1, and the
		// allocation above throws.
		for (int i = 0; i < rrIntervalsSeries.length- 1 ; i++) {
			differences[i] = rrIntervalsSeries[i+1] - rrIntervalsSeries[i];
		}
		
		double rmssd = Statistics.rootMeanSquare(differences);
		
		return rmssd;
	}
	
}
