package features.nonlinear.other;

import statisticMeasure.Statistics;

public class MultiscaleAsymmetryIndex {
	private static final int noBins = 20;
	public static final double DEFAULT_SCALES = 10;
	private static final double MINIMUM_OFFSET = 0.001; //bins with a lower probability are left out of the log sums
	public static final int MINIMAL_LENGTH_FOR_EXTRACTION = 100;
	
	//returns 2 values; mean and std of the asymmetry indices over all scales
	public static double[] calculateMultiscaleAsymmetryIndex(double[] RRintervals, int scales){
		
		// Successive differences, one fewer than the intervals; every scale is built from these.
		double[] RRintervalDiff = new double[RRintervals.length - 1];
		for(int i=0; i<RRintervals.length-1; i++)
			RRintervalDiff[i] = RRintervals[i+1] - RRintervals[i];
		
		double[][] courseGrained = new double[scales][];
		for(int i=0; i<scales; i++){
			// Scale i averages i+1 consecutive differences with overlapping windows, so it has i
			// fewer values. Example: differences [2,4,6] at i=1 give [3,5].
			courseGrained[i] = new double[RRintervalDiff.length - i];
			for(int j=0; j<courseGrained[i].length; j++){
				double sum = 0;
				for(int k=0; k<=i; k++)
					sum+= RRintervalDiff[j+k];
				courseGrained[i][j] = sum / (i+1);
			}
		}
		
		double[] asymmetryIndecies = new double[scales];
		for(int i=0; i<scales; i++){
			double min = Statistics.minimum(courseGrained[i]);
			double max = Statistics.maximum(courseGrained[i]);
			double step = (max-min) / noBins;
			double[] limits = new double[noBins+1];
			int[] bin = new int[noBins];
			double[] probs = new double[noBins];
			
			//construct attribute bins
			limits[0] = min;
			limits[noBins] = max;
			for(int j=1; j<noBins; j++)
				limits[j] = min + j*step;
			
			//binning
			for(int j=0; j<courseGrained[i].length; j++){
				for(int k=0; k<noBins; k++){
					// Both ends are inclusive, so a value on an inner limit goes to the lower bin
					// because of the break.
					if(courseGrained[i][j] >= limits[k] && courseGrained[i][j] <= limits[k+1]){
						bin[k]++;
						break;
					}
				}
			}
			
			//calculate probabilities
			for(int j=0; j<noBins; j++)
				probs[j] = (double)bin[j] / courseGrained[i].length;
			
			//calculate Boltzman entropy
			double sumNeg = 0, sumPos = 0;
			int j;
			// Bins wholly below zero add to sumNeg. The bin straddling zero goes to sumNeg only if
			// its negative part is wider, and the j++ then skips it in the positive loop.
			for(j=0; j<noBins; j++){
				if(limits[j] < 0 && limits[j+1] <= 0){
					if(probs[j] >= MINIMUM_OFFSET)
						sumNeg+= probs[j] * Math.log(probs[j]);
				}
				else if(limits[j] < 0 && limits[j+1] > 0){
					if(Math.abs(limits[j]) > limits[j+1]){
						if(probs[j] >= MINIMUM_OFFSET)
							sumNeg+= probs[j] * Math.log(probs[j]);
						j++;
					}
					break;
				}
				else break;
			}
			// Continues from where the negative scan stopped; every remaining bin counts as
			// positive.
			for(; j<noBins; j++){
				if(probs[j] >= MINIMUM_OFFSET)
					sumPos+= probs[j] * Math.log(probs[j]);
			}
			
			// Both sums are at most zero, since each probability is at most 1; the index equals
			// (sumPos - sumNeg) / (sumPos + sumNeg). Values that all fall in one bin leave both
			// sums zero, and such a scale counts as symmetric.
			asymmetryIndecies[i] = sumPos + sumNeg == 0 ? 0 : sumPos / (sumPos + sumNeg) - sumNeg / (sumPos + sumNeg);
		}
		
		double[] multiscaleAsymmetryIndex = new double[2];
		multiscaleAsymmetryIndex[0] = Statistics.mean(asymmetryIndecies);
		multiscaleAsymmetryIndex[1] = Statistics.standardDeviation(asymmetryIndecies);
		return multiscaleAsymmetryIndex;
	}
}
