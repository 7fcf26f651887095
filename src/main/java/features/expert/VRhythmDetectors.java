package features.expert;

/**
 * This class is set of detectors for ventricular rhythms. The rhythms are
 * calculated from RR intervals. The algorithms are based upon comparison of
 * consecutiove RR intervals, the RR intervals are not filtered by any filters,
 * so it is need to use any tachogram trend estimator and/or motion artifact
 * detection algortihm
 * 
 * 
 */
public class VRhythmDetectors {

	/**
	 * Thresholds are in the same unit as the RR values. An interval from 0.35 to 0.45 inclusive
	 * counts toward tachycardia, and one at or below 0.35 counts toward flutter.
	 */
	private static final double VTACHY_THRESHOLD_UPPER = 0.45;
	private static final double VTACHY_FLUTTER_UPPER = 0.35;
	private static final double VTACHY_THRESHOLD_LOWER = 0.35;
	/**
	 * Tolerances added to or subtracted from 2*RR(n) in the PAC and PVC checks on the two
	 * following intervals.
	 */
	private static final double PAC_CORRECTION1 = 0.035;
	private static final double PAC_CORRECTION2 = 0.13;
	private static final double PVC_CORRECTION1 = 0.02;
	private static final double PVC_CORRECTION2 = 0.17;

	/**
	 * Detector for V bigeminy rhythm. This rhythm is characterized by
	 * change between one normal and one pre-mature ventricular complex. The
	 * minimal duration of this rhythm is three complexes.
	 * 
	 * @param RRintervals
	 *            array of the calculated RR intervals
	 * @return true if three consecutive V bigeminy patterns are found, false
	 *         otherwise
	 */
	public static final boolean VbigeminyDetector(double[] RRintervals) {
		int times = 0;

		for (int i = 0; i < RRintervals.length - 2; i++) {
			// The middle interval must be short against both neighbours by a ratio of at least
			// 1.1. For example, 0.8, 0.7, 0.8 gives 1.14 twice.
			if (RRintervals[i] / RRintervals[i + 1] >= 1.1 &&
					RRintervals[i + 2] / RRintervals[i + 1] >= 1.1) {
				times += 1;
				// With the loop increment this advances by two, so the next test starts at the
				// interval after the short one. Any miss resets the count, so the three matches
				// must follow each other.
				i++; // go over RR1 and RR2 next time
				if (times == 3)
					return true;
			} else
				times = 0;
		}
		return false;
	}

	/**
	 * Detector of V trigeminy rhythm. This rhythm is characterized by change 
	 * of two normal complex by one pre-mature ventricular complex. The minimal
	 * duration of this rhythm is three complexes.
	 * 
	 * @param RRintervals
	 *            array of the calculated RR intervals
	 * @return true if three consecutive V trigeminy patterns are found, false
	 *         otherwise
	 */
	public static final boolean VtrigeminyDetector(double[] RRintervals) {
		int times = 0;

		for (int i = 0; i < RRintervals.length - 3; i++) {
			// Interval i+2 is the short one. Intervals i and i+1 must be at least 0.55, interval i
			// must not be shorter than it, and the intervals before and after it must be at least
			// 7% longer.
			if (RRintervals[i] >= RRintervals[i + 2]
					&& RRintervals[i + 1] / RRintervals[i + 2] >= 1.07
					&& RRintervals[i] >= 0.55 && RRintervals[i + 1] >= 0.55
					&& RRintervals[i + 3] / RRintervals[i + 2] >= 1.07) {
				times += 1;
				// With the loop increment this advances by three, so consecutive matches share the
				// interval that follows the short one.
				i += 2;
				if (times == 3)
					return true;
			} else
				times = 0;
		}
		return false;
	}

	/**
	 * Detector of V tachycardia rhythm. This rhythm is characterized by 3 or
	 * more consecutive ventricular complexes without any normal contraction between them.
	 * 
	 * @param RRintervals
	 *            array of the calculated RR intervals
	 * @return true if there is 3 consecutive RR intervals are characterized as
	 *         RR tachycardia rhythm, false otherwise
	 */
	public static final boolean VtachycardiaDetector(double[] RRintervals) {
		boolean result = false;

		// V Tachycardia
		for (int i = 0; i < RRintervals.length - 2; i++) {
			// Any three consecutive intervals within the tachycardia band return true at once, and
			// the bigeminy pass below is not run.
			if (RRintervals[i] <= VTACHY_THRESHOLD_UPPER
					&& RRintervals[i] >= VTACHY_THRESHOLD_LOWER
					&& RRintervals[i + 1] <= VTACHY_THRESHOLD_UPPER
					&& RRintervals[i + 1] >= VTACHY_THRESHOLD_LOWER
					&& RRintervals[i + 2] <= VTACHY_THRESHOLD_UPPER
					&& RRintervals[i + 2] >= VTACHY_THRESHOLD_LOWER) {
				return true;
			}

		}

		// result is never changed, so only the pass below can return true.
		int times = 0;

		// VT Bigeminy
		for (int i = 0; i < RRintervals.length - 3; i++) {
			// Interval i+1 must be at least 25% shorter than both neighbours, interval i+3 within
			// 10% of it either way, and interval i at most 0.75.
			if (RRintervals[i] / RRintervals[i + 1] >= 1.25
					&&
					RRintervals[i + 2] / RRintervals[i + 1] >= 1.25
					&& RRintervals[i + 3] / RRintervals[i + 1] <= 1.1
					&& RRintervals[i + 3] / RRintervals[i + 1] >= 0.9
					&& RRintervals[i] <= (0.75)) {

				times += 1;
				// Advances by two with the loop increment; three matches in a row are required.
				i++;
				if (times == 3)
					return true;
			} else
				times = 0;

		}

		return result;
	}

	/**
	 * Detector of V flutter rhythm. This rhythm is rhythm characterized by 3
	 * consecutive intervals between the ventricular complexes
	 * 
	 * @param RRintervals
	 *            array of the calculated RR intervals
	 * @return true if there is more ore equal to 3 consecutive RR intervals
	 *         detected as V flutter intervals, false otherwise
	 */
	public static final boolean VFlutterDetector(double[] RRintervals) {

		// Flutter
		for (int i = 0; i < RRintervals.length - 2; i++) {
			// There is no lower bound here, so intervals of exactly 0.35 also satisfy the
			// tachycardia band.
			if (RRintervals[i] <= VTACHY_FLUTTER_UPPER
					&& RRintervals[i + 1] <= VTACHY_FLUTTER_UPPER
					&& RRintervals[i + 2] <= VTACHY_FLUTTER_UPPER) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Detector of Premature Ventricular complexes (PVC). The complexes is
	 * considered as PVC beat if RRinterval(n)/RRtnterval(n+1)>=1.26
	 * RRinterval(n+1)+RRinterval(n+2)>=2*RR(n)-0.02 and
	 * RR(n+1)+RR(n+2)<2*RR(n)+0.17
	 * 
	 * @param RRintervals
	 *            array of the calculated RR intervals
	 * @return true if at least one PVC is found and there are not 3 PVCs in a
	 *         row, false otherwise
	 */
	public static final boolean PVCDetector(double[] RRintervals) {
		// RR intervals
		// RRinterval(n)/RRtnterval(n+1)>=1.26
		// RRinterval(n+1)+RRinterval(n+2)>=2*RR(n)-0.02 &&
		// RR(n+1)+RR(n+2)<2*RR(n)+0.17
		int in_a_row = 0;
		boolean found = false;

		for (int i = 0; i < RRintervals.length - 2; i++) {
			// Candidate when interval i is at least 1.26 times interval i+1. The next two
			// intervals must then sum to at least 2*RR(i) - 0.02 and below 2*RR(i) + 0.17; for
			// RR(i) = 1.0 that is [1.98, 2.17).
			if (RRintervals[i] / RRintervals[i + 1] >= 1.26) {
				if (!(RRintervals[i + 1] + RRintervals[i + 2] >= 2
						* RRintervals[i] - PVC_CORRECTION1 && RRintervals[i
						+ 1]
						+ RRintervals[i + 2] < 2 * RRintervals[i]
								+ PVC_CORRECTION2)) {
					in_a_row = 0;
				} else {
					in_a_row++;
					found = true;
					// Skips the following interval after a match; a failed check resets the run.
					i++;
					// A third PVC in a row returns false at once, even if single PVCs were found
					// earlier.
					if (in_a_row >= 3)
						return false;
				}
			} else
				in_a_row = 0;
		}
		if (found)
			return true;
		else
			return false;
	}

	/**
	 * Detector of Premature Atrial complexes (PAC). The complexes is
	 * considered as PAC beat if RRinterval(n)/RRtnterval(n+1)>=1.15
	 * RRinterval(n+1)+RRinterval(n+2)<2*RR(n)-0.035 &&
	 * RR(n+1)+RR(n+2)>=2*RR(n)-0.13 and RR(n+2)<1.05
	 * 
	 * @param RRintervals
	 *            array of the calculated RR intervals
	 * @return true if at least one PAC is found and there are not 3 PACs in a
	 *         row, false otherwise
	 */
	public static final boolean PACDetector(double[] RRintervals) {
		// RR intervals
		// RRinterval(n)/RRtnterval(n+1)>=1.15
		// RRinterval(n+1)+RRinterval(n+2)<2*RR(n)-0.035
		// &&RR(n+1)+RR(n+2)>=2*RR(n)-0.13
		int in_a_row = 0;
		boolean found = false;

		for (int i = 0; i < RRintervals.length - 2; i++) {
			// For RR(i) = 1.0, the next two intervals must sum to at least 1.87 and below 1.965,
			// and interval i+2 must be below 1.05.
			if (RRintervals[i] / RRintervals[i + 1] >= 1.15) {
				if (RRintervals[i + 1] + RRintervals[i + 2] < 2
						* RRintervals[i] - PAC_CORRECTION1
						&& RRintervals[i + 1] + RRintervals[i + 2] >= 2
								* RRintervals[i] - PAC_CORRECTION2
						 && RRintervals[i + 2] < 1.05 ) {
					in_a_row++;
					found = true;
					i++;
					// As in PVCDetector, a third match in a row returns false regardless of
					// earlier finds.
					if (in_a_row >= 3)
						return false;
				} else
					in_a_row = 0;
			} else
				in_a_row = 0;
		}

		if (found)
			return true;
		else
			return false;

	}

}
