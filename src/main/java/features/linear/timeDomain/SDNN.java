package features.linear.timeDomain;

import statisticMeasure.Statistics;

/** 
 * Class for SDNN feature extraction
 * @see #calculateSDNN(double[] RRintervals)
 * <a>Task Force of the European Society of Cardiology and the North American Society of Pacing and Electrophysiology</a>.
 */
public class SDNN {
	
	/**
	 * Method that calculates standard deviation of the RR intervals (SDNN).
	 * @param rrIntervalsSeries given intervals series
	 * @return SDNN calculated
	 */
	public static final double calculateSDNN (double[] rrIntervalsSeries) {
		
		// Spread of the raw intervals themselves rather than of their differences.
		return Statistics.standardDeviation(rrIntervalsSeries);
	}

}
