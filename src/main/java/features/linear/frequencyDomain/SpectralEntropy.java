package features.linear.frequencyDomain;

/**
 * Class for the spectral entropy: the Shannon entropy, in bits, of the PSD normalised to sum 1.
 *
 */
public class SpectralEntropy {

	/**
	 * Method that calculates the spectral entropy.
	 * @param psd spectrum {frequencies in Hz, PSD}
	 * @return spectral entropy
	 */
	public static final double calculateSpectralEntropy(double[][] psd) {
		double sum = 0;
		for (double power : psd[1])
			sum += power;
		double entropy = 0;
		for (double power : psd[1])
			if (power > 0)
				entropy -= power / sum * Math.log(power / sum) / Math.log(2);
		return entropy;
	}
}
