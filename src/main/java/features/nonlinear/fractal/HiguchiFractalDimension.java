package features.nonlinear.fractal;

import org.apache.commons.math3.stat.regression.SimpleRegression;

/**
 * Class for the Higuchi fractal dimension: for k = 1..kmax the mean curve length L(k) of the k sub-series taken every
 * k-th value, L_m(k) = sum|x[m+ik] - x[m+(i-1)k]| (N-1) / (floor((N-m)/k) k) / k, and the dimension is minus the slope
 * of ln L(k) against ln k. It is about 1 for a straight line and about 2 for noise.
 *
 */
public class HiguchiFractalDimension extends FractalDimension {

	public HiguchiFractalDimension(double[] RRintervals) {
		super(RRintervals);
	}

	/**
	 * Method that calculates the Higuchi fractal dimension of the series.
	 * @param kmax largest step k
	 * @return Higuchi fractal dimension
	 */
	public double calculateHiguchiFD(int kmax) {
		int n = RRintervals.length;
		SimpleRegression regression = new SimpleRegression();
		for (int k = 1; k <= kmax; k++) {
			double length = 0;
			for (int m = 0; m < k; m++) {
				int steps = (n - 1 - m) / k;
				double sum = 0;
				for (int i = 1; i <= steps; i++)
					sum += Math.abs(RRintervals[m + i * k] - RRintervals[m + (i - 1) * k]);
				length += sum * (n - 1) / ((double) steps * k) / k / k;
			}
			regression.addData(Math.log(k), Math.log(length));
		}
		return -regression.getSlope();
	}
}
