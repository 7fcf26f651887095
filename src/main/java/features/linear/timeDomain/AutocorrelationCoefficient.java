package features.linear.timeDomain;

import statisticMeasure.Statistics;

/**
 * Class for autocorrelation coefficient calculation
 *
 */
public class AutocorrelationCoefficient {
	
	/** minimal acceptable length of the input time series for successfull extraction of this feature.
	 * If the actual time series length is less than this value, this feature is not extracted (we cannot count it reliable from such short time series) */
	public static final int MINIMAL_LENGTH_FOR_EXTRACTION = 30;

	
	/**
	 * Method that calculates autocorrelation coefficient for given time series.
	 * @param RRintervals the RR intervals series 
	 * @return  autocorrelation coefficient
	 */
	public static double calculateAutocorrelationCoefficient (double[] RRintervals) {
		
		double mean = Statistics.mean(RRintervals); //x-
		double variance = Statistics.variance(RRintervals, mean); //si kvadrat
		
		
		double sum = 0.0;
		
		// Lag-one products of deviations from the whole-series mean; n values give n-1 terms.
		for (int i = 0; i < (RRintervals.length -1); i++) {
			sum += ( (RRintervals[i+1] - mean) * (RRintervals[i] - mean) );	
		}
		
		// Normalised by variance times n-1. If the variance is zero, the result is not finite.
		double result = sum / (variance * (RRintervals.length - 1));
		
		return result;
	}

}
