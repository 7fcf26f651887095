package features.nonlinear.phaseSpace;

import statisticMeasure.Statistics;

/**
 * Class for the recurrence quantification of the delay vectors. Two vectors recur when their distance is below
 * {@link #THRESHOLD_FACTOR} times the standard deviation of the series; the line of identity is left out. The measures are
 * REC, the recurrence rate; the mean length of the diagonal lines of length 2 or more; DET, the share of recurrent points
 * on such diagonal lines; the Shannon entropy (natural logarithm) of their lengths; and LAM, the share of recurrent
 * points on vertical lines of length 2 or more. A measure whose lines or recurrences are missing is 0.
 *
 */
public class RecurrenceQuantification {

	/** threshold of recurrence, as a share of the standard deviation of the series */
	public static final double THRESHOLD_FACTOR = 0.2;
	public static final int MINIMAL_LENGTH_FOR_EXTRACTION = 10;

	/**
	 * Method that calculates the recurrence quantification.
	 * @param RRintervals interval series
	 * @param dim embedding dimension
	 * @param lag embedding lag
	 * @return {REC, mean diagonal line length, DET, Shannon entropy of the diagonal lines, LAM}
	 */
	public static final double[] calculateRQA(double[] RRintervals, int dim, int lag) {
		double[][] vectors = PhaseSpace.embed(RRintervals, dim, lag);
		int n = vectors.length;
		double threshold = THRESHOLD_FACTOR * Statistics.standardDeviation(RRintervals);
		boolean[][] recurrent = new boolean[n][n];
		int recurrences = 0;
		for (int i = 0; i < n; i++)
			for (int j = 0; j < n; j++)
				if (i != j && PhaseSpace.distance(vectors[i], vectors[j]) <= threshold) {
					recurrent[i][j] = true;
					recurrences++;
				}
		int[] diagonal = new int[n + 1], vertical = new int[n + 1];
		for (int offset = 1; offset < n; offset++)
			for (int i = 0, length = 0; i <= n - offset; i++) {
				if (i < n - offset && recurrent[i][i + offset])
					length++;
				else {
					diagonal[length] += 2;
					length = 0;
				}
			}
		for (int j = 0; j < n; j++)
			for (int i = 0, length = 0; i <= n; i++) {
				if (i < n && recurrent[i][j])
					length++;
				else {
					vertical[length]++;
					length = 0;
				}
			}
		double lines = 0, onLines = 0, onVertical = 0, entropy = 0;
		for (int length = 2; length <= n; length++) {
			lines += diagonal[length];
			onLines += length * diagonal[length];
			onVertical += length * vertical[length];
		}
		for (int length = 2; length <= n; length++)
			if (diagonal[length] > 0)
				entropy -= diagonal[length] / lines * Math.log(diagonal[length] / lines);
		return new double[] { (double) recurrences / n / (n - 1), onLines / Math.max(1, lines), onLines / Math.max(1, recurrences),
				entropy, onVertical / Math.max(1, recurrences) };
	}
}
