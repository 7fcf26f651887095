package features.nonlinear.phaseSpace;

/**
 * Class for the delay embedding of a series: the vectors (x[i], x[i+lag], ..., x[i+(dim-1)lag]).
 *
 */
public class PhaseSpace {

	/**
	 * @param series series
	 * @param dim embedding dimension
	 * @param lag lag
	 * @return the delay vectors
	 */
	public static double[][] embed(double[] series, int dim, int lag) {
		double[][] vectors = new double[Math.max(0, series.length - (dim - 1) * lag)][dim];
		for (int i = 0; i < vectors.length; i++)
			for (int j = 0; j < dim; j++)
				vectors[i][j] = series[i + j * lag];
		return vectors;
	}

	/** @return Euclidean distance of the two vectors */
	public static double distance(double[] first, double[] second) {
		double sum = 0;
		for (int j = 0; j < first.length; j++)
			sum += (first[j] - second[j]) * (first[j] - second[j]);
		return Math.sqrt(sum);
	}
}
