package features.linear.timeDomain;

import statisticMeasure.Statistics;

/** 
 * Class for HRV Triangular Index extraction
 */

public class HRVTriangularIndex {
	
	
	/** minimal acceptable length of the input time series for successfull extraction of this feature.
	 * If the actual time series length is less than this value, this feature is not extracted (we cannot count it reliable from such short time series) */
	public static final int MINIMAL_LENGTH_FOR_EXTRACTION = 10;
	
	/** size of the histogram bins used in this calculation */
	private static final double BIN_SIZE = 0.0078125;
	
	
	/**
	 * Method that calculates index of HRV from given intervals series.
	 * @param rrIntervalsSeries interval series that is used for HRVI calculation
	 * @return HRVI of the given intervals series
	 */
	public static final double calculateHRVTriangularIndex (double[] rrIntervalsSeries) {
		
		// Bins are BIN_SIZE wide, 1/128 of the interval unit, measured from the minimum.
		double min = Statistics.minimum(rrIntervalsSeries, 0, rrIntervalsSeries.length, false);
		double max = Statistics.maximum(rrIntervalsSeries);
		double noBins = (max - min) / BIN_SIZE;
		// One bin more than whole widths fit, so the maximum lands in the last bin. For example,
		// min 0.8 and max 0.9 give 12.8, which makes 13 bins.
		int[] bins = new int[(int)noBins+1];
		
		
		for (int i=0; i < rrIntervalsSeries.length; i++) {
			double distance = rrIntervalsSeries[i] - min;
			double lowerLim = (distance / BIN_SIZE);
			bins[(int) lowerLim]++;
		}	
	
		
		// Total number of intervals divided by the height of the fullest bin.
		double rez = (double)rrIntervalsSeries.length / Statistics.maximum(bins, false);
		
		
		return rez;
		
	}

}
