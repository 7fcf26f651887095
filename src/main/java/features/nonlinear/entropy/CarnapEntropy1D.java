package features.nonlinear.entropy;

import java.util.Arrays;

/**
 * Class for fast Carnap entropy extraction
 */
public class CarnapEntropy1D {
	
	/** minimal acceptable length of the input time series for successfull extraction of this feature.
	 * If the actual time series length is less than this value, this feature is not extracted (we cannot count it reliable from such short time series) */
	public static final int MINIMAL_LENGTH_FOR_EXTRACTION = 10;
	
	/**
	 * Method that calculates modified one dimensional Carnap entropy for the input data
	 * @param data given onedimensional vector
	 * @return calculated one dimensional Carnap entropy
	 */
	public static final double calculateCarnapEntropy1D (double[] data) {
		
		// Sorts a copy, so the caller's array keeps its order.
		double RRintervals[] = new double[data.length];
		for (int i=0; i<data.length; i++) RRintervals[i] = data[i];
		
		Arrays.sort(RRintervals);
		
		double min = RRintervals[0];
		double dif = 0;
		
		int length = RRintervals.length;
		//nalezeni prvni hodnoty, ktera je vetsi, nez minimum
		for (int i=0; i<length; i++) {
			// dif is the gap from the minimum to the first value more than 1e-7 above it; it stays
			// 0 if all values are equal.
			if (RRintervals[i] > min + 1e-7) {
				dif = RRintervals[i] - min;
				break;
			}
		}
		// All values equal share one point, whose entropy is zero.
		if (dif == 0) return 0;
		
		
		// The line extends half that gap beyond both ends, so the end values get margins
		// comparable to inner half gaps.
		double lowerBound = RRintervals[0] - dif/2;
		double upperBound = RRintervals[length-1] + dif/2;
		
		double lineLength = upperBound - lowerBound;
		
		
		int last = length-1;
		double[] area = new double[length];
		
		boolean isLast = false;
		
		// The last value gets half the gap to its predecessor plus the right margin. This needs at
		// least two values.
		area[last] = (RRintervals[last] - RRintervals[last-1])/2 +  (upperBound - RRintervals[last]);
		
		int count = 1;
		
		boolean flag = false;
		int i = 0;
		
		while (i<last) {
			// runs of equal values share one area
			if (Math.abs(RRintervals[i+1] - RRintervals[i]) <= 1e-7) {
				// count is the run length; a value within 1e-7 of its neighbour joins the run.
				count++;
				if ((i+1) != last) {
					for (int j=i+1; j<last; j++) {
						if (Math.abs(RRintervals[j+1] - RRintervals[j]) <= 1e-7) {
							count++;
							if ((j+1) == last) {
								isLast = true;
								break;
							}
						}
						else break;
					}
				}
				else {
					isLast = true;
					flag = true;
				}
				flag = true;
			}
			
			if (!flag) {
				if (i == 0) {
					area[i] = (RRintervals[0] - lowerBound) + (RRintervals[i+1] - RRintervals[i])/2;
				}
				else {
					area[i] = (RRintervals[i] - RRintervals[i-1])/2 + (RRintervals[i+1] - RRintervals[i])/2;
				}
			}
			else {
								
				if (i == 0) {
					for (int j=0; j<count; j++) {
						area[0+j] = (RRintervals[0] - lowerBound) + (RRintervals[i+count] - RRintervals[i])/2;
					}
				}
				else {
					// A run that reaches the end takes the right margin instead of a half gap.
					if (isLast) {
						for (int j=i; j<=last; j++) {
							area[j] = (RRintervals[i] - RRintervals[i-1])/2 +  (upperBound - RRintervals[last]);
						}
					}
					else {
						for (int j=0; j<count; j++) {
							area[i+j] = (RRintervals[i] - RRintervals[i-1])/2 + (RRintervals[i+count] - RRintervals[i])/2;
						}
					}
				}
				
				// Skips the remaining members of the run, which already have their areas set.
				i = i + (count-1);
							
			}
			flag = false;
			count = 1;
			i++;
		}
		
		double carnap = 0;
		
		for (i=0; i<last+1; i++) {
			// Sum of p*log2(p), where p is each area's share of the line. Every member of a run
			// contributes the same area.
			carnap += (area[i]/lineLength * Math.log10(area[i]/lineLength) / (Math.log10(2)));
		}
		
		return -carnap;
	}

}
