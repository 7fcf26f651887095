package features.linear.timeDomain;

import statisticMeasure.Statistics;

/**
 * Class for SDANN analysis
 * <a>Task Force of the European Society of Cardiology and the North American Society of Pacing and Electrophysiology</a>.
 *
 */
public class SDANN {
	
	/**
	 * Method that calculates SDANN. <a>Task Force of the European Society of Cardiology and the North American Society of Pacing and Electrophysiology</a>.
	 * @param rrIntervalsSeries given intervals series
	 * @param numberOfSegments number of segment in which is the the given series divided in order to calculate feature
	 * @return SDANN calculated 
	 */
	public static final double calculateSDANN (double[] rrIntervalsSeries, int numberOfSegments) {
		
		// Segment length is rounded down; for example, 100 intervals and 3 segments give 33.
		int length = (int)((double)rrIntervalsSeries.length/numberOfSegments);
		
		// Each segment mean is compared with the mean of the whole series, not with the mean of
		// the segment means.
		double mean = Statistics.mean(rrIntervalsSeries);
		double tempSum = 0.0;
		double sum = 0.0;
		int d=0;
		
		for (int i=0; i<length*numberOfSegments; i++) {
			tempSum += rrIntervalsSeries[i];
			d++;
			if (d == length) {
				tempSum /= length;
				sum += (tempSum - mean)*(tempSum - mean);
				tempSum = 0.0;
				d=0; 
			}
		}
		
		sum /= numberOfSegments-1;
		// Standard deviation of the segment means, with numberOfSegments - 1 as the divisor.
		sum = Math.sqrt(sum);
		
		return sum;
		
		
	}

}
