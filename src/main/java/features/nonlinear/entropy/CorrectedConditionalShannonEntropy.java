package features.nonlinear.entropy;

import statisticMeasure.Statistics;

/**
 * Class for Shannon entropy calculation with correction for covered states
 *
 */
public class CorrectedConditionalShannonEntropy {

	/** minimal acceptable length of the input time series for successfull extraction of this feature.
	 * If the actual time series length is less than this value, this feature is not extracted (we cannot count it reliable from such short time series) */
	public static final int MINIMAL_LENGTH_FOR_EXTRACTION = 20;	
	
	/**
	 * Calculates Shannon entropy with correction for covered states of given intervals series
	 * @param HRVseries given intervals series
	 * @param dim dimension in which the space is partitioned
	 * @param division number of boxes in each dimension
	 * @return corrected Shannon entropy calculated
	 */
	public static double calculateCorrectedConditionalShannonEntropy (double[] HRVseries, int dim, int division) {

		double max = Statistics.maximum(HRVseries);
		double min = Statistics.minimum(HRVseries);

		// Splits [min, max] into division equal boxes per dimension. A constant series gives a box
		// size of zero.
		double boxSize = (max-min)/division;


		// One counter per cell of the grid; for example, division 6 and dim 3 give 216 cells.
		int[] boxes = new int[(int)(Math.pow(division, dim))];

		int a = 0;
		int sum = 0;
		int[] locator = new int[dim];

		// Each window of dim consecutive values is one point in the partitioned space.
		for (int i=0; i<HRVseries.length - dim + 1; i++) {

			for (int j=0; j<dim; j++) {
				locator[j] = boxIndex(HRVseries[i+j], min, boxSize, division);
			}

			sum = 0; a = dim-1;

			// Reads the indices as digits in base division, most significant first. For example,
			// indices 2, 0, 5 with division 6 give 2*36 + 0 + 5 = 77.
			for (int j=0; j<dim; j++) {
				sum += locator[j] * (Math.pow(division, a));
				a--;
			}

			boxes[sum]++;		
		}

		//Shannon entropy join
		double sumEntropy = 0;
		double entropy = 0;
		double percent = 0;
		double log2 = Math.log10(2);

		// Cells holding exactly one window add nothing to the sum and are counted in percent
		// instead.
		for (int i=0; i< boxes.length; i++) {
			if (boxes[i] > 1) {
				sumEntropy += ((double)boxes[i] / (HRVseries.length - dim + 1)) * Math.log10((double)boxes[i] / (HRVseries.length - dim + 1)) / log2;
			}
			else if (boxes[i] == 1) percent += 1.0;
		}

		entropy = -sumEntropy;
		percent /= (HRVseries.length - dim + 1);	
		
		//Shannon entropy condition1

		boxes = new int[(int)(Math.pow(division, dim-1))];
		
		locator = new int[dim-1];

		for (int i=0; i<HRVseries.length - (dim - 1); i++) {

			for (int j=0; j<dim-1; j++) {
				locator[j] = boxIndex(HRVseries[i+j], min, boxSize, division);
			}

			sum = 0; a = dim-2;

			for (int j=0; j<dim-1; j++) {
				sum += locator[j] * (Math.pow(division, a));
				a--;
			}	

			boxes[sum]++;	
		}
		
		sumEntropy = 0;

		for (int i=0; i< boxes.length; i++) {
			if (boxes[i] > 1) {
				sumEntropy += ((double)boxes[i] / (HRVseries.length - dim + 1)) * Math.log10((double)boxes[i] / (HRVseries.length - dim + 1)) / log2;
			}
		}

		// sumEntropy is the sum before negation, so this leaves the joint entropy minus the
		// entropy of windows one value shorter.
		entropy -= -sumEntropy;


		//Shannon entropy condition 2

		sum = 0;

		boxes = new int[division];

		for (int i=0; i<HRVseries.length - (dim - 1); i++) {

			// Same box index as above, for single values.
			sum = boxIndex(HRVseries[i], min, boxSize, division);


			boxes[sum]++;		
		}
		
		sumEntropy = 0;

		for (int i=0; i< boxes.length; i++) {
			if (boxes[i] > 1) {
				sumEntropy += ((double)boxes[i] / (HRVseries.length - dim + 1)) * Math.log10((double)boxes[i] / (HRVseries.length - dim + 1)) / log2;
			}
		}

		// Conditional entropy plus the share of single-occupancy cells times the first-order
		// entropy.
		return entropy + (percent * -sumEntropy);

	}

	/**
	 * Index of the equal box that holds the value; the maximum goes into the last box.
	 * @param value value to place
	 * @param min minimum of the series
	 * @param boxSize width of one box
	 * @param division number of boxes
	 * @return index of the box, from 0 to division-1
	 */
	public static int boxIndex(double value, double min, double boxSize, int division) {
		return Math.min((int)((value - min) / boxSize), division - 1);
	}

}
