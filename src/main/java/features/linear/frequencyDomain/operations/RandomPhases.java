package features.linear.frequencyDomain.operations;

import org.apache.commons.math3.complex.Complex;

/**
 * Class for phases randomization of the complex numbers, that are result of the Fast Fourier Transformation (see FFTbase class)
 *
 */
public class RandomPhases {
	
	/**
	 * Method for randomization of the phases of the complex number vector.
	 * @param compl input vector of type <code>Complex</code>
	 * @param preserve if true, the method return new vector with randomized phases, old one remain unchaged, if false, the method replace randomized phases
	 * to the given vector and return only this vector
	 * @return vector of Complex number with the randomized phases
	 */
	public static Complex[] doRandomPhases(Complex[] compl, boolean preserve){
		if (preserve){
			Complex[] ret = new Complex[compl.length];
			for (int i = 0; i<compl.length; i++){
				// Only the magnitude is kept; the phase comes from a uniform random angle in
				// degrees.
				double ampl = compl[i].abs();
				double ran = Math.random() * 360.0;
				double x = ampl * Math.cos((2.0 * Math.PI * ran) / 360.0);
				double y = ampl * Math.sin((2.0 * Math.PI * ran) / 360.0);
				ret[i]=new Complex(x,y);
			}
			return ret;
		}else{
			// Replaces each element of the caller's array and returns that same array.
			for (int i = 0; i<compl.length; i++){
			double ampl = compl[i].abs();
			double ran = Math.random() * 360.0;
			double x = ampl * Math.cos((2.0 * Math.PI * ran) / 360.0);
			double y = ampl * Math.sin((2.0 * Math.PI * ran) / 360.0);
			compl[i]=new Complex(x,y);
			}
			return compl;
		}
	}

}
