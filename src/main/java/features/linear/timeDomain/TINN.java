package features.linear.timeDomain;

import statisticMeasure.Statistics;

/**
 * Class for TINN feature extraction
 *  <b>The goal of TINN:</b> a possible approximation of the triangular index. <a>Task Force of the European Society of Cardiology and the North American Society of Pacing and Electrophysiology</a>.
 */
public class TINN {
	
	
	/** minimal acceptable length of the input time series for successfull extraction of this feature.
	 * If the actual time series length is less than this value, this feature is not extracted (we cannot count it reliable from such short time series) */
	public static final int MINIMAL_LENGTH_FOR_EXTRACTION = 10;
	
	/** size of the histogram bins used in this calculation */
	private static final double BIN_SIZE = 0.0078125; 
	
	
	/**
	 * Method that calculates triangular interpolation from given interval series.
	 * @param rrIntervalsSeries interval series that is used for TINN calculation
	 * @return TINN of the given intervals series
	 */
	public static final double calculateTINN (double[] rrIntervalsSeries) {
		
	 double min = Statistics.minimum(rrIntervalsSeries, 0, rrIntervalsSeries.length, false);
	 double max = Statistics.maximum(rrIntervalsSeries);
	 double noBins = (max - min) / BIN_SIZE;
	 // Same binning as HRVTriangularIndex; the maximum value lands in the last bin.
	 int[] bins = new int[(int)noBins+1];
	 
	 for (int i=0; i<rrIntervalsSeries.length; i++) {
		 double distance = rrIntervalsSeries[i] - min;
		 double lowerLim = (distance / BIN_SIZE);
		 bins[(int) lowerLim]++;
	 }
	 
	 //najdu maximum histogramu a prvni prazdne biny vlevo a vpravo od nej
	 
	 int maxBins = Statistics.maximum(bins, false);
	 int topIndex = 0;
	 int M = bins.length -1;
	 int N = 0;
	 
	 
//	 Zatim predpokladam, ze vse probehlo v poradku a dodrzelo se vsechny pravidla 
	/* Pokud by prišly nesprávné hodnoty do bins, budou potom ovšem spatné i M a N i výsledný rez.
	 * Proto by bylo dobré osetrit tyto pripady nekde predtim ve vstupu! */
	 
	 
	 for (int i = 0; i < bins.length; i++) {
		 // On ties in height, the leftmost fullest bin is taken as the peak.
		 if (bins[i] == maxBins) {
			 topIndex = i;  
			 break;
		 }
	 }
	 
	 // N is the nearest empty bin left of the peak, and it stays 0 if there is none.
	 for (int i = topIndex - 1; i>=0; i--) {
		 if (bins[i] == 0) {
			 N = i;
			 break;
		 }
	 }
	
	 // M is the nearest empty bin right of the peak, and it stays the last index if there is none.
	 for (int i = topIndex + 1; i < bins.length; i++) {
		 if (bins[i] == 0) {
			 M = i;
			 break;
		 }
	 }

	 // The result is a width in bins, not in interval units. For example, a peak at 5 with empty
	 // bins at 2 and 9 gives 7; multiplied by BIN_SIZE that is 0.0546875.
	 double rez = M - N;  //jednotka je pocet binu
	
		return rez;
	}

}
