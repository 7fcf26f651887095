/*
 * Turns the command line into ARFF rows, one for each segment of each input record. The
 * constructor splits the arguments into the output path, the feature tokens and the input files,
 * then builds the table of minimal segment lengths. run sends each input file through
 * extractRecord, which cuts the record into segments by beat count or by time. Each segment goes
 * to extractSegment, which drops segments that are too short, fills an ExtractionResults with the
 * selected features, appends it and counts the row. Text outputs gather per record in textOutputs
 * and are written once all of its segments are done.
 */
package gui;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import features.expert.ThirdOrderSquareDifferenceSum;
import features.expert.VRhythmDetectors;
import features.linear.frequencyDomain.BandPower;
import features.linear.frequencyDomain.BurgSpectrum;
import features.linear.frequencyDomain.FFTSpectrum;
import features.linear.frequencyDomain.LombScargleSpectrum;
import features.linear.frequencyDomain.SpectralEntropy;
import features.linear.frequencyDomain.operations.Resampling;
import features.linear.timeDomain.AutocorrelationCoefficient;
import features.linear.timeDomain.FanoFactor;
import features.linear.timeDomain.HRVTriangularIndex;
import features.linear.timeDomain.PNNX;
import features.linear.timeDomain.RMSSD;
import features.linear.timeDomain.SDANN;
import features.linear.timeDomain.SDNN;
import features.linear.timeDomain.SDSD;
import features.linear.timeDomain.TINN;
import features.nonlinear.entropy.ApproximateEntropy;
import features.nonlinear.entropy.CarnapEntropy1D;
import features.nonlinear.entropy.CorrectedConditionalShannonEntropy;
import features.nonlinear.entropy.CorrelationEntropy;
import features.nonlinear.entropy.FuzzyApproximateEntropy;
import features.nonlinear.entropy.MultiscaleEntropy;
import features.nonlinear.entropy.RenyiEntropy;
import features.nonlinear.entropy.SampleEntropy;
import features.nonlinear.entropy.ShannonEntropy;
import features.nonlinear.fractal.DetrendedFluctuationAnalysis;
import features.nonlinear.fractal.HiguchiFractalDimension;
import features.nonlinear.fractal.HurstExponent;
import features.nonlinear.other.AllanFactor;
import features.nonlinear.other.LempelZivComplexity;
import features.nonlinear.other.MultiscaleAsymmetryIndex;
import features.nonlinear.phaseSpace.CentralTendencyMeasure;
import features.nonlinear.phaseSpace.CorrelationDimension;
import features.nonlinear.phaseSpace.LargestLyapunovExponent;
import features.nonlinear.phaseSpace.PhaseSpace;
import features.nonlinear.phaseSpace.PoincarePlot;
import features.nonlinear.phaseSpace.RecurrenceQuantification;
import features.nonlinear.phaseSpace.SequentialTrendAnalysis;
import features.nonlinear.phaseSpace.SpatialFillingIndex;
import features.symbolicDynamics.AlphabetEntropy;
import features.symbolicDynamics.SequentialSpectrum;
import features.timeFrequency.HaarWavelet;
import features.timeFrequency.HilbertHuangTransform;
import inputOutput.ExtractionResults;
import inputOutput.InputDataSignals;
import inputOutput.OutputFile;
import statisticMeasure.Statistics;

/**
 * The extraction branch of the command line {"-aarff&lt;path&gt;", tokens..., "-use", file1, file2, ...}: every input
 * record is cut into segments, the selected features of each segment are computed and one row per segment is
 * appended to the ARFF file. A token that is absent takes the default of its dialog.
 */
class FeatureExtraction {

	/** features counted in windows of seconds, which need two windows: token, prefix of the window length */
	private static final String[][] COUNTING_WINDOWS = { { "-fn", "-tscfn" }, { "-al", "-tscal" } };

	/**
	 * The argument after its six-character "-aarff" prefix, unquoted.
	 */
	private final String outputPath;
	/**
	 * Arguments between the first one and "-use", in order; has and value search only these.
	 */
	private final List<String> tokens = new ArrayList<String>();
	private final List<String> inputFiles = new ArrayList<String>();
	/** text files of the current record, by what they hold */
	private final Map<String, StringBuilder> textOutputs = new LinkedHashMap<String, StringBuilder>();
	/**
	 * Rows appended over all input files; it is reported once by run.
	 */
	private int rows = 0;
	/** features that need a minimal segment length: token, minimal number of RR intervals with the given parameters */
	private final Object[][] minimalLengths;

	/**
	 * The first argument must be at least six characters long, or substring throws. Without a
	 * "-use" argument every later argument becomes a token and no input file is given, which run
	 * rejects.
	 */
	FeatureExtraction(String[] arguments) {
		outputPath = HRVFrameMain.unquote(arguments[0].substring(6));
		int i = 1;
		for (; i < arguments.length && !arguments[i].equals("-use"); i++)
			tokens.add(arguments[i]);
		// The i++ steps past "-use"; when "-use" is absent i is already past the end, so the loop
		// adds nothing.
		for (i++; i < arguments.length; i++)
			inputFiles.add(arguments[i]);
		// One minimum shared by every spectral token, since each of them works on the resampled
		// series.
		int spectral = Resampling.MINIMAL_LENGTH_FOR_EXTRACTION;
		// Built after tokens are filled, because some entries read token values through integer.
		// With no such tokens: -dfa needs 2 × (13 + 2) = 30, -ssp needs 101, -hig needs 16, and
		// -burg needs the larger of the spectral minimum and 13.
		minimalLengths = new Object[][] { { "-acc", AutocorrelationCoefficient.MINIMAL_LENGTH_FOR_EXTRACTION },
			{ "-hti", HRVTriangularIndex.MINIMAL_LENGTH_FOR_EXTRACTION }, { "-tin", TINN.MINIMAL_LENGTH_FOR_EXTRACTION },
			{ "-cnp", CarnapEntropy1D.MINIMAL_LENGTH_FOR_EXTRACTION }, { "-ccs", CorrectedConditionalShannonEntropy.MINIMAL_LENGTH_FOR_EXTRACTION },
			{ "-mai", MultiscaleAsymmetryIndex.MINIMAL_LENGTH_FOR_EXTRACTION }, { "-sea", SequentialTrendAnalysis.MINIMAL_LENGTH_FOR_EXTRACTION },
			{ "-asta", SequentialTrendAnalysis.MINIMAL_LENGTH_FOR_EXTRACTION }, { "-hw3", 6 }, { "-hw4", 8 }, { "-hw8", 16 }, { "-hw16", 32 },
			{ "-hw32", 64 }, { "-lle", LargestLyapunovExponent.MINIMAL_LENGTH_FOR_EXTRACTION },
			{ "-cdi", CorrelationDimension.MINIMAL_LENGTH_FOR_EXTRACTION }, { "-rcr", RecurrenceQuantification.MINIMAL_LENGTH_FOR_EXTRACTION },
			{ "-hur", HurstExponent.MINIMAL_LENGTH_FOR_EXTRACTION }, { "-ae", AlphabetEntropy.MINIMAL_LENGTH_FOR_EXTRACTION },
			// alpha long needs two box lengths above its bound, and a box is at most half the series
			{ "-dfa", 2 * (integer("-aldfa", 13) + 2) },
			// the sequential spectrum needs one window of symbols, that is one interval more than the window
			{ "-ssp", integer("-ssws", 100) + 1 },
			// Higuchi's step kmax needs kmax sub-series of two values
			{ "-hig", 2 * integer("-hfd", 8) },
			// the AR model needs more resampled values than its order
			{ "-burg", Math.max(spectral, integer("-ord", 12) + 1) },
			{ "-ulf", spectral }, { "-vlf", spectral }, { "-lf", spectral }, { "-hf", spectral }, { "-tpsd", spectral }, { "-lhf", spectral },
			{ "-spc", spectral }, { "-psdout", spectral }, { "-hht", spectral } };
	}

	/**
	 * Both checks run before any record is read. The output file must already exist, since rows
	 * are only appended to it.
	 */
	void run() throws Exception {
		if (!new File(outputPath).isFile())
			throw new Exception("Output file " + outputPath + " not found. Create it first.");
		if (inputFiles.isEmpty())
			throw new Exception("No input file given after -use.");
		StringBuilder messages = new StringBuilder();
		// A failure in one record is caught here, so the files after it are still processed. Its
		// message, or the exception's toString when there is none, is added to the report.
		for (String file : inputFiles) {
			try {
				extractRecord(file, messages);
			} catch (Exception e) {
				messages.append(file + ": " + (e.getMessage() == null ? e.toString() : e.getMessage()) + "\n");
			}
		}
		// Collected messages come before the summary, and the report is shown once, after all
		// files.
		HRVFrameMain.report(messages + "Extraction finished, " + rows + " rows appended to " + outputPath + ".");
	}

	/**
	 * Exact match, so "-lf" does not match "-lfb" or "-lfL...".
	 */
	private boolean has(String flag) {
		return tokens.contains(flag);
	}

	/** @return the text after the prefix of the first token that starts with it, or null */
	private String value(String prefix) {
		// The first token in argument order wins when several tokens share the prefix.
		for (String token : tokens)
			if (token.startsWith(prefix))
				return token.substring(prefix.length());
		return null;
	}

	/**
	 * A missing or blank value gives the default. Malformed text makes Double.parseDouble throw,
	 * and run reports it as this record's error. Example: "-segm45" gives 45.
	 */
	private double number(String prefix, double defaultValue) {
		String text = value(prefix);
		return text == null || text.trim().isEmpty() ? defaultValue : Double.parseDouble(text.trim());
	}

	/**
	 * The cast truncates toward zero, so "-dim2.9" gives 2.
	 */
	private int integer(String prefix, int defaultValue) {
		return (int) number(prefix, defaultValue);
	}

	private void extractRecord(String file, StringBuilder messages) throws Exception {
		// Precedence of the modes: -test turns off -rro and learning, -rro turns off -dnb and
		// learning, and -ieb only works together with -dnb.
		boolean test = has("-test");
		boolean rrOnly = has("-rro") && !test;
		boolean dnb = has("-dnb") && !rrOnly;
		boolean learn = has("-lfb") && !test && !rrOnly;
		InputDataSignals signals = new InputDataSignals();
		signals.setTesting(test);
		signals.setRRIntervalsOnly(rrOnly);
		signals.setConsiderQRSArtifactsAsQRS(has("-qaq"));
		signals.setDisregardNonBeats(dnb);
		signals.setInterpolateEctopicBeats(has("-ieb") && dnb);
		// Priorities are read before the record itself, and only in learning mode.
		if (learn)
			signals.readPriorities(value("-efr") == null ? null : HRVFrameMain.unquote(value("-efr")));
		signals.readHRVFile(file);
		String record = signals.getRecordName();
		// Cleared for each record, so each record's text files hold only its own segments.
		textOutputs.clear();
		int segment = 0;
		// Any token that starts with -start selects beat-count segments; otherwise segments are
		// cut by time.
		if (value("-start") != null) {
			int count = integer("-count", 30), n = signals.getAnnotationsCount();
			for (int start = integer("-start", 0);;) {
				while (dnb && start < n && signals.isNonBeat(start))
					start++;
				// A segment needs annotations start to start + count, so the last index used must
				// be below n. Example: n = 100, count = 30 allows start up to 69.
				if (start + count >= n)
					break;
				double[] rr = dnb ? signals.getAnnotationsTimesAsIntervalValuesWithFlexibleEndPoint(start, start + count + 1)
						: toArray(signals.getAnnotationsTimesAsIntervalValues(start, start + count));
				if (rr == null)
					break;
				// The label is taken before the faulty-segment flag is read. For -lfb it queries
				// the rhythm type of this very segment.
				String label = label(signals, start, count, false);
				// Counts every segment found, including ones skipped here or dropped later as too
				// short. The count numbers segments in the messages and signals an empty record.
				segment++;
				// In learning mode, segments the reader flags as faulty are counted but not
				// extracted.
				if (!(learn && signals.getFaultySegmentBeggining())) {
					ExtractionResults results = new ExtractionResults();
					results.start = start;
					results.count = count;
					// the time of annotation start, and the sum of the segment's intervals
					results.startTime = signals.getAnnotationsTimesForInterval(start, start + 2).get(0);
					for (double interval : rr)
						results.timeSegment += interval;
					extractSegment(results, rr, label, record, segment, messages);
				}
				// Without -er only the first segment of the record is taken.
				if (!has("-er"))
					break;
				// Moves start forward by count beats, skipping non-beats when -dnb is on, and
				// never past the last annotation. Without -dnb and with count 30, the next segment
				// begins at start + 30, on the annotation where the previous one ended.
				for (int beats = 0; beats < count && start < n - 1;) {
					start++;
					if (!dnb || !signals.isNonBeat(start))
						beats++;
				}
			}
		} else {
			double length = number("-segm", 30);
			// Only whole segments that end by the final annotation time are taken. Example: final
			// time 95 s, length 30, start 0 gives segments at 0, 30 and 60; the one at 90 would
			// end at 120 and is not taken.
			for (double start = number("-sttime", 0); start + length <= signals.getFinalTimeAnnots(); start += length) {
				String label = label(signals, start, length, true);
				segment++;
				if (!(learn && signals.getFaultySegmentBeggining())) {
					double[] rr;
					if (!test && !rrOnly && !dnb) {
						// without -dnb the reader marks no non-beats, so the series is taken between all annotations
						rr = differences(signals.getTimeAnnotationsForInterval(start, start + length));
					} else
						rr = toArray(signals.getAnnotationsTimesAsIntervalValues(start, length));
					ExtractionResults results = new ExtractionResults();
					results.startTime = start;
					results.timeSegment = length;
					// the index of the first annotation at or after the start time, and the number of intervals taken
					results.start = signals.getAnnotationsCount() - signals.getTimeAnnotationsForInterval(start, Double.MAX_VALUE).length;
					results.count = rr.length;
					extractSegment(results, rr, label, record, segment, messages);
				}
				if (!has("-er"))
					break;
			}
		}
		// Also reported when the record ended before one full segment fit, even if -start pointed
		// past its end.
		if (segment == 0)
			messages.append(record + ": the record is shorter than one segment.\n");
		// Text files go into the output file's directory, named record_content.txt. FileWriter
		// without the append flag replaces any earlier file of that name.
		String directory = new File(outputPath).getAbsoluteFile().getParent();
		for (Map.Entry<String, StringBuilder> output : textOutputs.entrySet()) {
			FileWriter writer = new FileWriter(new File(directory, record + "_" + output.getKey() + ".txt"));
			writer.write(output.getValue().toString());
			writer.close();
		}
	}

	/**
	 * The flag time is true when start and length are seconds, and false when they are an
	 * annotation index and a count, as the two callers pass them. -test and -rro give "?", -lfb
	 * gives the segment's rhythm type, and otherwise the -sig value is used.
	 */
	private String label(InputDataSignals signals, double start, double length, boolean time) {
		if (has("-test") || has("-rro"))
			return "?";
		if (has("-lfb")) {
			String label = signals.getRhythmTypeForSegment(start, length, time);
			return label == null ? "?" : label;
		}
		return value("-sig") == null ? "?" : value("-sig");
	}

	private static double[] toArray(List<Double> list) {
		double[] array = new double[list.size()];
		for (int i = 0; i < array.length; i++)
			array[i] = list.get(i);
		return array;
	}

	/** @return the differences of successive values */
	private static double[] differences(double[] values) {
		// A series of zero or one value gives an empty array.
		double[] differences = new double[Math.max(0, values.length - 1)];
		for (int i = 0; i < differences.length; i++)
			differences[i] = values[i + 1] - values[i];
		return differences;
	}

	/** Adds one line to the text file of the current record that holds the given content. */
	private void textOutput(String content, String line) {
		// The LinkedHashMap keeps the order in which contents first appear, and the files are
		// written in that order.
		if (!textOutputs.containsKey(content))
			textOutputs.put(content, new StringBuilder());
		textOutputs.get(content).append(line).append("\n");
	}

	private static String join(double[] values) {
		StringBuilder line = new StringBuilder();
		for (double value : values)
			line.append(line.length() > 0 ? " " : "").append(value);
		return line.toString();
	}

	/** @return why the segment is too short for a selected feature, or null if it is long enough for all */
	private String shortness(double[] rr) {
		// every segment needs one difference of intervals
		if (rr.length < 2)
			return rr.length + " intervals are fewer than the 2 that a segment needs";
		// Entries are checked in table order, and only the first shortfall is reported.
		for (Object[] minimal : minimalLengths)
			if (has((String) minimal[0]) && rr.length < (Integer) minimal[1])
				return rr.length + " intervals are fewer than the " + minimal[1] + " that " + minimal[0] + " needs";
		double duration = 0;
		for (double interval : rr)
			duration += interval;
		// Each counting window needs twice its length in total duration. Example: -fn with the
		// default 10 s window needs at least 20 s of intervals.
		for (String[] window : COUNTING_WINDOWS)
			if (has(window[0]) && duration < 2 * number(window[1], 10))
				return "its " + duration + " s are shorter than the two windows of " + number(window[1], 10) + " s that " + window[0] + " needs";
		return null;
	}

	private void extractSegment(ExtractionResults r, double[] rr, String label, String record, int segment, StringBuilder messages)
			throws Exception {
		// A short segment is dropped before any field of the result is set, and rows is not
		// incremented for it.
		String shortness = shortness(rr);
		if (shortness != null) {
			messages.append(record + ", segment " + segment + ": left out, " + shortness + ".\n");
			return;
		}
		r.recordName = record;
		r.signalType = label;
		// Defaults are dimension 2 and the single lag {1}. The phase-space output and -lle use
		// only the first lag.
		int dim = integer("-dim", 2);
		int[] lags = value("-lags") == null ? new int[] { 1 } : HRVFrameMain.parseLags(value("-lags"));
		r.dimension = dim;
		r.mAp = integer("-mfAp", 2);
		r.mSamp = integer("-mfSamp", 2);
		r.mFAp = integer("-mffAp", 2);
		double[] differences = differences(rr);

		// output of the series
		if (has("-ointervals"))
			textOutput("intervals", join(rr));
		if (has("-odifferences"))
			textOutput("differences", join(differences));
		// One line per segment: the coordinates of each vector are joined by commas, and the
		// vectors are separated by spaces.
		if (has("-phspace")) {
			StringBuilder line = new StringBuilder();
			for (double[] vector : PhaseSpace.embed(rr, dim, lags[0]))
				line.append(line.length() > 0 ? " " : "").append(join(vector).replace(' ', ','));
			textOutput("phase_space", line.toString());
		}

		// linear time domain
		if (has("-mean"))
			r.mean = Statistics.mean(rr);
		if (has("-sdn"))
			r.sdn = SDNN.calculateSDNN(rr);
		if (has("-rms"))
			r.rms = RMSSD.calculateRMSSD(rr);
		if (has("-sda"))
			r.sdann = SDANN.calculateSDANN(rr, integer("-sdass", 20));
		// Token names are "-p05" for 5 ms and "-p" plus the number for the others. Thresholds not
		// selected stay 0 in the result.
		int[] pnnx = { 5, 10, 15, 20, 30, 40, 50 };
		double[] pnn = new double[pnnx.length];
		for (int i = 0; i < pnnx.length; i++)
			if (has(pnnx[i] == 5 ? "-p05" : "-p" + pnnx[i]))
				pnn[i] = PNNX.calculatePNNX(rr, pnnx[i]);
		r.p5 = pnn[0]; r.p10 = pnn[1]; r.p15 = pnn[2]; r.p20 = pnn[3]; r.p30 = pnn[4]; r.p40 = pnn[5]; r.p50 = pnn[6];
		if (has("-sdsd"))
			r.sdsd = SDSD.calculateSDSD(rr);
		if (has("-hti"))
			r.hti = HRVTriangularIndex.calculateHRVTriangularIndex(rr);
		if (has("-tin"))
			r.tin = TINN.calculateTINN(rr);
		// The window comes from -tscfn, default 10 s, which is the same value shortness checks.
		if (has("-fn"))
			r.fn = FanoFactor.calculateFanoFactor(rr, number("-tscfn", 10));
		if (has("-cvrr"))
			r.cvrr = SDNN.calculateSDNN(rr) / Statistics.mean(rr);
		if (has("-acc"))
			r.acc = AutocorrelationCoefficient.calculateAutocorrelationCoefficient(rr);
		if (has("-vrd")) {
			r.vbig = VRhythmDetectors.VbigeminyDetector(rr);
			r.vtri = VRhythmDetectors.VtrigeminyDetector(rr);
			r.vtachy = VRhythmDetectors.VtachycardiaDetector(rr);
			r.vflutter = VRhythmDetectors.VFlutterDetector(rr);
			r.pvc = VRhythmDetectors.PVCDetector(rr);
			r.pac = VRhythmDetectors.PACDetector(rr);
		}
		if (has("-tod"))
			r.todsum = ThirdOrderSquareDifferenceSum.calculateTOD(rr);

		extractFrequencyFeatures(r, rr, record, segment);

		// time-frequency
		int[] scales = { 3, 4, 8, 16, 32 };
		// Scales not selected stay 0. The minimal lengths of the -hw tokens give each scale at
		// least two windows.
		double[] haar = new double[scales.length];
		for (int i = 0; i < scales.length; i++)
			if (has("-hw" + scales[i]))
				haar[i] = HaarWavelet.calculateHaarWaveletSD(rr, scales[i]);
		r.hw3 = haar[0]; r.hw4 = haar[1]; r.hw8 = haar[2]; r.hw16 = haar[3]; r.hw32 = haar[4];
		if (has("-hht")) {
			// The HHT works on the resampled series and writes a text line of
			// "frequency,amplitude" pairs, one per mode, fastest first.
			double[] signal = Resampling.resample(rr);
			StringBuilder line = new StringBuilder();
			for (double[] mode : HilbertHuangTransform.calculateIntrinsicModeFunctions(signal)) {
				double[] frequencyAmplitude = HilbertHuangTransform.calculateMeanFrequencyAndAmplitude(mode, Resampling.SAMPLING_FREQUENCY);
				line.append(line.length() > 0 ? " " : "").append(frequencyAmplitude[0] + "," + frequencyAmplitude[1]);
			}
			textOutput("hht", line.toString());
		}

		// symbolic dynamics
		if (has("-ssp")) {
			// Letters 0 and 1 go through the same steps: find the monosequences, then compute and
			// read the occupancy. With -ssapen the flattened occupancy gives ApEn with r = -ssapd
			// × its standard deviation; otherwise its text line is written.
			SequentialSpectrum spectrum = new SequentialSpectrum(rr, SequentialSpectrum.BINARY_CODING, null, integer("-ssws", 100));
			r.ssApEn = new double[2];
			for (int letter = 0; letter < 2; letter++) {
				spectrum.determineBinaryMonosequences(letter == 1);
				spectrum.calculateBinaryOccupancy();
				double[][] occupancy = spectrum.getBinaryOccupancy();
				StringBuilder line = new StringBuilder(letter + ":");
				// The array size assumes every window has as many values as the first, since rows
				// are laid out at w times the row length.
				double[] series = new double[occupancy.length == 0 ? 0 : occupancy.length * occupancy[0].length];
				for (int w = 0; w < occupancy.length; w++) {
					line.append(" ");
					for (int j = 0; j < occupancy[w].length; j++) {
						series[w * occupancy[w].length + j] = occupancy[w][j];
						line.append(j > 0 ? "," : "").append(occupancy[w][j]);
					}
				}
				if (has("-ssapen"))
					r.ssApEn[letter] = ApproximateEntropy.calculateApEn(series, integer("-ssapm", 1),
							number("-ssapd", 0.2) * Statistics.standardDeviation(series));
				else
					textOutput("sequential_spectrum", line.toString());
			}
		}

		extractNonlinearFeatures(r, rr, differences, dim, lags);
		// rows grows only after the append returns. If the append throws, the error reaches run
		// and the row is not counted.
		OutputFile.appendArffFile(outputPath, r);
		rows++;
	}

	private void extractFrequencyFeatures(ExtractionResults r, double[] rr, String record, int segment) {
		String[] bands = { "-ulf", "-vlf", "-lf", "-hf" };
		double[][] limits = { { 0.00001, 0.003 }, { 0.003, 0.04 }, { 0.04, 0.15 }, { 0.15, 0.4 } };
		// The spectrum is computed only when a spectral feature is selected. -burg takes
		// precedence over -lomb, and the FFT window prefers Hann, then Hamming, then none.
		boolean any = has("-tpsd") || has("-lhf") || has("-spc") || has("-psdout");
		for (String band : bands)
			any |= has(band);
		if (!any)
			return;
		double[][] psd;
		if (has("-burg"))
			psd = BurgSpectrum.calculatePSD(rr, integer("-ord", 12));
		else if (has("-lomb"))
			psd = LombScargleSpectrum.calculatePSD(rr);
		else
			psd = FFTSpectrum.calculatePSD(rr, has("-hann") ? FFTSpectrum.HANN : has("-hamm") ? FFTSpectrum.HAMMING : FFTSpectrum.NO_WINDOW);
		double[] power = new double[bands.length];
		for (int i = 0; i < bands.length; i++) {
			// A token such as "-lfL0.05H0.2" sets both limits of a band, in Hz; an empty side
			// keeps its default, so "-hfLH0.5" changes only the upper limit to 0.5. limits is
			// local, so custom limits last for one call only.
			String text = value(bands[i] + "L");
			if (text != null && text.contains("H")) {
				String low = text.substring(0, text.indexOf("H")).trim(), high = text.substring(text.indexOf("H") + 1).trim();
				if (!low.isEmpty())
					limits[i][0] = Double.parseDouble(low);
				if (!high.isEmpty())
					limits[i][1] = Double.parseDouble(high);
			}
			// Power is computed for all four bands, selected or not, because -lhf uses the LF and
			// HF powers.
			power[i] = BandPower.calculateBandPower(psd, limits[i][0], limits[i][1]);
		}
		r.ulf = has("-ulf") ? power[0] : 0;
		r.vlf = has("-vlf") ? power[1] : 0;
		r.lf = has("-lf") ? power[2] : 0;
		r.hf = has("-hf") ? power[3] : 0;
		if (has("-tpsd"))
			r.tPSD = BandPower.calculateTotalPower(psd);
		// Uses the LF and HF powers with any custom limits, even when -lf or -hf is not selected.
		if (has("-lhf"))
			r.lhf = power[2] / power[3];
		if (has("-spc"))
			r.sce = SpectralEntropy.calculateSpectralEntropy(psd);
		if (has("-psdout")) {
			StringBuilder line = new StringBuilder();
			// Writes the pairs psd[0][i],psd[1][i] on one line, separated by spaces.
			for (int i = 0; i < psd[0].length; i++)
				line.append(i > 0 ? " " : "").append(psd[0][i] + "," + psd[1][i]);
			textOutput("psd", line.toString());
		}
	}

	private void extractNonlinearFeatures(ExtractionResults r, double[] rr, double[] differences, int dim, int[] lags) throws Exception {
		// phase space
		if (has("-sdr"))
			r.sdr = PoincarePlot.calculateStandardDeviationRatio(rr);
		if (has("-csi"))
			r.csi = PoincarePlot.calculateCardiacSympatheticIndex(rr);
		if (has("-cvi"))
			r.cvi = PoincarePlot.calculateCardiacVagalIndex(rr);
		// A -sfdiv token alone also turns the spatial filling index on.
		boolean sfi = has("-sfi") || value("-sfdiv") != null;
		if (sfi)
			r.sfindices = new double[lags.length];
		if (has("-ctm"))
			r.ctmindices = new double[lags.length];
		if (has("-cdi"))
			r.cdindices = new double[lags.length];
		if (has("-rcr")) {
			r.recRECIndices = new double[lags.length];
			r.recLMeanIndices = new double[lags.length];
			r.recDETIndices = new double[lags.length];
			r.recShEnIndices = new double[lags.length];
			r.recLamIndices = new double[lags.length];
		}
		// One value per lag for each lag-dependent measure, in the order of the lags.
		for (int i = 0; i < lags.length; i++) {
			if (sfi)
				r.sfindices[i] = SpatialFillingIndex.calculateSpatialFillingIndex(rr, lags[i], integer("-sfdiv", 10));
			if (has("-ctm"))
				r.ctmindices[i] = CentralTendencyMeasure.calculateCTM(rr, lags[i], CentralTendencyMeasure.DEFAULT_RADIUS);
			if (has("-cdi"))
				r.cdindices[i] = CorrelationDimension.calculateCorrelationDimension(rr, dim, lags[i]);
			if (has("-rcr")) {
				double[] rqa = RecurrenceQuantification.calculateRQA(rr, dim, lags[i]);
				r.recRECIndices[i] = rqa[0];
				r.recLMeanIndices[i] = rqa[1];
				r.recDETIndices[i] = rqa[2];
				r.recShEnIndices[i] = rqa[3];
				r.recLamIndices[i] = rqa[4];
			}
		}
		// Only the first lag is used here.
		if (has("-lle"))
			r.lle = LargestLyapunovExponent.calculateLLE(rr, dim, lags[0]);
		// Both trend measures take the differences of the intervals, not the intervals themselves.
		if (has("-sea"))
			r.sta = SequentialTrendAnalysis.calculateSimpleSequentialTrend(differences);
		if (has("-asta"))
			r.asta = SequentialTrendAnalysis.calculateAdvancedSequentialTrend(differences);

		// entropies
		int division = integer("-endiv", 6);
		if (has("-shen"))
			r.shen = ShannonEntropy.calculateShannonEntropy(rr, dim, division);
		if (has("-ccs"))
			r.ccs = CorrectedConditionalShannonEntropy.calculateCorrectedConditionalShannonEntropy(rr, dim, division);
		if (has("-cren"))
			r.cren = CorrelationEntropy.calculateCorrelationEntropy(rr, dim, division);
		if (has("-ren"))
			r.ren = RenyiEntropy.calculateRenyiEntropy(rr, dim, division, number("-reo", 2));
		// The embedding lengths for ApEn, SampEn and fuzzy ApEn come from -mfAp, -mfSamp and
		// -mffAp, set earlier in extractSegment.
		if (has("-ape"))
			r.resApEn = ApproximateEntropy.calculateApEnForRFactors(rr, r.mAp);
		if (has("-mape"))
			r.maxApEn = new double[] { ApproximateEntropy.calculateMaximumApEn(rr, r.mAp) };
		if (has("-sme"))
			r.resSampEn = SampleEntropy.calculateSampEnForRFactors(rr, r.mSamp);
		if (has("-msampe"))
			r.maxSampEn = new double[] { SampleEntropy.calculateMaximumSampEn(rr, r.mSamp) };
		if (has("-fape"))
			r.resFApEn = FuzzyApproximateEntropy.calculateFuzzyApEnForRFactors(rr, r.mFAp);
		if (has("-mfape"))
			r.maxFApEn = new double[] { FuzzyApproximateEntropy.calculateMaximumFuzzyApEn(rr, r.mFAp) };
		if (has("-cnp"))
			r.cnp = CarnapEntropy1D.calculateCarnapEntropy1D(rr);
		if (has("-msme"))
			r.multiSE = MultiscaleEntropy.calculateMultiscaleSampleEntropy(rr, r.mSamp, integer("-mssca", 10));
		if (has("-msce"))
			r.multiCE = MultiscaleEntropy.calculateMultiscaleCarnapEntropy(rr, integer("-mcsca", 10));

		// alphabet entropy
		if (has("-ae")) {
			// The no-change threshold is in ms, default 5. The per-letter arrays have 27 entries,
			// and the first letters and entropies number six, or fewer if the segment has fewer
			// letters.
			AlphabetEntropy alphabet = new AlphabetEntropy(rr, number("-aeNoChThr", 5));
			r.averageAlphabetEntropy = alphabet.getAverageEntropy();
			r.varianceAlphabetEntropy = alphabet.getEntropyVariance();
			r.maximumAlphabetEntropy = alphabet.getMaximumEntropy();
			r.averageAlphabetEntropyPerLetter = alphabet.getAverageEntropyPerLetter();
			r.varianceAlphabetEntropyPerLetter = alphabet.getEntropyVariancePerLetter();
			r.maximumAlphabetEntropyPerLetter = alphabet.getMaximumEntropyPerLetter();
			r.existsLetter = alphabet.getExistsLetter();
			r.alphabetCount = alphabet.getLetterCount();
			r.alphabetRate = alphabet.getLetterRate();
			r.consecutiveAlphabetEntropyLetters = alphabet.getFirstLetters(6);
			r.consecutiveAlphabetEntropyEntropies = alphabet.getFirstEntropies(6);
		}

		// fractal and other
		if (has("-hur"))
			r.hurstExp = HurstExponent.calculateHurstExponent(rr);
		if (has("-hig"))
			r.higuchiFD = new HiguchiFractalDimension(rr).calculateHiguchiFD(integer("-hfd", 8));
		if (has("-dfa")) {
			// Defaults are a minimal box of 5 and a bound of 13; alpha[0] is the short-range
			// exponent and alpha[1] the long-range one.
			double[] alpha = DetrendedFluctuationAnalysis.calculateAlphas(rr, integer("-msdfa", 5), integer("-aldfa", 13));
			r.dfaS = alpha[0];
			r.dfaL = alpha[1];
		}
		// Window from -tscal, default 10 s, as checked in shortness.
		if (has("-al"))
			r.al = AllanFactor.calculateAllanFactor(rr, number("-tscal", 10));
		if (has("-mai"))
			r.mai = MultiscaleAsymmetryIndex.calculateMultiscaleAsymmetryIndex(rr, integer("-masca", 10));
		if (has("-lzc"))
			r.lzc = LempelZivComplexity.calculateLZC(rr);
	}
}
