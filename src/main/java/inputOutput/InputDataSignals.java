package inputOutput;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import statisticMeasure.Statistics;

/**
 * <p>
 * Title: InputDataSignals
 * </p>
 * 
 * <p>
 * Description: A class used for reading, assembling and holding a corresponding
 * duration for ECG signals and annotations/labels
 * </p>
 * 
 */
public class InputDataSignals {

	/**
	 * Variable representing number of ECG samples
	 */
	private int samplesCount;

	/**
	 * Variable representing number of annotations (beat occurrence times)
	 */
	private int annotationsCount;

	/**
	 * Variable representing the name of the file (ECG/HRV record) from which annotations are loaded
	 */
	private String recordName;

	/**
	 * ArrayList containing the time moments of the ECG signal values (in seconds); empty, as only
	 * annotations are read
	 */
	private ArrayList<Double> time = new ArrayList<Double>();

	/**
	 * ArrayList containing the specific time moments in ECG/HRV signals in which the
	 * annotations occur (in seconds)
	 */
	private ArrayList<Double> timeAnnots;

	/**
	 * ArrayList containing the specific time moments in String format in ECG/HRV signals in which the
	 * annotations occur
	 */
	private ArrayList<String> timeAnnotsExact;

	/**
	 * ArrayList containing labels/annotations for heart beats
	 */
	private ArrayList<Character> annots;

	/**
	 * Specifies which of the segments are not beats (e.g. changes in signal quality etc.)
	 */
	private boolean[] nonBeats;

	/**
	 * Incremented by readHRVFile and never reset, so a second read adds to it.
	 */
	private int nonBeatsCount;

	/**
	 * ArrayList containing rhythmic labels/annotations
	 */
	private ArrayList<String> rhythms;

	/**
	 * ArrayList containing sample indexes for selected moments in time in ECG
	 * signals in which annotations occur (in seconds)
	 */
	private ArrayList<Integer> samplesNumbers;

	/**
	 * Keeps the rhythm annotation of the last segment
	 */
	private String lastSegmentRhythm = "(N";		

	/**
	 * Boolean indicating that the segment ends with a rhythm change annotation.
	 */
	private boolean faultySegmentEnd = false;

	/**
	 * Set when a rhythm change at the segment start leads only back to Normal.
	 */
	private boolean faultySegmentBeginning = false;
	
	/**
	 * Index within the last segment at which the rhythm changes.
	 */
	private int normalRhythmChangeIndex = 0;

	/**
	 * Map used to store conversions between rhythm abbreviations and actual
	 * names
	 */
	private Map<String, String> rhythm = null;

	/**
	 * Boolean used to decide whether isolated QRS-like artifacts should be
	 * considered as simple beats or be treated otherwise.
	 */
	private boolean considerQRSArtifactsAsQRS = false;

	/**
	 * Used for testing situations, so there would be no problems with catching
	 * some errors /testing == true/ if no label/annotation data should be
	 * loaded
	 */
	private boolean testing = false;

	/**
	 * Decides whether rhythms in a segment should be computed/determined by
	 * disregarding non-beats or not.
	 */
	private boolean disregardNonBeats = false;

	/**
	 * indicates in case of loading HRV data only if rr are there or
	 * labels/annotations as well
	 */
	private boolean rrOnly;

	/**
	 * indicates if ectopic beats are interpolated
	 */
	private boolean interpolateEctopicBeats = false;

	/**
	 * Number of samples to cut to in case frequency domain is used, set by
	 * getAnnotationsTimesAsIntervalValuesForFFT.
	 * */
	private int windowLength;

	public static final int SURROGATE = 4;

	/**
	 * Declaring annotations denoting beats.
	 */
	public static final char[] annotationsBeat = { 'N', 'L', 'R', 'B', 'A', 'a', 'J', 'S', 'V', 'r', 'F', 'e', 'j', 'n', 'E', '/', 'f', 'Q', '?' };

	/**
	 * Declaring annotations denoting non-beats.
	 */
	public static final char[] annotationsNotBeat = { '[', '!', ']', 'x', '(', ')', 'p', 't', 'u', '`', '\'', '^', '|', '~', '+', 's', 'T', '*', 'D', '=', '"', '@' };

	/**
	 * Map used for storing rhythm priorities - integers representing which
	 * rhythm prevails when more rhythms are detected within the same segment.
	 */
	private Map<String, Integer> rhythmPriorities;
	/**
	 * Inverse of rhythmPriorities: the index is the priority, the value the rhythm name.
	 */
	private String[] prioritiesRhythm;

	/**
	 * Creates the descriptions for all possible beat labels.
	 */
	public static final Map<Character, String> getAnnotationsBeatDescriptions() {

		Map<Character, String> annotations = new HashMap<Character, String>();
		annotations.put(new Character('N'), "Normal beat");
		annotations.put(new Character('L'), "Left bundle branch block beat");
		annotations.put(new Character('R'), "Right bundle branch block beat");
		annotations.put(new Character('B'), "Bundle branch block beat (unspecified)");
		annotations.put(new Character('A'), "Atrial premature beat");
		annotations.put(new Character('a'), "Aberrated atrial premature beat");
		annotations.put(new Character('J'), "Nodal (junctional) premature beat");
		annotations.put(new Character('S'), "Supraventricular premature beat");
		annotations.put(new Character('V'), "Premature ventricular contraction");
		annotations.put(new Character('r'), "R-on-T premature ventricular contraction");
		annotations.put(new Character('F'), "Fusion of ventricular and normal beat");
		annotations.put(new Character('e'), "Atrial escape beat");
		annotations.put(new Character('j'), "Nodal (junctional) escape beat");
		annotations.put(new Character('n'), "Supraventricular escape beat (atrial or nodal)");
		annotations.put(new Character('E'), "Ventricular escape beat");
		annotations.put(new Character('/'), "Paced beat");
		annotations.put(new Character('f'), "Fusion of paced and normal beat");
		annotations.put(new Character('Q'), "Unclassifiable beat");
		annotations.put(new Character('?'), "Beat not classified during learning");

		return annotations;
	}

	/**
	 * Creates the descriptions for all possible non-beat labels.
	 */
	public static final Map<Character, String> getAnnotationsNonBeatDescriptions() {

		Map<Character, String> annotations = new HashMap<Character, String>();

		annotations.put(new Character('['), "Start of ventricular flutter/fibrillation");
		annotations.put(new Character('!'), "Ventricular flutter wave");
		annotations.put(new Character(']'), "End of ventricular flutter/fibrillation");
		annotations.put(new Character('x'), "Non-conducted P-wave (blocked APB)");
		annotations.put(new Character('('), "Waveform onset");
		annotations.put(new Character(')'), "Waveform end");
		annotations.put(new Character('p'), "Peak of P-wave");
		annotations.put(new Character('t'), "Peak of T-wave");
		annotations.put(new Character('u'), "Peak of U-wave");
		annotations.put(new Character('`'), "PQ junction");
		annotations.put(new Character('\''), "J-point");
		annotations.put(new Character('^'), "(Non-captured) pacemaker artifact");
		annotations.put(new Character('|'), "Isolated QRS-like artifact");
		annotations.put(new Character('~'), "Change in signal quality");
		annotations.put(new Character('+'), "Rhythm change or first beat");
		annotations.put(new Character('s'), "ST segment change");
		annotations.put(new Character('T'), "T-wave change");
		annotations.put(new Character('*'), "Systole");
		annotations.put(new Character('D'), "Diastole");
		annotations.put(new Character('='), "Measurement annotation");
		annotations.put(new Character('"'), "Comment annotation");
		annotations.put(new Character('@'), "Link to external data");

		return annotations;
	}

	/**
	 * Creates the descriptions for all possible rhythm labels.
	 */
	public static final Map<String, String> getAnnotationsRhythms() {

		Map<String, String> annotations = new HashMap<String, String>();

		// "(N" maps to "Normal", which has no entry in rhythmPriorities.
		annotations.put("(N", "Normal");
		annotations.put("(AB", "Atrial_bigeminy");
		annotations.put("(AT", "Atrial_trigeminy");
		annotations.put("(SBR", "Sinus_bradycardia");
		annotations.put("(SP", "Sinus_pause");
		annotations.put("(SVTA", "Supraventricular_tachyarrhythmia");
		annotations.put("(AFL", "Atrial_flutter");
		annotations.put("(AFIB", "Atrial_fibrillation");
		annotations.put("(J", "Junction_rhythm");
		annotations.put("(WAP", "Wandering_atrial_pacemaker");
		// "(NOD" and "(J" share one name and therefore one priority.
		annotations.put("(NOD", "Junction_rhythm");
		annotations.put("(P", "Paced_rhythm");
		annotations.put("(B", "Ventricular_bigeminy");
		annotations.put("(T", "Ventricular_trigeminy");
		annotations.put("(VT", "Ventricular_tachycardia");
		annotations.put("(VFL", "Ventricular_flutter");
		annotations.put("(PREX", "Preexcitation_WPW");
		annotations.put("(IVR", "Idioventricular_rhythm");
		annotations.put("(BII", "2nd_degree_block");

		return annotations;
	}

	/**
	 * used for storing rhythm types, with respect to the priorities
	 * */
	private String[] rhythmsStrings = { "Ventricular_flutter", "Ventricular_tachycardia", "Ventricular_bigeminy", "Ventricular_trigeminy",
			"2nd_degree_block", "Idioventricular_rhythm", "Atrial_flutter", "Atrial_fibrillation", "Wandering_atrial_pacemaker",
			"Supraventricular_tachyarrhythmia", "Junction_rhythm", "Preexcitation_WPW", "Atrial_bigeminy", "Atrial_trigeminy", "Paced_rhythm", "Sinus_pause",
			"Sinus_bradycardia" };

	/**
	 * Reads HRV data/labels/annotations from a specified file.
	 * 
	 * @param fileName
	 *            the name of the input file from which data should be read
	 * @throws NumberFormatException
	 *             if there are problems with the beat occurrence times format
	 * @throws Exception if the file is not found
	 */
	public void readHRVFile(String fileName) throws Exception {

		BufferedReader in;
		String line;
		try {
			in = new BufferedReader(new FileReader(fileName));
		} catch (FileNotFoundException e) {
			throw new Exception("File not found. We are sorry for the inconvenience.");
		}
		// The reader is closed however the read ends.
		try (in) {

			// Record name is the file name without directory and extension: "data\\100.txt" gives
			// "100". The name must contain '.', or substring throws. A backslash is checked before
			// '/'.
			if (fileName.contains("\\")) {
				recordName = fileName.substring(fileName.lastIndexOf("\\") + 1, fileName.lastIndexOf("."));
			} else if (fileName.contains("/")) {
				recordName = fileName.substring(fileName.lastIndexOf("/") + 1, fileName.lastIndexOf("."));
			} else {
				recordName = fileName.substring(0, fileName.lastIndexOf("."));
			}

			String firstPart, secondPart, thirdPart;
			boolean fantasia = false;
			if (!testing && !rrOnly) {
				timeAnnots = new ArrayList<Double>();
				timeAnnotsExact = new ArrayList<String>();
				annots = new ArrayList<Character>();
				rhythms = new ArrayList<String>();
				samplesNumbers = new ArrayList<Integer>();
				try {
					int plus = 1;
					int minus = 1;
					if (!disregardNonBeats) {
						while ((line = in.readLine()) != null) {
							line = line.trim();
							// Header lines are recognised by containing "Type" or "Time" and are
							// skipped.
							if (line.equals("") || line.contains("Type") || line.contains("Time"))
								continue;

							if (line.startsWith("[")) {
								// A bracketed time keeps its closing ']' in firstPart. The rest of the
								// line, after ']', holds sample number, label and rhythm.
								firstPart = line.substring(0, line.indexOf("]") + plus);
								secondPart = line.substring(line.indexOf("]") + minus);
								secondPart = secondPart.trim();
							} else {
								firstPart = line.substring(0, line.indexOf(" "));
								secondPart = line.substring(line.indexOf(" ") + minus);
								secondPart = secondPart.trim();
							}

							// secondPart is split at its first space: the sample number before it,
							// label and optional rhythm text after it.
							thirdPart = secondPart.substring(secondPart.indexOf(" "));
							secondPart = secondPart.substring(0, secondPart.indexOf(" "));
							// Remove initial spaces (if any)
							thirdPart = thirdPart.trim();
							// Extract rhythm, if exists
							if (thirdPart.contains("(")) {

								String fourthPart = thirdPart.substring(thirdPart.indexOf("("));
								// rhythms gets exactly one entry per line, empty when there is no '('
								// code. Rhythm lookups by annotation index depend on this alignment.
								rhythms.add(fourthPart);
							} else {
								// Add empty string for the sake of consistency
								rhythms.add("");
							}
							// Extract label after rhythm info
							thirdPart = thirdPart.substring(0, thirdPart.indexOf(" "));
							timeAnnots.add(timeStringToSeconds(firstPart));
							timeAnnotsExact.add(firstPart);
							samplesNumbers.add(Integer.parseInt(secondPart));
							annots.add(thirdPart.charAt(0));
						}
					} else {
						int loc = 0;
						ArrayList<Integer> nonBeatsArray = new ArrayList<Integer>();
						while ((line = in.readLine()) != null) {
							line = line.trim();
							if (line.equals("") || line.contains("Type") || line.contains("Time"))
								continue;

							// A line containing "t0" switches the rest of the file to the
							// tab-separated layout below. The flag is never cleared, and only this
							// disregardNonBeats path looks for it.
							if (line.contains("t0")) {
								fantasia = true;
								continue;
							}

							if (fantasia == false) {
								if (line.startsWith("[")) {
									firstPart = line.substring(0, line.indexOf("]") + plus);
									secondPart = line.substring(line.indexOf("]") + minus);
									secondPart = secondPart.trim();
								} else {
									firstPart = line.substring(0, line.indexOf(" "));
									secondPart = line.substring(line.indexOf(" ") + minus);
									secondPart = secondPart.trim();
								}

								thirdPart = secondPart.substring(secondPart.indexOf(" "));
								secondPart = secondPart.substring(0, secondPart.indexOf(" "));
								// Remove initial spaces (if any)
								thirdPart = thirdPart.trim();
								// Extract rhythm, if exists
								if (thirdPart.contains("(")) {

									String fourthPart = thirdPart.substring(thirdPart.indexOf("("));
									rhythms.add(fourthPart);
								} else {
									// Add empty string for the sake of consistency
									rhythms.add("");
								}
								// Extract label after rhythm info
								thirdPart = thirdPart.substring(0, thirdPart.indexOf(" "));
								annots.add(thirdPart.charAt(0));
								samplesNumbers.add(Integer.parseInt(secondPart));
								if (considerQRSArtifactsAsQRS) {

									// Non-beat test when isolated QRS-like artifacts count as beats.
									// Index 12 ('|') is left out, so '|' is kept as a beat. Index 1
									// ('!') is absent in both variants, so flutter waves are always
									// beats.
									if (thirdPart.charAt(0) == annotationsNotBeat[13] || thirdPart.charAt(0) == annotationsNotBeat[15]
											|| thirdPart.charAt(0) == annotationsNotBeat[0] || thirdPart.charAt(0) == annotationsNotBeat[3]
											|| thirdPart.charAt(0) == annotationsNotBeat[2] || thirdPart.charAt(0) == annotationsNotBeat[2]
											|| thirdPart.charAt(0) == annotationsNotBeat[4] || thirdPart.charAt(0) == annotationsNotBeat[5]
											|| thirdPart.charAt(0) == annotationsNotBeat[7] || thirdPart.charAt(0) == annotationsNotBeat[8]
											|| thirdPart.charAt(0) == annotationsNotBeat[6] || thirdPart.charAt(0) == annotationsNotBeat[9]
											|| thirdPart.charAt(0) == annotationsNotBeat[10] || thirdPart.charAt(0) == annotationsNotBeat[11]
											|| thirdPart.charAt(0) == annotationsNotBeat[14] || thirdPart.charAt(0) == annotationsNotBeat[16]
											|| thirdPart.charAt(0) == annotationsNotBeat[17] || thirdPart.charAt(0) == annotationsNotBeat[18]
											|| thirdPart.charAt(0) == annotationsNotBeat[19] || thirdPart.charAt(0) == annotationsNotBeat[20]
											|| thirdPart.charAt(0) == annotationsNotBeat[21]) {

										// loc numbers every annotation line, beat or not.
										// nonBeats[loc] therefore lines up with timeAnnots,
										// timeAnnotsExact and annots at the same index.
										nonBeatsArray.add(loc);
										loc++;
										timeAnnots.add(timeStringToSeconds(firstPart));
									} else {
										timeAnnots.add(timeStringToSeconds(firstPart));
										loc++;
									}
									timeAnnotsExact.add(firstPart);

								} else {

									// Non-beat test when artifacts are not beats. Every entry of
									// annotationsNotBeat except index 1 ('!') marks the annotation as
									// a non-beat.
									if (thirdPart.charAt(0) == annotationsNotBeat[13] || thirdPart.charAt(0) == annotationsNotBeat[12]
											|| thirdPart.charAt(0) == annotationsNotBeat[0] || thirdPart.charAt(0) == annotationsNotBeat[3]
											|| thirdPart.charAt(0) == annotationsNotBeat[2] || thirdPart.charAt(0) == annotationsNotBeat[2]
											|| thirdPart.charAt(0) == annotationsNotBeat[4] || thirdPart.charAt(0) == annotationsNotBeat[5]
											|| thirdPart.charAt(0) == annotationsNotBeat[7] || thirdPart.charAt(0) == annotationsNotBeat[8]
											|| thirdPart.charAt(0) == annotationsNotBeat[6] || thirdPart.charAt(0) == annotationsNotBeat[9]
											|| thirdPart.charAt(0) == annotationsNotBeat[10] || thirdPart.charAt(0) == annotationsNotBeat[11]
											|| thirdPart.charAt(0) == annotationsNotBeat[14] || thirdPart.charAt(0) == annotationsNotBeat[15]
											|| thirdPart.charAt(0) == annotationsNotBeat[16]
											|| thirdPart.charAt(0) == annotationsNotBeat[17] || thirdPart.charAt(0) == annotationsNotBeat[18]
											|| thirdPart.charAt(0) == annotationsNotBeat[19] || thirdPart.charAt(0) == annotationsNotBeat[20]
											|| thirdPart.charAt(0) == annotationsNotBeat[21]) {

										nonBeatsArray.add(loc);
										loc++;
										timeAnnots.add(timeStringToSeconds(firstPart));
									} else {
										timeAnnots.add(timeStringToSeconds(firstPart));
										loc++;
									}
									timeAnnotsExact.add(firstPart);
								}
							} else {

								// Tab-separated layout: time, label, optional rhythm text. There is no
								// sample-number column, so samplesNumbers is not filled for these
								// lines.
								firstPart = line.substring(0, line.indexOf("\t"));
								secondPart = line.substring(line.indexOf("\t"));
								secondPart = secondPart.trim();
								// A line without the rhythm column ends at the label.
								if (!secondPart.contains("\t"))
									secondPart += "\t";

								thirdPart = secondPart.substring(secondPart.indexOf("\t"));
								secondPart = secondPart.substring(0, secondPart.indexOf("\t"));
								// Remove initial spaces (if any)
								thirdPart = thirdPart.trim();
								// Check if file also contains rhythm data
								if (thirdPart.contains("(")) {

									// Unlike the space-separated layouts, no empty placeholder is
									// added here. rhythms stays index-aligned with annots only if
									// every line carries a rhythm.
									String fourthPart = thirdPart.substring(thirdPart.indexOf("("));
									rhythms.add(fourthPart);
								}
								annots.add(secondPart.charAt(0));

								if (considerQRSArtifactsAsQRS) {

									if (secondPart.charAt(0) == annotationsNotBeat[13] || secondPart.charAt(0) == annotationsNotBeat[15]
											|| secondPart.charAt(0) == annotationsNotBeat[0] || secondPart.charAt(0) == annotationsNotBeat[3]
											|| secondPart.charAt(0) == annotationsNotBeat[2] || secondPart.charAt(0) == annotationsNotBeat[2]
											|| secondPart.charAt(0) == annotationsNotBeat[4] || secondPart.charAt(0) == annotationsNotBeat[5]
											|| secondPart.charAt(0) == annotationsNotBeat[7] || secondPart.charAt(0) == annotationsNotBeat[8]
											|| secondPart.charAt(0) == annotationsNotBeat[6] || secondPart.charAt(0) == annotationsNotBeat[9]
											|| secondPart.charAt(0) == annotationsNotBeat[10] || secondPart.charAt(0) == annotationsNotBeat[11]
											|| secondPart.charAt(0) == annotationsNotBeat[14] || secondPart.charAt(0) == annotationsNotBeat[16]
											|| secondPart.charAt(0) == annotationsNotBeat[17] || secondPart.charAt(0) == annotationsNotBeat[18]
											|| secondPart.charAt(0) == annotationsNotBeat[19] || secondPart.charAt(0) == annotationsNotBeat[20]
											|| secondPart.charAt(0) == annotationsNotBeat[21]) {

										nonBeatsArray.add(loc);
										loc++;
										timeAnnots.add(timeStringToSeconds(firstPart));
									} else {
										timeAnnots.add(timeStringToSeconds(firstPart));
										loc++;
									}
									timeAnnotsExact.add(firstPart);

								} else {

									if (secondPart.charAt(0) == annotationsNotBeat[13] || secondPart.charAt(0) == annotationsNotBeat[12]
											|| secondPart.charAt(0) == annotationsNotBeat[0] || secondPart.charAt(0) == annotationsNotBeat[3]
											|| secondPart.charAt(0) == annotationsNotBeat[2] || secondPart.charAt(0) == annotationsNotBeat[2]
											|| secondPart.charAt(0) == annotationsNotBeat[4] || secondPart.charAt(0) == annotationsNotBeat[5]
											|| secondPart.charAt(0) == annotationsNotBeat[7] || secondPart.charAt(0) == annotationsNotBeat[8]
											|| secondPart.charAt(0) == annotationsNotBeat[6] || secondPart.charAt(0) == annotationsNotBeat[9]
											|| secondPart.charAt(0) == annotationsNotBeat[10] || secondPart.charAt(0) == annotationsNotBeat[11]
											|| secondPart.charAt(0) == annotationsNotBeat[14] || secondPart.charAt(0) == annotationsNotBeat[15]
											|| secondPart.charAt(0) == annotationsNotBeat[16]
											|| secondPart.charAt(0) == annotationsNotBeat[17] || secondPart.charAt(0) == annotationsNotBeat[18]
											|| secondPart.charAt(0) == annotationsNotBeat[19] || secondPart.charAt(0) == annotationsNotBeat[20]
											|| secondPart.charAt(0) == annotationsNotBeat[21]) {

										nonBeatsArray.add(loc);
										loc++;
										timeAnnots.add(timeStringToSeconds(firstPart));
									} else {
										timeAnnots.add(timeStringToSeconds(firstPart));
										loc++;
									}
									timeAnnotsExact.add(firstPart);
								}
							}
						}

						nonBeats = new boolean[loc];
						for (int i = 0; i < loc; i++)
							nonBeats[i] = false;
						Iterator<Integer> iter = nonBeatsArray.iterator();
						while (iter.hasNext()) {
							nonBeats[iter.next()] = true;
							nonBeatsCount++;
						}
					}
				} catch (NumberFormatException e) {
					// Any unparsable number in any line aborts the whole read with this message.
					throw new Exception("File contains some illegal data (like more than 59 minutes of recording) "
							+ "or number of trails is set incorrectly.");
				} catch (IOException exe) {
					// A read error keeps whatever was parsed so far, unless nothing was parsed.
					if (timeAnnots.size() == 0)
						throw new Exception("File is empty.");
				}
				// Normalize occurrence times so that first beat annotation occurs
				// at time 0
				double start = timeAnnots.get(0);
				// Shifts all times so the first annotation is at 0: 5.2, 6.0, 6.9 become 0, 0.8, 1.7.
				// timeAnnotsExact keeps the unshifted strings.
				for (int i = 0; i < timeAnnots.size(); i++)
					timeAnnots.set(i, timeAnnots.get(i) - start);

				// In this mode samplesCount is set to the number of annotations.
				samplesCount = timeAnnots.size();
				annotationsCount = timeAnnots.size();
				rhythm = getAnnotationsRhythms();
			} else if (testing) {
				timeAnnots = new ArrayList<Double>();
				timeAnnotsExact = new ArrayList<String>();
				if (disregardNonBeats) {
					ArrayList<Integer> nonBeatsArray = new ArrayList<Integer>();
					annots = new ArrayList<Character>();
					int loc = 0;
					while ((line = in.readLine()) != null) {
						line = line.trim();
						if (line.equals("") || line.contains("Time"))
							continue;

						int plus = 1;
						if (line.startsWith("[")) {
							firstPart = line.substring(0, line.indexOf("]") + plus);
						} else {
							firstPart = line.substring(0, line.indexOf(" "));
						}
						secondPart = line.substring(line.indexOf(" "));
						secondPart = secondPart.trim();
						thirdPart = secondPart.substring(secondPart.indexOf(" "));

						secondPart = secondPart.substring(0, secondPart.indexOf(" "));
						// Remove initial spaces (if any)
						thirdPart = thirdPart.trim();
						if (thirdPart.contains(" "))
							thirdPart = thirdPart.substring(0, thirdPart.indexOf(" "));

						annots.add(thirdPart.charAt(0));

						if (considerQRSArtifactsAsQRS) {

							if (thirdPart.charAt(0) == annotationsNotBeat[13] || thirdPart.charAt(0) == annotationsNotBeat[15]
									|| thirdPart.charAt(0) == annotationsNotBeat[0] || thirdPart.charAt(0) == annotationsNotBeat[3]
									|| thirdPart.charAt(0) == annotationsNotBeat[2] || thirdPart.charAt(0) == annotationsNotBeat[2]
									|| thirdPart.charAt(0) == annotationsNotBeat[4] || thirdPart.charAt(0) == annotationsNotBeat[5]
									|| thirdPart.charAt(0) == annotationsNotBeat[7] || thirdPart.charAt(0) == annotationsNotBeat[8]
									|| thirdPart.charAt(0) == annotationsNotBeat[6] || thirdPart.charAt(0) == annotationsNotBeat[9]
									|| thirdPart.charAt(0) == annotationsNotBeat[10] || thirdPart.charAt(0) == annotationsNotBeat[11]
									|| thirdPart.charAt(0) == annotationsNotBeat[14] || thirdPart.charAt(0) == annotationsNotBeat[16]
									|| thirdPart.charAt(0) == annotationsNotBeat[17] || thirdPart.charAt(0) == annotationsNotBeat[18]
									|| thirdPart.charAt(0) == annotationsNotBeat[19] || thirdPart.charAt(0) == annotationsNotBeat[20]
									|| thirdPart.charAt(0) == annotationsNotBeat[21]) {
								nonBeatsArray.add(loc);
								loc++;
								timeAnnots.add(timeStringToSeconds(firstPart));
							} else {
								timeAnnots.add(timeStringToSeconds(firstPart));
								loc++;
							}

							timeAnnotsExact.add(firstPart);

						} else {

							if (thirdPart.charAt(0) == annotationsNotBeat[13] || thirdPart.charAt(0) == annotationsNotBeat[12]
									|| thirdPart.charAt(0) == annotationsNotBeat[0] || thirdPart.charAt(0) == annotationsNotBeat[3]
									|| thirdPart.charAt(0) == annotationsNotBeat[2] || thirdPart.charAt(0) == annotationsNotBeat[2]
									|| thirdPart.charAt(0) == annotationsNotBeat[4] || thirdPart.charAt(0) == annotationsNotBeat[5]
									|| thirdPart.charAt(0) == annotationsNotBeat[7] || thirdPart.charAt(0) == annotationsNotBeat[8]
									|| thirdPart.charAt(0) == annotationsNotBeat[6] || thirdPart.charAt(0) == annotationsNotBeat[9]
									|| thirdPart.charAt(0) == annotationsNotBeat[10] || thirdPart.charAt(0) == annotationsNotBeat[11]
									|| thirdPart.charAt(0) == annotationsNotBeat[14] || thirdPart.charAt(0) == annotationsNotBeat[15]
									|| thirdPart.charAt(0) == annotationsNotBeat[16]
									|| thirdPart.charAt(0) == annotationsNotBeat[17] || thirdPart.charAt(0) == annotationsNotBeat[18]
									|| thirdPart.charAt(0) == annotationsNotBeat[19] || thirdPart.charAt(0) == annotationsNotBeat[20]
									|| thirdPart.charAt(0) == annotationsNotBeat[21]) {
								nonBeatsArray.add(loc);
								loc++;
								timeAnnots.add(timeStringToSeconds(firstPart));
							} else {
								timeAnnots.add(timeStringToSeconds(firstPart));
								loc++;
							}

							timeAnnotsExact.add(firstPart);
						}
					}
					nonBeats = new boolean[loc];
					for (int i = 0; i < loc; i++)
						nonBeats[i] = false;
					Iterator<Integer> iter = nonBeatsArray.iterator();
					while (iter.hasNext()) {
						nonBeats[iter.next()] = true;
						nonBeatsCount++;
					}
				} else {
					while ((line = in.readLine()) != null) {
						line = line.trim();
						if (line.equals(""))
							continue;
						if (line.contains("Time"))
							continue;
						// Testing without non-beats reads only the first column. annots, nonBeats and
						// samplesNumbers are not filled.
						if (line.contains(" "))
							firstPart = line.substring(0, line.indexOf(" "));
						else
							firstPart = line;
						timeAnnots.add(timeStringToSeconds(firstPart));
						timeAnnotsExact.add(firstPart);
					}
				}
				// Normalize occurrence times so that first annotation occurs at
				// time 0
				double start = timeAnnots.get(0);
				for (int i = 0; i < timeAnnots.size(); i++)
					timeAnnots.set(i, timeAnnots.get(i) - start);

				// In testing mode samplesCount and the rhythm code map are not set.
				annotationsCount = timeAnnots.size();
			} else {
				// RR intervals only: beat times are the cumulative sums of the
				// intervals
				timeAnnots = new ArrayList<Double>();
				// RR-only mode fills only timeAnnots. Labels, non-beats and rhythms stay unset, so
				// label-based methods cannot be used after it.
				double sum = 0;
				// any run of spaces and tabs separates two values
				line = in.readLine().trim().replaceAll("[ \t]+", " ");
				if (line.contains(" ")) {
					timeAnnots.add(sum);
					sum += Double.parseDouble(line.substring(0, line.indexOf(" ")));
					do {
						line = line.substring(line.indexOf(" ") + 1);
						timeAnnots.add(sum);
						if (!line.contains(" ")) {
							timeAnnots.add(sum + Double.parseDouble(line));
							break;
						}
						sum += Double.parseDouble(line.substring(0, line.indexOf(" ")));
					} while (true);
				} else if (!line.equals("")) {
					timeAnnots.add(sum);
					sum += Double.parseDouble(line);
					// One interval per line: 0.8, 0.9, 1.0 on three lines give times 0, 0.8, 1.7, 2.7.
					while ((line = in.readLine()) != null) {
						line = line.trim();
						if (line.equals(""))
							continue;
						timeAnnots.add(sum);
						sum += Double.parseDouble(line);
					}
					// The closing total is appended only if the sum exceeds 1e-05. A file of zero
					// intervals gets no extra end point.
					if (sum > 1e-05)
						timeAnnots.add(sum);
				}
				annotationsCount = timeAnnots.size();
			}
		}
	}

	/**
	 * Method used to read priorities in determining the predominant rhythm in a
	 * segment.
	 * 
	 * @param prioritiesFilePath
	 *            complete path to the file where priorities are stored
	 * @throws Exception
	 *             if the file is not found
	 */
	public void readPriorities(String prioritiesFilePath) throws Exception {
		rhythmPriorities = new HashMap<String, Integer>();

		if (prioritiesFilePath != null) {

			prioritiesRhythm = new String[rhythmsStrings.length];
			try (BufferedReader in = new BufferedReader(new FileReader(prioritiesFilePath))) {

				boolean found = false;
				String temp = in.readLine();

				while (temp != null) {
					if (temp.equals("")) {
						temp = in.readLine();

						continue;
					}

					// Lines not starting with a digit are skipped as comments.
					if (!Character.isDigit(temp.charAt(0))) {
						temp = in.readLine();
						continue;
					}

					// Accepted forms are "n: Name" and "n. Name". A digit-led line without ':' or
					// '.' aborts the read. Names not in rhythmsStrings are ignored.
					if (temp.contains(":") || temp.contains(".")) {

						int priority;
						String rhythm;

						if (temp.contains(":")) {
							priority = Integer.parseInt(temp.substring(0, temp.indexOf(":")));
							rhythm = temp.substring(temp.indexOf(":") + 1).trim();
						} else {
							priority = Integer.parseInt(temp.substring(0, temp.indexOf(".")));
							rhythm = temp.substring(temp.indexOf(".") + 1).trim();
						}

						found = false;
						for (int i = 0; i < rhythmsStrings.length; i++) {
							if (rhythm.equals(rhythmsStrings[i])) {
								found = true;
								break;
							}
						}

						if (found) {
							// "1: Ventricular_flutter" is stored as priority 0. Priorities must
							// lie in 1..17 to fit prioritiesRhythm, and a repeated number
							// overwrites the earlier name.
							rhythmPriorities.put(rhythm, priority - 1); // so
																		// that
																		// the
																		// first
																		// position
																		// is
																		// 0
							prioritiesRhythm[priority - 1] = rhythm;
						}

						temp = in.readLine();
					} else
						throw new Exception("Priorities file not in correct format");
				}
			} catch (FileNotFoundException e) {
				throw new Exception("File not found. We are sorry for the inconvenience.");
			}
		} else {

			// Defaults follow the order of rhythmsStrings, with the first entry the strongest.
			rhythmPriorities.put("Ventricular_flutter", 0);
			rhythmPriorities.put("Ventricular_tachycardia", 1);
			rhythmPriorities.put("Ventricular_bigeminy", 2);
			rhythmPriorities.put("Ventricular_trigeminy", 3);
			rhythmPriorities.put("2nd_degree_block", 4);
			rhythmPriorities.put("Idioventricular_rhythm", 5);
			rhythmPriorities.put("Atrial_flutter", 6);
			rhythmPriorities.put("Atrial_fibrillation", 7);
			rhythmPriorities.put("Wandering_atrial_pacemaker", 8);
			rhythmPriorities.put("Supraventricular_tachyarrhythmia", 9);
			rhythmPriorities.put("Junction_rhythm", 10);
			rhythmPriorities.put("Preexcitation_WPW", 11);
			rhythmPriorities.put("Atrial_bigeminy", 12);
			rhythmPriorities.put("Atrial_trigeminy", 13);
			rhythmPriorities.put("Paced_rhythm", 14);
			rhythmPriorities.put("Sinus_pause", 15);
			rhythmPriorities.put("Sinus_bradycardia", 16);

			prioritiesRhythm = new String[] { "Ventricular_flutter", "Ventricular_tachycardia", "Ventricular_bigeminy", "Ventricular_trigeminy",
					"2nd_degree_block", "Idioventricular_rhythm", "Atrial_flutter", "Atrial_fibrillation", "Wandering_atrial_pacemaker",
					"Supraventricular_tachyarrhythmia", "Junction_rhythm", "Preexcitation_WPW", "Atrial_bigeminy", "Atrial_trigeminy", "Paced_rhythm",
					"Sinus_pause", "Sinus_bradycardia" };
		}
	}

	public int getSamplesCount() {
		return samplesCount;
	}

	public int getAnnotationsCount() {
		return annotationsCount;
	}

	public int getNonBeatsCount() {
		return nonBeatsCount;
	}

	public void setConsiderQRSArtifactsAsQRS(boolean considerQRSArtifactsAsQRS) {
		this.considerQRSArtifactsAsQRS = considerQRSArtifactsAsQRS;
	}

	public void setTesting(boolean testing) {
		this.testing = testing;
	}

	public void setRRIntervalsOnly(boolean rrIntervalsOnly) {
		this.rrOnly = rrIntervalsOnly;
	}

	public void setDisregardNonBeats(boolean disregardNonBeats) {
		this.disregardNonBeats = disregardNonBeats;
	}

	public void setInterpolateEctopicBeats(boolean interpolateEctopicBeats) {
		this.interpolateEctopicBeats = interpolateEctopicBeats;
	}

	public double getMaxAbsoluteForAnnotationTimesIntervals(int start, int end) {

		List<Double> annIntervals = getAnnotationsTimesAsIntervalValues(start, end);
		double max = Statistics.maximum(annIntervals, 0, annIntervals.size(), true);
		return max;
	}

	/**
	 * Finds the annotations within the given time interval and determines the
	 * maximum difference for the given trail on them.
	 * 
	 * @return the maximum value of this difference
	 */
	public double getDifferenceMaxForTrail(int trail, double startTime, double endTime, int interval) {

		int i = 0;
		// Assumes timeAnnots ascending. start is the first index at or after startTime and end the
		// last index at or before endTime. With times 0, 0.8, 1.6, 2.4 and range 0.5..2.0 this
		// gives 1..2. An empty range gives end = start - 1.
		while (i < timeAnnots.size() && timeAnnots.get(i) < startTime) {
			i++;
		}
		int start = i;

		while (i < timeAnnots.size() && timeAnnots.get(i) <= endTime) {
			i++;
		}
		int end = i - 1;

		return getDifferenceMaxForTrail(trail, start, end, interval);
	}

	/**
	 * Finds the annotations within the given time segment and determines the
	 * minimum difference for the given trail on them.
	 * 
	 * @return the minimum value of this difference
	 */
	public double getDifferenceMinForTrail(int trail, double startTime, double timeSegment, int interval) {

		int i = 0;
		while (i < timeAnnots.size() && timeAnnots.get(i) < startTime) {
			i++;
		}
		int start = i;

		while (i < timeAnnots.size() && timeAnnots.get(i) <= startTime + timeSegment) {
			i++;
		}
		int end = i - 1;

		return getDifferenceMinForTrail(trail, start, end, interval);
	}

	/**
	 * Determines the maximum difference of the given order (trail) computed
	 * over the intervals between the annotation times.
	 * 
	 * @return the maximum difference
	 */
	public double getDifferenceMaxForTrail(int trail, int start, int end, int interval) {
		return Statistics.getDifferenceMaximumNthOrder(getAnnotationsTimesAsIntervalValues(0, annotationsCount - 1), interval, start, end, false, trail);
	}

	/**
	 * Determines the minimum difference of the given order (trail) computed
	 * over the intervals between the annotation times.
	 * 
	 * @return the minimum difference
	 */
	public double getDifferenceMinForTrail(int trail, int start, int end, int interval) {
		return Statistics.getDifferenceMinimumNthOrder(getAnnotationsTimesAsIntervalValues(0, annotationsCount - 1), interval, start, end, false, trail);
	}

	/**
	 * Determines the minimum difference computed over the intervals between
	 * the annotation times.
	 * 
	 * @param start
	 *            index (number) of the first annotation in the sample
	 * @param end
	 *            index (number) of the last annotation in the sample
	 * @param interval
	 *            interval parameter passed to the difference computation
	 * @return the minimum difference
	 */
	public double getDifferenceMinForAnnotationsTimes(int start, int end, int interval) {
		// Intervals are taken over the whole record, and start and end index into that interval
		// list.
		double min = Statistics.getDifferenceMinimumNthOrder(getAnnotationsTimesAsIntervalValues(0, annotationsCount - 1), interval, start, end, false, 1);
		return min;
	}

	/**
	 * Determines the minimum difference computed over the intervals between
	 * the annotation times, for the annotations within the given time
	 * interval.
	 * 
	 * @param startTime
	 *            start time of the sub-signal
	 * @param endTime
	 *            end time of the sub-signal
	 * @param interval
	 *            interval parameter passed to the difference computation
	 * @return the minimum difference
	 */
	public double getDifferenceMinForAnnotationsTimes(double startTime, double endTime, int interval) {
		int i = 0;
		while (i < timeAnnots.size() && timeAnnots.get(i) < startTime) {
			i++;
		}
		int start = i;

		while (i < timeAnnots.size() && timeAnnots.get(i) <= endTime) {
			i++;
		}
		int end = i - 1;
		return getDifferenceMinForAnnotationsTimes(start, end, interval);
	}

	/**
	 * Determines the maximum difference computed over the intervals between
	 * the annotation times.
	 * 
	 * @param start
	 *            index (number) of the first annotation in the sample
	 * @param end
	 *            index (number) of the last annotation in the sample
	 * @param interval
	 *            interval parameter passed to the difference computation
	 * @return the maximum difference
	 */
	public double getDifferenceMaxForAnnotationsTimes(int start, int end, int interval) {
		double max = Statistics.getDifferenceMaximumNthOrder(getAnnotationsTimesAsIntervalValues(0, annotationsCount - 1), interval, start, end, false, 1);
		return max;
	}

	/**
	 * Determines the maximum difference computed over the intervals between
	 * the annotation times, for the annotations within the given time
	 * interval.
	 * 
	 * @param startTime
	 *            start time of the sub-signal
	 * @param endTime
	 *            end time of the sub-signal
	 * @param interval
	 *            interval parameter passed to the difference computation
	 * @return the maximum difference
	 */
	public double getDifferenceMaxForAnnotationsTimes(double startTime, double endTime, int interval) {
		int i = 0;
		while (i < timeAnnots.size() && timeAnnots.get(i) < startTime) {
			i++;
		}
		int start = i;

		while (i < timeAnnots.size() && timeAnnots.get(i) <= endTime) {
			i++;
		}
		int end = i - 1;
		return getDifferenceMaxForAnnotationsTimes(start, end, interval);
	}

	/**
	 * Method which tells whether in the previous interval there is both a rhythm found (not normal)
	 * and that in the present interval it changed to normal. If so, the present interval is disregarded.  
	 * @return boolean value telling if rhythm changed to normal at segment beginning
	 * */
	public boolean getFaultySegmentBeggining() {
		return faultySegmentBeginning;
	}

	/**
	 * @return boolean variable indicating if segment was split
	 * */
	public boolean getFaultySegmentEnd() {
		return faultySegmentEnd;
	}
	
	public int getNormalRhythmChangeIndex(){
		return normalRhythmChangeIndex;
	}

	/**
	 * Determines the times for values in the ECG (time) signal in the
	 * sub-signal defined with its start and end.
	 * 
	 * @return the time locations of ECG signal in the sub-signal
	 */
	public double[] getTimeValuesForInterval(double startTime, double endTime) {
		int i = 0;
		while (i < time.size() && time.get(i) < startTime) {
			i++;
		}
		int start = i;

		while (i < time.size() && time.get(i) <= endTime) {
			i++;
		}
		int end = i - 1;

		double[] temp = new double[end - start + 1];
		int j = 0;
		for (i = start; i <= end; i++) {
			temp[j] = time.get(i);
			j++;
		}

		return temp;
	}

	/**
	 * Determines the locations of the annotations by their occurrence times in
	 * ECG signal in the sub-signal defined by its start and end.
	 * 
	 * @return an array containing the time locations of the annotations in the
	 *         specified sub-signal
	 */
	public double[] getTimeAnnotationsForInterval(double startTime, double endTime) {
		int i = 0;
		while (i < timeAnnots.size() && timeAnnots.get(i) < startTime) {
			i++;
		}
		int start = i;

		while (i < timeAnnots.size() && timeAnnots.get(i) <= endTime) {
			i++;
		}
		int end = i - 1;

		double[] temp = new double[end - start + 1];
		int j = 0;
		for (i = start; i <= end; i++) {
			temp[j] = timeAnnots.get(i);
			j++;
		}

		return temp;
	}

	/**
	 * Selects a sub-signal of a signal with annotation types (labels) out of
	 * this signal
	 * 
	 * @param startTime
	 *            start time of the sub-signal
	 * @param endTime
	 *            end time of the sub-signal
	 * @return the sub-signal of annotations
	 */
	public char[] getAnnotsForInterval(double startTime, double endTime) {
		int i = 0;
		while (i < timeAnnots.size() && timeAnnots.get(i) < startTime) {
			i++;
		}
		int start = i;

		while (i < timeAnnots.size() && timeAnnots.get(i) <= endTime) {
			i++;
		}
		int end = i - 1;

		char[] temp = new char[end - start + 1];
		int j = 0;
		for (i = start; i <= end; i++) {
			temp[j] = annots.get(i);
			j++;
		}

		return temp;
	}

	/**
	 * Selects a sub-signal of a signal denoting occurrence times of beat
	 * annotations from this signal
	 * 
	 * @param startTime
	 *            start time of the sub-signal
	 * @param endTime
	 *            end time of the sub-signal
	 * @return the sub-signal of annotation times
	 */
	public List<Double> getAnnotationsTimesForInterval(double startTime, double endTime) {
		int i = 0;
		while (i < timeAnnots.size() && timeAnnots.get(i) < startTime) {
			i++;
		}
		int start = i;

		while (i < timeAnnots.size() && timeAnnots.get(i) <= endTime) {
			i++;
		}
		int end = i - 1;

		List<Double> temp = new ArrayList<Double>();
		int j = 0;
		for (i = start; i <= end; i++) {
			temp.add(timeAnnots.get(i));
			j++;
		}

		return temp;
	}

	public List<Double> getAnnotationsTimesForInterval(int startPoint, int endPoint) {

		List<Double> temp = new ArrayList<Double>();
		for (int i = startPoint; i < endPoint - 1; i++) {
			temp.add(timeAnnots.get(i));
		}

		return temp;
	}

	/**
	 * Selects differences between annotations/labels times of beats between
	 * two annotation indexes.
	 * 
	 * @param startPoint
	 *            index of the first annotation
	 * @param endPoint
	 *            index of the last annotation
	 * @return annotations differences on the selected sub-signal
	 */
	public List<Double> getAnnotationsTimesAsIntervalValues(int startPoint, int endPoint) {
		List<Double> dataAnnots = new ArrayList<Double>();

		if (!disregardNonBeats) {
			for (int i = startPoint; i < endPoint; i++) {
				dataAnnots.add(timeAnnots.get(i + 1) - timeAnnots.get(i));
			}
			return dataAnnots;
		} else {

			// Builds intervals between consecutive beats, skipping non-beats. low is the first
			// beat at or after i, and high is the next beat after low. Both must lie within
			// endPoint, otherwise the walk stops. For nonBeats F,T,F starting at 0, the interval
			// is time[2] - time[0]. This path reads nonBeats, so disregardNonBeats must have been
			// set when the file was read.
			for (int i = startPoint; i < endPoint;) {
				int j = 0;
				boolean temp = nonBeats[i];
				while (temp) {
					j++;
					if (i + j > endPoint) {
						break;
					}
					temp = nonBeats[i + j];
				}
				if (i + j > endPoint)
					break;

				int low = i + j;
				temp = nonBeats[low + 1];
				j = 0;
				while (temp) {
					j++;
					if (low + 1 + j > endPoint) {
						break;
					}
					temp = nonBeats[low + 1 + j];
				}
				if (low + 1 + j > endPoint)
					break;

				int high = low + 1 + j;

				// A gap of 1.3 s or more whose last skipped annotation is an isolated QRS-like
				// artifact '|' is emitted as two intervals, split at the artifact. Beats at 0.0
				// and 1.4 with '|' at 0.8 give 0.8 and 0.6, not 1.4. A split adds one extra entry
				// to the result.
				double rez = timeAnnots.get(high) - timeAnnots.get(low);
				// A long interval ending with an isolated QRS-like artifact is split in two
				if (rez >= 1.3 && annots.get(high - 1) == '|') {
					rez = timeAnnots.get(high - 1) - timeAnnots.get(low);
					dataAnnots.add(rez);
					dataAnnots.add(timeAnnots.get(high) - timeAnnots.get(high - 1));
				} else
					dataAnnots.add(rez);
				i = high;
			}
			return dataAnnots;
		}
	}

	public List<Double> getAnnotationsTimesAsIntervalValues(double startTime, double timeSegment) {
		List<Double> dataAnnots = new ArrayList<Double>();

		int i = 0;
		while (i < timeAnnots.size() && timeAnnots.get(i) < startTime) {
			i++;
		}
		int start = i;

		while (i < timeAnnots.size() && timeAnnots.get(i) <= startTime + timeSegment) {
			i++;
		}
		int end = i - 1;

		// Parsed as (testing && !disregardNonBeats) || rrOnly. Only these modes take plain
		// consecutive differences. Every other mode reads nonBeats, which readHRVFile fills only
		// when disregardNonBeats is set.
		if (testing && !disregardNonBeats || rrOnly) {
			for (i = start; i < end; i++) {
				dataAnnots.add(timeAnnots.get(i + 1) - timeAnnots.get(i));
			}
		} else {
			for (i = start; i < end;) {
				int j = 0;
				boolean temp = nonBeats[i];
				while (temp) {
					j++;
					if (i + j > end) {
						break;
					}
					temp = nonBeats[i + j];
				}
				if (i + j > end)
					break;

				int low = i + j;
				temp = nonBeats[low + 1];
				j = 0;
				while (temp) {
					j++;
					if (low + 1 + j > end) {
						break;
					}
					temp = nonBeats[low + 1 + j];
				}
				if (low + 1 + j > end)
					break;

				int high = low + 1 + j;

				// Same artifact split as in the index-based variant: a gap of at least 1.3 s
				// ending after '|' becomes two intervals.
				double rez = timeAnnots.get(high) - timeAnnots.get(low);
				if (rez >= 1.3 && annots.get(high - 1) == '|') {
					rez = timeAnnots.get(high - 1) - timeAnnots.get(low);
					dataAnnots.add(rez);
					dataAnnots.add(timeAnnots.get(high) - timeAnnots.get(high - 1));
				} else
					dataAnnots.add(rez);
				i = high;
			}
		}

		if (interpolateEctopicBeats) {

			int counter = 0;
			int nonbeatcount = 0;
			for (i = start; i < end; i++) {
				// Counts annotated beats other than 'N' that are not non-beats. This includes
				// labels such as L or R that the second pass does not interpolate. Reading
				// nonBeats here requires disregardNonBeats to have been set when the file was
				// read.
				if (annots.get(i) != 'N' && !nonBeats[i]) {
					counter++;
				}
			}
			// With no ectopy the intervals are returned unchanged. If ectopic beats exceed 20% of
			// the intervals, the range is reported and also returned unchanged: 11 ectopic beats
			// over 50 intervals exceeds 10.
			if (counter == 0) {

				return dataAnnots;
			} else if (counter > 0.2 * dataAnnots.size()) {

				System.err.print("Interval [" + timeInSecondsToString(startTime) + ", " + timeInSecondsToString(startTime + timeSegment)
						+ "] cannot be interpolated and should be disregarded.");
				return dataAnnots;
			}

			// Second pass of the ectopic-beat interpolation. k is the index in dataAnnots of the
			// interval that starts at beat i. A non-beat has no interval of its own, so k is
			// stepped back before skipping it. counter holds the length of the current run of
			// ectopic beats (A, a, S, V, E, F). Other non-'N' labels such as L or R neither extend
			// nor close a run.
			counter = 0;
			int j, k = 0;
			for (i = start; i < end; i++, k++) {
				if (nonBeats[i]) {
					k--;
					continue;
				}
				char annotation = annots.get(i);
				char annotationNext = annots.get(i + 1);
				if (annotation == 'A' || annotation == 'a' || annotation == 'S' || annotation == 'V' || annotation == 'E' || annotation == 'F') {
					counter++;

					if (i == end - 1) {
						if (counter == 1) {
							// The ectopic beat ends the range, so no clean interval follows. The
							// trailing intervals are copied from the last clean one before the
							// run.
							dataAnnots.set(k - 1, dataAnnots.get(k - 2));
							dataAnnots.set(k, dataAnnots.get(k - 2));
						} else {
							for (j = 0; j <= counter; j++) {
								dataAnnots.set(k - j, dataAnnots.get(k - 1 - counter));
							}
						}
					}

				} else if (annotation == 'N' && counter != 0) {

					// The range ends on the normal beat that closes a run. The run is flattened to
					// the clean interval before it instead of being interpolated. If k has run
					// past the list, it is pulled back to the last index.
					if (i == end - 1) {
						if (counter == 1) {
							if (k == dataAnnots.size())
								k--;

							dataAnnots.set(k - 2, dataAnnots.get(k - 3));
							dataAnnots.set(k - 1, dataAnnots.get(k - 3));
							dataAnnots.set(k, dataAnnots.get(k - 3));
						} else if (counter > 1) {
							for (j = 0; j <= counter + 1; j++) {
								dataAnnots.set(k - j, dataAnnots.get(k - 2 - counter));
							}
						}
					} else {

						// Handles the first normal beat after a run of counter ectopic beats.
						// dataAnnots[k] is the first clean interval after the run. The run's
						// intervals are replaced by values spaced evenly between the last clean
						// interval before the run and dataAnnots[k].
						if (counter == 1) {
							if (k == 1 && annotationNext == 'N') {
								dataAnnots.set(k - 1, dataAnnots.get(k));
								counter = 0;
							} else if (k == 2 && annotationNext == 'N') {
								dataAnnots.set(k - 2, dataAnnots.get(k));
								dataAnnots.set(k - 1, dataAnnots.get(k));
								counter = 0;
							} else if (annotationNext != 'N') {
								// If another ectopic beat follows this normal beat, the normal
								// beat is folded into the run rather than closing it.
								counter++;
							} else {
								// Single ectopic beat in mid-record: the intervals into and out of
								// it (k-2 and k-1) are set to thirds between k-3 and k. With 0.8
								// at k-3 and 1.1 at k, they become 0.9 and 1.0.
								dataAnnots.set(k - 2, dataAnnots.get(k - 3) + (dataAnnots.get(k) - dataAnnots.get(k - 3)) / 3);
								dataAnnots.set(k - 1, dataAnnots.get(k - 3) + 2 * (dataAnnots.get(k) - dataAnnots.get(k - 3)) / 3);
								counter = 0;
							}
						} else if (annotationNext == 'N') {
							// The ectopic beat is at the start of the file
							if (k - counter - 2 < 0) {
								// The run starts so near the record start that no clean interval
								// precedes it. Its intervals are filled from index 0 with
								// dataAnnots[k]: through counter+1 if the second interval is
								// longer than the first, otherwise through counter.
								if (dataAnnots.get(1) > dataAnnots.get(0)) {
									for (j = 0; j <= counter + 1; j++)
										dataAnnots.set(j, dataAnnots.get(k));
								} else {
									for (j = 0; j <= counter; j++)
										dataAnnots.set(j, dataAnnots.get(k));
								}
							} else {
								// There are at least two beats before this
								// The ectopic beat is not at the start of the file
								for (j = 0; j <= counter; j++)
									dataAnnots.set(k - j - 1, dataAnnots.get(k - counter - 2) + (counter + 1 - j) * (dataAnnots.get(k) - dataAnnots.get(k - counter - 2)) / (counter + 2));
							}
							// The run has been interpolated as (counter + 1 - j) steps of (b -
							// a)/(counter + 2) above a, where a = dataAnnots[k - counter - 2] and
							// b = dataAnnots[k]. With counter 2, a = 0.8 and b = 1.2, intervals
							// k-3..k-1 become 0.9, 1.0, 1.1.
							counter = 0;
						} else {
							counter++;
						}
					}
				}
			}
		}
		return dataAnnots;
	}

	/**
	 * Selects differences between the times of consecutive beats, skipping
	 * non-beats, starting from the given annotation index.
	 * 
	 * @param startPoint
	 *            index of the first annotation
	 * @param endPoint
	 *            index used to determine the number of intervals
	 * @return the intervals, or null if the end of the record is reached
	 */
	public double[] getAnnotationsTimesAsIntervalValuesWithFlexibleEndPoint(int startPoint, int endPoint) {
		// Returns endPoint - startPoint - 1 beat intervals however many non-beats lie between, so
		// it may read past endPoint. Start 10 with end 15 gives 4 intervals.
		double dataAnnots[] = new double[endPoint - startPoint - 1];

		int k = 0;
		int j = 0;
		for (int i = startPoint; k < dataAnnots.length; k++) {

			boolean temp = nonBeats[i];
			j = 0;
			while (temp) {
				j++;
				temp = nonBeats[i + j];
			}

			int low = i + j;

			// The beat found is the last annotation, so no later beat exists to close the
			// interval.
			if (low == nonBeats.length - 1) {
				return null;
			}

			temp = nonBeats[low + 1];
			j = 0;
			while (temp) {
				j++;
				temp = nonBeats[low + 1 + j];
			}

			int high = low + 1 + j;

			dataAnnots[k] = timeAnnots.get(high) - timeAnnots.get(low);
			i = high;
		}

		return dataAnnots;
	}

	/**
	 * Tells whether the annotation at the given index is a non-beat.
	 * 
	 * @param startPoint
	 *            index of the annotation
	 * @return true if the annotation is a non-beat
	 */
	public boolean isNonBeat(int startPoint) {
		return nonBeats[startPoint];
	}

	/**
	 * Selects differences between annotations/labels times of beats between
	 * two annotation indexes, keeping only the first power-of-two number of
	 * values.
	 * 
	 * @param startTime
	 *            index of the first annotation
	 * @param endTime
	 *            index of the last annotation
	 * @return annotations differences on the selected sub-signal
	 */
	public List<Double> getAnnotationsTimesAsIntervalValuesForFFT(int startTime, int endTime) {
		List<Double> dataAnnots = getAnnotationsTimesAsIntervalValues(startTime, endTime);

		int i;
		// Keeps the largest power of two not above the size. 300 intervals leave 256, and an empty
		// list stays empty.
		for (i = 0; Math.pow(2, i) <= dataAnnots.size(); i++)
			;
		int dif = (int) (dataAnnots.size() - Math.pow(2, i - 1));

		int end = dataAnnots.size() - dif;
		windowLength = end;

		ArrayList<Double> d = new ArrayList<Double>();
		for (i = 0; i < end; i++)
			d.add(dataAnnots.get(i));

		return d;
	}

	public double getAnnotationsTimesAsIntervalValuesMinimum(int startTime, int endTime) {
		List<Double> dataAnnots = getAnnotationsTimesAsIntervalValues(startTime, endTime);
		return Statistics.minimum(dataAnnots);
	}

	public double getAnnotationsTimesAsIntervalValuesMaximum(int startTime, int endTime) {
		List<Double> dataAnnots = getAnnotationsTimesAsIntervalValues(startTime, endTime);
		return Statistics.maximum(dataAnnots);
	}

	/**
	 * Getter method for the sample indexes of the sub-signal defined by its
	 * start and end
	 * 
	 * @param startTime
	 *            the start time of the sub-signal
	 * @param endTime
	 *            the end time of the sub-signal
	 * @return the array containing indexes of the regarded sample from this ECG
	 *         signal
	 */
	public int[] getSamplesNoForInterval(double startTime, double endTime) {
		int i = 0;
		while (i < timeAnnots.size() && timeAnnots.get(i) < startTime) {
			i++;
		}
		int start = i;

		while (i < timeAnnots.size() && timeAnnots.get(i) <= endTime) {
			i++;
		}
		int end = i - 1;

		int[] temp = new int[end - start + 1];
		int j = 0;
		for (i = start; i <= end; i++) {
			temp[j] = samplesNumbers.get(i);
			j++;
		}

		return temp;
	}

	/**
	 * Method for obtaining the name of the record
	 * 
	 * @return a String containing name of the ECG record
	 */
	public String getRecordName() {
		return recordName;
	}

	/**
	 * Returns the rhythm of a segment or chunk by looking at rhythms annotations
	 * in the same segment or chunk.
	 * 
	 * @param start
	 *            the index (number) of the first label in the sequence
	 * @param end
	 *            the index (number) of the last label in the sequence
	 * @param hasPreviousRhythm
	 *            boolean which indicates whether there was a rhythm before - used when cannot determine rhythm
	 * @return a String naming the rhythm
	 * @throws Exception
	 *             if no rhythm annotation is found and there is no previous rhythm
	 */
	public String determineRhythmInSegmentFromRhythmAnnotations(int start, int end, boolean hasPreviousRhythm) throws Exception {

		// The last two labels are never consulted. Returns null if the code found is not in the
		// rhythm map.
		for (int i = end - 2; i >= start; i--) {

			if (!rhythms.get(i).equals("")) {
				return rhythm.get(rhythms.get(i));
			}
		}

		if (!hasPreviousRhythm) {
			throw new Exception("No segment rhythm can be determined from the start of the record!");
		} else {
			return "";
		}
	}

	public String getEndTimeForSegmentFromAnnotations(int startPoint, int endPoint) {

		int k = 0;
		// Walks the same beat-to-beat steps as the flexible-end variant and returns the time
		// string of the final beat reached. If the length is 0 or less, annotation 0 is used.
		int length = endPoint - startPoint - 1;
		int high = 0;
		int j = 0;
		for (int i = startPoint; k < length; k++) {

			boolean temp = nonBeats[i];
			j = 0;
			while (temp) {
				j++;
				temp = nonBeats[i + j];
			}

			int low = i + j;

			temp = nonBeats[low + 1];
			j = 0;
			while (temp) {
				j++;
				temp = nonBeats[low + 1 + j];
			}

			high = low + 1 + j;

			i = high;
		}

		return timeAnnotsExact.get(high).replace(' ', '_');
	}

	/**
	 * This method computes/determines the rhythm of a segment or chunk by looking at the beat annotations
	 * in the same segment or chunk.
	 * 
	 * @param starting
	 *            if time is true, the start time of the segment, otherwise the
	 *            index of the first label in the segment
	 * @param segmentLength
	 *            if time is true, the duration of the segment, otherwise the
	 *            number of labels following the first one (the last one is
	 *            included)
	 * @param time
	 *            indicates whether segment is selected based on time or based
	 *            on label indexes
	 * @return a String naming the rhythm
	 */
	public String getRhythmTypeForSegment(double starting, double segmentLength, boolean time) {
		int start = 0;
		int end = 0;
		if (time) {
			int i = 0;
			while (i < timeAnnots.size() && timeAnnots.get(i) < starting) {
				i++;
			}
			start = i;

			while (i < timeAnnots.size() && timeAnnots.get(i) <= starting + segmentLength) {
				i++;
			}
			end = i - 1;
		} else {

			// Index mode: end is start + segmentLength, inclusive, so segmentLength + 1 labels are
			// used.
			start = (int) starting;
			end = (int) (starting + segmentLength);
		}
		char[] segmAnnots = new char[end - start + 1];
		int countRhythms = 0;
		boolean couplet = false;
		// Only the two faulty flags are reset per call. normalRhythmChangeIndex and
		// lastSegmentRhythm carry over, so segments must be passed in record order.
		faultySegmentBeginning = false;
		faultySegmentEnd = false;
		boolean onlyNormalAndStart = false;

		for (int i = start; i <= end; i++) {
			segmAnnots[i - start] = annots.get(i);

		}

		// Rhythm codes in the last 4 labels are not counted here. They only update
		// lastSegmentRhythm for the next segment.
		if (start != 0) {
			for (int i = start; i <= end - 4; i++) {
				// Rhythm annotations in the last 4 beats are not counted
				if (!rhythms.get(i).equals("")) {
					countRhythms++;
				}
			}
		} else {
			// At the record start, a leading "(N" is not counted as a rhythm. If no other code
			// follows, label 0 is skipped in the final beat scan.
			if (!rhythms.get(0).equals("(N")) {
				countRhythms++;
			} else {
				onlyNormalAndStart = true;
			}
			for (int i = 1; i <= end - 4; i++) {
				// Rhythm annotations in the last 4 beats are not counted
				if (!rhythms.get(i).equals("")) {
					countRhythms++;
					if (onlyNormalAndStart)
						onlyNormalAndStart = false;
				}
			}
		}

		// No rhythm annotation in the segment: the previous rhythm continues
		if (!lastSegmentRhythm.equals("(N") && countRhythms == 0) {
			String temp = lastSegmentRhythm;
			// Update lastSegmentRhythm if the rhythm changes in the last 4
			// beats of the segment
			for (int i = end; i >= end - 3; i--) {
				if (!rhythms.get(i).equals("")) {
					lastSegmentRhythm = rhythms.get(i);
					break;
				}
			}
			return rhythm.get(temp);
		}

		if (!lastSegmentRhythm.equals("(N") && countRhythms != 0) {
			String temp = lastSegmentRhythm;
			boolean disregardOldRhythm = false;
			// A code in the first 4 labels means the rhythm changed at the segment start, and the
			// previous rhythm is dropped.
			for (int i = start; i <= start + 3; i++) {
				String temp2 = rhythms.get(i);
				if (!temp2.equals("")) {
					disregardOldRhythm = true;
					break;
				}
			}

			// Sized by the number of priority entries. Priorities must run 1..N without gaps, or a
			// priority index can fall outside this array.
			boolean[] rhythmsSegment = new boolean[rhythmPriorities.size()];

			for (int i = 0; i < rhythmsSegment.length; i++) {
				rhythmsSegment[i] = false;
			}
			if (!disregardOldRhythm) {

				if (!temp.equals("(N")) {
					String rhyt = getAnnotationsRhythms().get(temp);
					// Unboxing needs every code seen to map to a name with a priority. "(N" is
					// filtered out beforehand because "Normal" has none.
					int priority = rhythmPriorities.get(rhyt);
					rhythmsSegment[priority] = true;
				}

				for (int i = start + 3; i <= end - 4; i++) {
					temp = rhythms.get(i);
					if (!temp.equals("") && !temp.equals("(N")) {
						String rhyt = getAnnotationsRhythms().get(temp);
						int priority = rhythmPriorities.get(rhyt);
						rhythmsSegment[priority] = true;
					}
				}

				int i = 0;
				// The lowest priority index present wins. prioritiesRhythm maps it back to the
				// rhythm name.
				while (i < rhythmsSegment.length && !rhythmsSegment[i]) {
					i++;
				}

				int j = i;
				// Keep the last segment rhythm for the next segment
				for (int h = end; h >= start; h--) {
					if (!rhythms.get(h).equals("")) {
						lastSegmentRhythm = rhythms.get(h);
						break;
					}
				}
				if (j < rhythmsSegment.length) {
					return prioritiesRhythm[j];
				} else {
					return rhythm.get("(N");
				}
			} else {
				// The rhythm changes at the start of the segment; if it changes
				// to Normal, remember at which index
				for (int h = start; h <= end - 4; h++) {
					temp = rhythms.get(h);
					if (!temp.equals("")) {
						String rhyt = getAnnotationsRhythms().get(temp);
						if (rhyt.equals("Normal")) {
							normalRhythmChangeIndex = h - start;
						} else {
							int priority = rhythmPriorities.get(rhyt);
							rhythmsSegment[priority] = true;
						}
					}
				}

				int i = 0;
				while (i < rhythmsSegment.length && !rhythmsSegment[i]) {
					i++;
				}

				int j = i;
				// Only a change back to Normal was found at the start. The segment is flagged and
				// the beat scan begins after that change.
				if (j == rhythmsSegment.length)
					faultySegmentBeginning = true;

				// Keep the last segment rhythm for the next segment
				for (int h = end; h >= start; h--) {
					if (!rhythms.get(h).equals("")) {
						lastSegmentRhythm = rhythms.get(h);
						break;
					}
				}

				if (j < rhythmsSegment.length) {
					return prioritiesRhythm[j];
				} else {

					temp = "Normal";
					int countnonbeats = 0;
					// Beats before the change to Normal are ignored.
					for (int i1 = normalRhythmChangeIndex + 1; i1 < segmAnnots.length; i1++) {

						if (i1 < segmAnnots.length - 1) {
							// Check for abnormal beat couplets
							if (segmAnnots[i1] == annotationsBeat[8] && segmAnnots[i1 + 1] == annotationsBeat[8]) {
								return "Decompensated_couplet";
							} else if ((segmAnnots[i1] == annotationsBeat[4] || segmAnnots[i1] == annotationsBeat[7] || segmAnnots[i1] == annotationsBeat[5]) && (segmAnnots[i1 + 1] == annotationsBeat[4] || segmAnnots[i1 + 1] == annotationsBeat[7]
									|| segmAnnots[i1 + 1] == annotationsBeat[5])) {
								return "Compensated_couplet";
							} else if (segmAnnots[i1] == annotationsBeat[8] && (segmAnnots[i1 + 1] == annotationsBeat[4] || segmAnnots[i1 + 1] == annotationsBeat[7] || segmAnnots[i1 + 1] == annotationsBeat[5])) {
								return "Compensated_couplet";
							} else if ((segmAnnots[i1] == annotationsBeat[4] || segmAnnots[i1] == annotationsBeat[7] || segmAnnots[i1] == annotationsBeat[5]) && segmAnnots[i1 + 1] == annotationsBeat[8]) {
								return "Decompensated_couplet";
							}
						}

						// The label is built beat by beat, so the result depends on order. V
						// always sets PVC. The other labels replace the current one only when it
						// is not a label listed as taking precedence, so L after V gives LBBB.
						if (segmAnnots[i1] == annotationsBeat[8]) {
							temp = "PVC";
						} else if (segmAnnots[i1] == annotationsBeat[10]) {
							if (!temp.equals("PVC"))
								temp = "Fusion";
						} else if (segmAnnots[i1] == annotationsBeat[14]) {
							if (!temp.equals("Fusion"))
								temp = "Ventricular_ectopy";
						} else if (segmAnnots[i1] == annotationsBeat[4] || segmAnnots[i1] == annotationsBeat[7] || segmAnnots[i1] == annotationsBeat[5]) {

							if (temp.equals("PVC"))
								return "PVC_and_PAC";

							if (!temp.equals("Fusion") && !temp.equals("Ventricular_ectopy"))
								temp = "PAC";
						} else if (segmAnnots[i1] == annotationsBeat[1]) {
							if (!temp.equals("Fusion") && !temp.equals("PAC") && !temp.equals("Ventricular_ectopy"))
								temp = "LBBB";
						} else if (segmAnnots[i1] == annotationsBeat[2]) {
							if (!temp.equals("Fusion") && !temp.equals("PAC") && !temp.equals("Ventricular_ectopy") && !temp.equals("LBBB"))
								temp = "RBBB";
						} else if (segmAnnots[i1] == annotationsNotBeat[14]) {
							lastSegmentRhythm = rhythms.get(start + i1);
							if (temp.equals("Normal")) {
								faultySegmentEnd = true;
								normalRhythmChangeIndex = i1 - countnonbeats;
								return temp;
							}
						} else {
							// Only labels that fall through to this branch, and are marked in
							// nonBeats, are counted.
							if (disregardNonBeats) {
								if (nonBeats[start + i1]) {
									countnonbeats++;
								}
							}
						}
					}
					return temp;
				}
			}

		} else if (lastSegmentRhythm.equals("(N") && countRhythms != 0) {
			boolean[] rhythmsSegment = new boolean[rhythmPriorities.size()];
			for (int i = 0; i < rhythmsSegment.length; i++) {
				rhythmsSegment[i] = false;
			}

			for (int i = start; i <= end - 4; i++) {
				String temp = rhythms.get(i);
				if (!temp.equals("") && !temp.equals("(N")) {
					String rhyt = getAnnotationsRhythms().get(temp);
					int priority = rhythmPriorities.get(rhyt);
					rhythmsSegment[priority] = true;
				}
			}

			int i = 0;
			while (i < rhythmsSegment.length && !rhythmsSegment[i]) {
				i++;
			}

			int j = i;
			// Keep the last segment rhythm for the next segment
			for (int h = end; h >= start; h--) {
				if (!rhythms.get(h).equals("")) {
					lastSegmentRhythm = rhythms.get(h);
					break;
				}
			}
			if (j < rhythmsSegment.length) {
				return prioritiesRhythm[j];
			} else {

				String temp = "Normal";
				int countnonbeats = 0;
				for (i = 0; i < segmAnnots.length; i++) {
					if (i < segmAnnots.length - 1) {
						// Check for abnormal beat couplets
						if (segmAnnots[i] == annotationsBeat[8] && segmAnnots[i + 1] == annotationsBeat[8]) {
							return "Decompensated_couplet";
						} else if ((segmAnnots[i] == annotationsBeat[4] || segmAnnots[i] == annotationsBeat[7] || segmAnnots[i] == annotationsBeat[5]) && (segmAnnots[i + 1] == annotationsBeat[4] || segmAnnots[i + 1] == annotationsBeat[7]
								|| segmAnnots[i + 1] == annotationsBeat[5])) {
							return "Compensated_couplet";
						} else if (segmAnnots[i] == annotationsBeat[8] && (segmAnnots[i + 1] == annotationsBeat[4] || segmAnnots[i + 1] == annotationsBeat[7] || segmAnnots[i + 1] == annotationsBeat[5])) {
							return "Compensated_couplet";
						} else if ((segmAnnots[i] == annotationsBeat[4] || segmAnnots[i] == annotationsBeat[7] || segmAnnots[i] == annotationsBeat[5]) && segmAnnots[i + 1] == annotationsBeat[8]) {
							return "Decompensated_couplet";
						}
					}

					if (segmAnnots[i] == annotationsBeat[8]) {
						temp = "PVC";
					} else if (segmAnnots[i] == annotationsBeat[10]) {
						if (!temp.equals("PVC"))
							temp = "Fusion";
					} else if (segmAnnots[i] == annotationsBeat[14]) {
						if (!temp.equals("Fusion"))
							temp = "Ventricular_ectopy";
					} else if (segmAnnots[i] == annotationsBeat[4] || segmAnnots[i] == annotationsBeat[7] || segmAnnots[i] == annotationsBeat[5]) {

						if (temp.equals("PVC"))
							return "PVC_and_PAC";

						if (!temp.equals("Fusion") && !temp.equals("Ventricular_ectopy"))
							temp = "PAC";
					} else if (segmAnnots[i] == annotationsBeat[1]) {
						if (!temp.equals("Fusion") && !temp.equals("PAC") && !temp.equals("Ventricular_ectopy"))
							temp = "LBBB";
					} else if (segmAnnots[i] == annotationsBeat[2]) {
						if (!temp.equals("Fusion") && !temp.equals("PAC") && !temp.equals("Ventricular_ectopy") && !temp.equals("LBBB"))
							temp = "RBBB";
					} else {
						if (disregardNonBeats) {
							if (nonBeats[start + i]) {
								countnonbeats++;
							}
						}
					}

				}
				return temp;
			}

		} else {
			String temp = "Normal";
			couplet = false;

			int countnonbeats = 0;
			int lim = 0;
			if (onlyNormalAndStart)
				lim = 1;

			// Here a couplet does not return at once. It sets couplet, which stays set and blocks
			// all later single-beat labels; '+' handling still applies.
			for (int i = 0 + lim; i < segmAnnots.length; i++) {
				if (i < segmAnnots.length - 1) {
					// Check for abnormal beat couplets
					if (segmAnnots[i] == annotationsBeat[8] && segmAnnots[i + 1] == annotationsBeat[8]) {
						temp = "Decompensated_couplet";
						couplet = true;
					} else if ((segmAnnots[i] == annotationsBeat[4] || segmAnnots[i] == annotationsBeat[7] || segmAnnots[i] == annotationsBeat[5]) && (segmAnnots[i + 1] == annotationsBeat[4] || segmAnnots[i + 1] == annotationsBeat[7]
							|| segmAnnots[i + 1] == annotationsBeat[5])) {
						if (!temp.equals("Decompensated_couplet")) {
							temp = "Compensated_couplet";
							couplet = true;
						}
					} else if (segmAnnots[i] == annotationsBeat[8] && (segmAnnots[i + 1] == annotationsBeat[4] || segmAnnots[i + 1] == annotationsBeat[7] || segmAnnots[i + 1] == annotationsBeat[5])) {
						temp = "Compensated_couplet";
						couplet = true;
					} else if ((segmAnnots[i] == annotationsBeat[4] || segmAnnots[i] == annotationsBeat[7] || segmAnnots[i] == annotationsBeat[5]) && segmAnnots[i + 1] == annotationsBeat[8]) {
						if (!temp.equals("Decompensated_couplet")) {
							temp = "Decompensated_couplet";
							couplet = true;
						}
					}

				}

				if (segmAnnots[i] == annotationsBeat[8] && !couplet) {
					if (!temp.equals("PVC_and_PAC"))
						temp = "PVC";
				} else if (segmAnnots[i] == annotationsBeat[10] && !couplet) {
					if (!temp.equals("PVC") && !temp.equals("PVC_and_PAC"))
						temp = "Fusion";
				} else if (segmAnnots[i] == annotationsBeat[14] && !couplet) {
					if (!temp.equals("Fusion") && !temp.equals("PVC_and_PAC"))
						temp = "Ventricular_ectopy";
				} else if ((segmAnnots[i] == annotationsBeat[4] || segmAnnots[i] == annotationsBeat[7] || segmAnnots[i] == annotationsBeat[5]) && !couplet) {
					if (temp.equals("PVC"))
						temp = "PVC_and_PAC";
					if (!temp.equals("Fusion") && !temp.equals("Ventricular_ectopy") && !temp.equals("PVC_and_PAC"))
						temp = "PAC";
				} else if (segmAnnots[i] == annotationsBeat[1] && !couplet) {
					if (!temp.equals("Fusion") && !temp.equals("PAC") && !temp.equals("Ventricular_ectopy") && !temp.equals("PVC_and_PAC"))
						temp = "LBBB";
				} else if (segmAnnots[i] == annotationsBeat[2] && !couplet) {
					if (!temp.equals("Fusion") && !temp.equals("PAC") && !temp.equals("Ventricular_ectopy") && !temp.equals("LBBB") && !temp.equals("PVC_and_PAC"))
						temp = "RBBB";
				} else if (segmAnnots[i] == annotationsNotBeat[14]) {
					lastSegmentRhythm = rhythms.get(start + i);
					if (temp.equals("Normal")) {
						faultySegmentEnd = true;
						normalRhythmChangeIndex = i - countnonbeats;
						return temp;
					}
				} else {
					if (disregardNonBeats) {
						if (nonBeats[start + i]) {
							countnonbeats++;
						}
					}
				}
			}
			return temp;
		}

	}

	/**
	 * Returns the time of the first annotation.
	 * 
	 * @return double
	 */
	public double getStartTimeAnnots() {
		// After readHRVFile this is 0 in every mode, since times are shifted to start at 0 or
		// summed from 0. It throws IndexOutOfBoundsException when nothing was loaded.
		return timeAnnots.get(0).doubleValue();
	}

	/**
	 * Returns the time of the last annotation.
	 * 
	 * @return double
	 */
	public double getFinalTimeAnnots() {
		return timeAnnots.get(timeAnnots.size() - 1).doubleValue();
	}

	/**
	 * Converts an input String representing time in hours:minutes:seconds
	 * format to seconds unit (and a corresponding decimal part).
	 * 
	 * @param timeString
	 *            input time to be converted to seconds
	 * @return a value in seconds representing the given input time
	 * @throws NumberFormatException
	 */
	public static double timeStringToSeconds(String timeString) throws NumberFormatException {
		int days = 0;
		double temp = 0;
		// A bracketed time may carry a day count after a space inside the brackets, added as 86400
		// s per day. "[1:00:00 2]" gives 3600 + 172800 = 176400.
		if (timeString.charAt(0) == '[' && timeString.charAt(timeString.length() - 1) == ']') {
			timeString = timeString.substring(1, timeString.length() - 1);
			if (timeString.contains(" ")) {
				days = Integer.parseInt(timeString.substring(timeString.indexOf(" ") + 1));
			}
		}
		if (timeString.contains(":")) {
			// Hours are read only when two colons are present. "1:02:03.5" gives 3723.5, "2:03.5"
			// gives 123.5, and "12.25" is taken as plain seconds.
			if (timeString.indexOf(":") != timeString.lastIndexOf(":")) {
				temp += (3600 * Double.parseDouble(timeString.substring(0, timeString.indexOf(":"))));
				timeString = timeString.substring(timeString.indexOf(":") + 1);
			}
			temp += 60 * Double.parseDouble(timeString.substring(0, timeString.indexOf(":")));
			if (!timeString.contains(" ")) {
				temp += Double.parseDouble(timeString.substring(timeString.indexOf(":") + 1));
			} else
				temp += Double.parseDouble(timeString.substring(timeString.indexOf(":") + 1, timeString.indexOf(" ")));
			temp += days * 3600 * 24;
		} else {
			temp = Double.parseDouble(timeString);
		}
		return temp;
	}

	/**
	 * Converts an input value representing time in seconds to a String
	 * containing the time in hours:minutes:seconds format.
	 * 
	 * @param timeInSeconds
	 *            the time value to be converted into hours:minutes:seconds
	 *            format
	 * @return a String representing the converted time in the input
	 */
	public static String timeInSecondsToString(double timeInSeconds) {

		StringBuilder time = new StringBuilder();

		// Both values use integer division of the truncated seconds. Under an hour, minutes are
		// not zero-padded: 125.25 becomes "2:05.25". From an hour on: 3725.5 becomes "01:02:05.5".
		int hours = (int) timeInSeconds / 3600;
		int minutes = (int) timeInSeconds / 60;
		if (hours == 0) {
			if (minutes == 0) {
				time.append(Double.toString(timeInSeconds));
			} else {
				timeInSeconds = timeInSeconds - minutes * 60;
				// Seconds below 10 get a leading 0 and are cut, not rounded, to five characters,
				// so "5.12345" shows as "5.123".
				if (Double.toString(timeInSeconds).charAt(1) == '.') {
					if (Double.toString(timeInSeconds).length() > 5) {
						time.append(Integer.toString(minutes) + ":0" + Double.toString(timeInSeconds).substring(0, 5));
					} else {
						time.append(Integer.toString(minutes) + ":0" + Double.toString(timeInSeconds));
					}
				} else {
					if (Double.toString(timeInSeconds).length() > 6) {
						time.append(Integer.toString(minutes) + ":" + Double.toString(timeInSeconds).substring(0, 6));
					} else {
						time.append(Integer.toString(minutes) + ":" + Double.toString(timeInSeconds));
					}
				}
			}
		} else {
			timeInSeconds = timeInSeconds - hours * 3600;
			int timeInMinutes = (int) (timeInSeconds / 60);
			timeInSeconds = timeInSeconds - timeInMinutes * 60;
			if (hours < 10)
				time.append("0");
			time.append(hours);
			time.append(":");
			if (timeInMinutes < 10)
				time.append("0");
			time.append(timeInMinutes);
			time.append(":");
			if (timeInSeconds < 10)
				time.append("0");
			if (Double.toString(timeInSeconds).length() > 5) {
				time.append(Double.toString(timeInSeconds).substring(0, 5));
			} else {
				time.append(Double.toString(timeInSeconds));
			}
		}
		return time.toString();
	}

	public double[] cutToDisplayFFT(double[] values) {

		// values must hold at least windowLength entries.
		double[] d = new double[windowLength];
		for (int i = 0; i < windowLength; i++)
			d[i] = values[i];
		return d;
	}

	public void copyAnnotationToNewECG(InputDataSignals newECG) {

		// The lists are assigned, not copied, so later changes through either object show in both.
		// nonBeats, rhythms and timeAnnotsExact are not transferred.
		newECG.annots = this.annots;
		newECG.annotationsCount = this.annotationsCount;
		newECG.samplesCount = this.samplesCount;
		newECG.timeAnnots = this.timeAnnots;
		newECG.samplesNumbers = this.samplesNumbers;
		newECG.recordName = this.recordName;

	}

	public int getWindowLength() {
		return windowLength;
	}
}
