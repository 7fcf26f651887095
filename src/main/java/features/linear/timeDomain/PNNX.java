package features.linear.timeDomain;

/**
 * Class for pNNx feature extraction (percentage of the time series differences of at least x miliseconds) 
 *
 */
public class PNNX {
	
	
	/**
	 * Method that calculates percentage of the time series differences where the differences are at least the given time interval (in ms).
	 * @param rrIntervalsSeries given interval series
	 * @param X threshold of the differences in ms
	 * @return percentage of the differences reaching the threshold
	 */
	public static final double calculatePNNX (double[] rrIntervalsSeries, int X) {
		
		int count = 0;
		// X is in milliseconds and the intervals are compared in seconds; for example, X = 50
		// gives 0.05.
		double factor = X/1000.0;
		
		for (int i = 1; i<rrIntervalsSeries.length; i++) {
		
			if ( Math.round(Math.abs(rrIntervalsSeries[i] - rrIntervalsSeries[i-1]) * 1e6) >= Math.round(factor * 1e6)) {
				count++;
			}
			
		}
		
		double rez = (double)(count*100)/(rrIntervalsSeries.length - 1);
		
		return rez;
	}

}
