/*
 * Turns a series into symbols from the sign or size of each successive difference, then counts,
 * per window, the runs of one chosen letter by length and turns those counts into occupancies.
 * Calls must go constructor, determineBinaryMonosequences, calculateBinaryOccupancy,
 * getBinaryOccupancy, and the loop counter i is a field these methods share.
 */
package features.symbolicDynamics;

/**
 * Discretizes the differences of a series into symbols and computes, per
 * window, how many samples belong to monosequences of each length.
 */
public class SequentialSpectrum {
	private int[] discretizedSeries;
	private int windowSize = 1;
	/**
	 * One row per window, indexed by run length from 0 to windowSize; runs are cut at window
	 * edges, so no length exceeds windowSize.
	 */
	private int[][] monosequencesCardinality;
	private double[][] binaryOccupancy;
	int noWindows = 0;
	private int i;

	public static final int BINARY_CODING = 0, TERNARY_CODING = 1,
			N_ARY_CODING = 2;

	public SequentialSpectrum(double[] series, int codingType,
			int[] thresholds, int windowSize) {
		discretizedSeries = new int[series.length - 1];
		this.windowSize = windowSize;

		if (codingType == BINARY_CODING) {
			for (i = 0; i < series.length - 1; i++) {
				if ((series[i + 1] - series[i]) >= 0)
					discretizedSeries[i] = 1;
				else
					discretizedSeries[i] = 0;
			}
		}

		else if (codingType == TERNARY_CODING) {
			if (thresholds != null) {
				for (i = 0; i < series.length - 1; i++) {
					// A difference above thresholds[0] gives 2, below its negative gives 1,
					// otherwise 0; with null thresholds every symbol stays 0.
					if ((series[i + 1] - series[i]) > thresholds[0])
						discretizedSeries[i] = 2;
					else if ((series[i + 1] - series[i]) < -thresholds[0])
						discretizedSeries[i] = 1;
					else
						discretizedSeries[i] = 0;
				}
			} else
				System.err.print("\nNo thresholds set");
		} else {
			if (thresholds != null) {
				for (i = 0; i < series.length - 1; i++) {
					if ((series[i + 1] - series[i]) > thresholds[0])
						discretizedSeries[i] = 2;
					else if ((series[i + 1] - series[i]) < -thresholds[0])
						discretizedSeries[i] = 1;
					else
						discretizedSeries[i] = 0;
				}
			} else
				System.err.print("\nNo thresholds set");
		}
	}

	public void setWindowSize(int windowSize) {
		this.windowSize = windowSize;
	}

	public void determineBinaryMonosequences(boolean zeroOne) {
		// Symbols after the last full window are ignored, so 10 symbols with window 4 give 2
		// windows.
		noWindows = discretizedSeries.length / windowSize;
		monosequencesCardinality = new int[noWindows][windowSize + 1];

		int count = 0, tempWindow = 0;
		boolean letter, letterTemp;
		// Any nonzero symbol counts as true, so ternary codes 1 and 2 fall into the same letter.
		if (discretizedSeries[0] == 0)
			letter = false;
		else
			letter = true;
		count++;
		for (i = 1; i < discretizedSeries.length; i++) {
			// At a window edge the open run is closed into the previous window, and a new run
			// starts with this symbol.
			if (i % windowSize == 0) {
				if (letter == zeroOne)
					monosequencesCardinality[tempWindow][count]++;
				if (i == windowSize * noWindows)
					break;
				count = 1;
				tempWindow++;

				if (discretizedSeries[i] == 0)
					letter = false;
				else
					letter = true;
				continue;
			}

			if (discretizedSeries[i] == 0)
				letterTemp = false;
			else
				letterTemp = true;
			if (letter != letterTemp) {
				if (letter == zeroOne)
					monosequencesCardinality[tempWindow][count]++;
				count = 1;
				letter = letterTemp;
			} else
				count++;
		}
		// A series that fills its last window exactly leaves the loop before that run is closed.
		if (discretizedSeries.length == windowSize * noWindows && noWindows > 0 && letter == zeroOne)
			monosequencesCardinality[tempWindow][count]++;
	}

	/**
	 * Entry j is the share of the window's samples that lie in runs of length j: window 4, symbols
	 * 1,1,0,1 and zeroOne true give 0.5 at j=2 and 0.25 at j=1.
	 */
	public void calculateBinaryOccupancy() {
		binaryOccupancy = new double[noWindows][windowSize + 1];
		for (i = 0; i < noWindows; i++) {
			for (int j = 0; j <= windowSize; j++)
				binaryOccupancy[i][j] = (double) monosequencesCardinality[i][j]
						* j / windowSize;
		}
	}

	public double[][] getBinaryOccupancy() {
		return binaryOccupancy;
	}
}
