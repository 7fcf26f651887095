package features.nonlinear.other;

import java.util.Arrays;

/**
 * Class for the Lempel-Ziv complexity: the number of new patterns met when the series, made binary about its median,
 * is read from left to right, normalised by n / log2(n).
 *
 */
public class LempelZivComplexity {

	/**
	 * Method that calculates the normalised Lempel-Ziv complexity.
	 * @param RRintervals interval series
	 * @return normalised complexity; about 1 for noise, near 0 for a periodic series
	 */
	public static final double calculateLZC(double[] RRintervals) {
		double[] sorted = RRintervals.clone();
		Arrays.sort(sorted);
		int n = sorted.length;
		double median = n % 2 == 1 ? sorted[n / 2] : (sorted[n / 2 - 1] + sorted[n / 2]) / 2;
		StringBuilder binary = new StringBuilder();
		for (double value : RRintervals)
			binary.append(value > median ? '1' : '0');
		String s = binary.toString();
		// each new word is the shortest one that does not occur in what was read before it
		int complexity = 0;
		for (int start = 0; start < n; complexity++) {
			int length = 1;
			while (start + length <= n && s.substring(0, start + length - 1).contains(s.substring(start, start + length)))
				length++;
			start += length;
		}
		return complexity * (Math.log(n) / Math.log(2)) / n;
	}
}
