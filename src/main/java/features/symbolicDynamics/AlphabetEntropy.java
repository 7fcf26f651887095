package features.symbolicDynamics;

/**
 * Class for the alphabet entropy of an RR series. Each successive change RR[i+1] - RR[i] is coded as down (0), no change
 * (1, its absolute value under the threshold in ms) or up (2). A letter is the pattern of three successive changes, so
 * it covers four intervals: its index is 9 c1 + 3 c2 + c3, and the 27 letters are A (down, down, down) to Z, then AA
 * (up, up, up). The entropy of a letter is the Shannon entropy, in bits, of the shares of its three absolute changes in
 * their sum (0 when all three are zero), from 0 to log2(3). Over all letters of the series the class gives the average,
 * variance and maximum entropy, the same for each letter (0 where the letter does not occur), whether each letter
 * occurs, its count, and its rate (count over the number of letters).
 *
 */
public class AlphabetEntropy {

	public static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
			"R", "S", "T", "U", "V", "W", "X", "Y", "Z", "AA" };
	/** six letters need nine intervals */
	public static final int MINIMAL_LENGTH_FOR_EXTRACTION = 9;

	private final int[] letters;
	private final double[] entropies;

	/**
	 * Codes the series into letters and their entropies.
	 * @param RRintervals interval series, in seconds
	 * @param threshold threshold of no change, in ms
	 */
	public AlphabetEntropy(double[] RRintervals, double threshold) {
		int n = Math.max(0, RRintervals.length - 4 + 1);
		letters = new int[n];
		entropies = new double[n];
		for (int i = 0; i < n; i++) {
			double sum = 0;
			double[] changes = new double[3];
			for (int j = 0; j < 3; j++) {
				changes[j] = (RRintervals[i + j + 1] - RRintervals[i + j]) * 1000;
				int code = Math.round(Math.abs(changes[j]) * 1000) < Math.round(threshold * 1000) ? 1 : changes[j] < 0 ? 0 : 2;
				letters[i] = letters[i] * 3 + code;
				sum += Math.abs(changes[j]);
			}
			for (int j = 0; j < 3 && sum > 0; j++)
				if (changes[j] != 0)
					entropies[i] -= Math.abs(changes[j]) / sum * Math.log(Math.abs(changes[j]) / sum) / Math.log(2);
		}
	}

	/** @return average, variance and maximum of the entropies of the letter (all letters for -1) */
	private double[] statistics(int letter) {
		double count = 0, sum = 0, squares = 0, maximum = 0;
		for (int i = 0; i < letters.length; i++)
			if (letter < 0 || letters[i] == letter) {
				count++;
				sum += entropies[i];
				squares += entropies[i] * entropies[i];
				maximum = Math.max(maximum, entropies[i]);
			}
		if (count == 0)
			return new double[3];
		return new double[] { sum / count, squares / count - (sum / count) * (sum / count), maximum };
	}

	private double[] perLetter(int statistic) {
		double[] values = new double[LETTERS.length];
		for (int letter = 0; letter < LETTERS.length; letter++)
			values[letter] = statistics(letter)[statistic];
		return values;
	}

	public double getAverageEntropy() {
		return statistics(-1)[0];
	}

	public double getEntropyVariance() {
		return statistics(-1)[1];
	}

	public double getMaximumEntropy() {
		return statistics(-1)[2];
	}

	public double[] getAverageEntropyPerLetter() {
		return perLetter(0);
	}

	public double[] getEntropyVariancePerLetter() {
		return perLetter(1);
	}

	public double[] getMaximumEntropyPerLetter() {
		return perLetter(2);
	}

	public int[] getLetterCount() {
		int[] counts = new int[LETTERS.length];
		for (int letter : letters)
			counts[letter]++;
		return counts;
	}

	public boolean[] getExistsLetter() {
		boolean[] exists = new boolean[LETTERS.length];
		for (int letter : letters)
			exists[letter] = true;
		return exists;
	}

	public double[] getLetterRate() {
		double[] rates = new double[LETTERS.length];
		for (int letter : letters)
			rates[letter] += 1.0 / letters.length;
		return rates;
	}

	/** @return the first letters of the series */
	public String[] getFirstLetters(int count) {
		String[] first = new String[Math.min(count, letters.length)];
		for (int i = 0; i < first.length; i++)
			first[i] = LETTERS[letters[i]];
		return first;
	}

	/** @return the entropies of the first letters of the series */
	public double[] getFirstEntropies(int count) {
		double[] first = new double[Math.min(count, letters.length)];
		System.arraycopy(entropies, 0, first, 0, first.length);
		return first;
	}
}
