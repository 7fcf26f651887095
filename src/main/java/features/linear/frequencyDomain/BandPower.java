package features.linear.frequencyDomain;

/**
 * Class for the power of a spectrum {frequencies, PSD} in a frequency band, and for its total power.
 *
 */
public class BandPower {

	/**
	 * Method that integrates the PSD over the band [low, high].
	 * @param psd spectrum {frequencies in Hz, PSD}, on evenly spaced frequencies
	 * @param low lower limit of the band, in Hz
	 * @param high upper limit of the band, in Hz
	 * @return power in the band
	 */
	public static final double calculateBandPower(double[][] psd, double low, double high) {
		double step = psd[0][1] - psd[0][0];
		double power = 0;
		for (int i = 0; i < psd[0].length; i++)
			if (psd[0][i] >= low && psd[0][i] <= high)
				power += psd[1][i] * step;
		return power;
	}

	/**
	 * Method that integrates the whole PSD.
	 * @param psd spectrum {frequencies in Hz, PSD}
	 * @return total power
	 */
	public static final double calculateTotalPower(double[][] psd) {
		return calculateBandPower(psd, Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY);
	}
}
