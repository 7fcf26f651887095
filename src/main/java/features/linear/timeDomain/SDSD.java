package features.linear.timeDomain;

import statisticMeasure.Statistics;

/** 
 * Class for SDSD feature extraction
 * @see #calculateSDSD(double[] rrIntervalsSeries)
 * <a>Task Force of the European Society of Cardiology and the North American Society of Pacing and Electrophysiology</a>.
 */
public class SDSD {
	
	/**
	 * Method that calculates standard deviation of the succesive differences of RR intervals (SDSD) from the given interval series.
	 * @param rrIntervalsSeries given intervals series
	 * @return SDSD calculated
	 */
	public static final double calculateSDSD (double[] rrIntervalsSeries) {
		
	

		// 1. get successive differences
		double[] differences = new double[rrIntervalsSeries.length-1];
		for (int i = 0; i < rrIntervalsSeries.length- 1 ; i++) {
			differences[i] = rrIntervalsSeries[i+1] - rrIntervalsSeries[i];
		}
		
		// Unlike RMSSD, the mean difference is removed first, so a steady drift in the intervals
		// does not raise the value.
		double sdsd = Statistics.standardDeviation(differences);
		
		return sdsd;
	}

}
