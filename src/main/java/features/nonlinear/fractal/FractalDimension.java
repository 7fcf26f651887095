/*
 * Abstract base that keeps an RR interval series for subclasses in its package to read.
 */
package features.nonlinear.fractal;

public abstract class FractalDimension {
	double[] RRintervals;
	
	public FractalDimension(double[] RRintervals){
		this.RRintervals = RRintervals;
	}
}
