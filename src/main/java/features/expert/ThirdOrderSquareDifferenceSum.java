package features.expert;

/**
 * Class for third-order square difference sum calculation
 * 
 */
public class ThirdOrderSquareDifferenceSum {
	
	/**
	 * Method that calculate third-order square difference(TOD) form the given RR intervals vector.
	 * @param RRinterval vector with the calculated RR intervals
	 * @return calculated TOD 
	 */
	public static final double calculateTOD(double[] RRinterval) {
		// Each interval is paired with the one three positions later; a series of three or fewer
		// intervals gives 0, and four intervals give one term.
		double sum = 0;
		for(int i=0; i<RRinterval.length-3; i++) {
			sum += (RRinterval[i+3] - RRinterval[i]) * (RRinterval[i+3] - RRinterval[i]);
		}
		return sum;	
	}

}
