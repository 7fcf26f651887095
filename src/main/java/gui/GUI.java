/*
 * Builds the main window of a desktop tool that assembles command line arguments for feature
 * extraction and for creating an output file. The window has two tabs, and each tab offers several
 * feature categories. A category's Select button opens a dialog; if the dialog is accepted, its
 * choices go into two places: a read-only summary area and a StringBuilder of space-terminated
 * option tokens for that category. After each selection, one of two refresh methods joins that
 * tab's category builders into one argument builder and shows it, wrapped every 90 characters, in
 * a command line area that both tabs share. startExtraction and createOutputFile split that
 * builder at spaces, add the output-file token in front (and, for extraction, "-use" plus the
 * chosen input paths) and pass the array to HRVFrameMain.parseArguments.
 */
package gui;

import gui.dialogs.AboutDialog;
import gui.dialogs.AnalysisParametersDialog;
import gui.dialogs.LinearFrequencyFeaturesDialog;
import gui.dialogs.LinearTimeFeaturesDialog;
import gui.dialogs.NonlinearFeaturesDialog;
import gui.dialogs.SymbolicDynamicsDialog;
import gui.dialogs.TimeFrequencyFeaturesDialog;
import gui.dialogs.createOutput.AnalysisParametersCreateOutputDialog;
import gui.dialogs.createOutput.LinearFrequencyFeaturesCreateOutputDialog;
import gui.dialogs.createOutput.LinearTimeFeaturesCreateOutputDialog;
import gui.dialogs.createOutput.NonlinearFeaturesCreateOutputDialog;
import gui.dialogs.createOutput.SymbolicDynamicsCreateOutputDialog;
import gui.dialogs.createOutput.TimeFrequencyFeaturesCreateOutputDialog;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * Frame that owns all selection state for both tabs. Every handler runs on button presses and
 * reads or writes the shared builders, flags and remembered directories in these fields. Widgets
 * use absolute bounds, and most dialogs and file choosers are created on first use and then
 * reused.
 */
public class GUI extends JFrame {
	
	/**
	 * Explicit serial version for the Serializable JFrame hierarchy, so the value does not depend
	 * on the class layout the compiler sees.
	 */
	public static final long serialVersionUID = 232131323111L;
	
	/**
	 * Extraction panel
	 */
	//label for output file browse button
	private JLabel selectOutputFileLabel;
	//browse button for output file input
	private JButton selectOutputFileButton;
	//text field with appendable output file path
	private JTextField selectOutputFileTextField;
	//label for parameters
	private JLabel parametersLabel;
	//labels for feature groups and buttons for selection
	private JLabel analysisParametersLabel;
	/**
	 * Read-only area that mirrors, one human-readable line per choice, what
	 * specifyAnalysisParameters put into analysisParametersBuilder; it is cleared and refilled
	 * each time the dialog is accepted.
	 */
	private JTextArea analysisParametersArea;
	private JScrollPane analysisParametersScrollPane;
	/**
	 * Opens the analysis parameters dialog; its listener then rebuilds the extraction argument
	 * text.
	 */
	private JButton analysisParametersButton;
	
	private JLabel linearTimeLabel;
	/**
	 * Summary area for the linear time selection; only specifyLinearTimeFeatures and
	 * parametersClearAll write to it.
	 */
	private JTextArea linearTimeArea;
	private JScrollPane linearTimeScrollPane;
	private JButton linearTimeButton;
	
	private JLabel linearFrequencyLabel;
	/**
	 * Summary area for the linear frequency selection, refilled from scratch on every accepted
	 * dialog.
	 */
	private JTextArea linearFrequencyArea;
	private JScrollPane linearFrequencyScrollPane;
	private JButton linearFrequencyButton;
	
	private JLabel nonlinearLabel;
	/**
	 * Summary area for nonlinear features; some options, such as the alphabet entropy sub-flags,
	 * add tokens without adding a line here.
	 */
	private JTextArea nonlinearArea;
	private JScrollPane nonlinearScrollPane;
	private JButton nonlinearButton;
	
	private JLabel timeFrequencyLabel;
	/**
	 * Summary area for the Haar wavelet scales and Hilbert-Huang choices of the extraction tab.
	 */
	private JTextArea timeFrequencyArea;
	private JScrollPane timeFrequencyScrollPane;
	private JButton timeFrequencyButton;
	
	private JLabel loadExtractionParametersLabel;
	/**
	 * Loads the extraction arguments text from a file into commandLineArgumentsBuilder, replacing
	 * whatever the category builders had produced.
	 */
	private JButton loadExtractionParametersButton;
	
	/**
	 * Appends the current commandLineArgumentsBuilder to a chosen text file.
	 */
	private JButton saveExtractionParametersButton;
	private JLabel saveExtractionParametersLabel;
	
	/**
	 * Runs startExtraction, which needs an output file from the Browse button, at least one
	 * selected input file, and an argument builder longer than one character.
	 */
	private JButton startExtractButton;
	//label for button for selecting input files
	private JLabel dataRecordsLabel;
	/**
	 * Opens the multi-select input file chooser; the chosen paths fill inputFilesPaths and
	 * inputFilesStringBuilder.
	 */
	private JButton selectInputFilesButton;
	/**
	 * Shared by both tabs; whichever tab refreshed or loaded last decides its content. The text is
	 * only a display: startExtraction and createOutputFile read the builders, not this area.
	 */
	private JTextArea commandLineArgumentsArea;
	private JScrollPane commandLineArgumentsScrollPane;
	//panel for main components that don't go to a particular tab
	private JPanel jpnlSouth;
	//extract features panel
	private JPanel jpnlExtract;
	//create output panel
	private JPanel jpnlCreateOutput;
	//"etched" border for command line arguments area
	private Border titled;
	//string builders
	private StringBuilder inputFilesStringBuilder;
	/**
	 * Extraction argument text, without the output path or the input files. A refresh fills it by
	 * joining the category builders; a load replaces it with a file's content. startExtraction and
	 * saveExtractionParametersToFile read it.
	 */
	private StringBuilder commandLineArgumentsBuilder;
	/**
	 * Tokens from the analysis parameters dialog. Each token ends in one space, so the refresh can
	 * join builders directly without adding separators.
	 */
	private StringBuilder analysisParametersBuilder;
	private StringBuilder linearTimeFeaturesBuilder;
	private StringBuilder linearFrequencyFeaturesBuilder;
	private StringBuilder nonlinearFeaturesBuilder;
	private StringBuilder timeFrequencyFeaturesBuilder;
	//new line string
	private final String newline = "\n";
	//analysis parameters are selected
	private boolean useStartTime = false;
	/**
	 * Kept as the text the dialog returned and written straight after the flag, e.g. start "10"
	 * gives the token "-sttime10 "; no number parsing is done here.
	 */
	private String startTime = "";
	private String segmentLengthSeconds = "";
	/**
	 * When set, the start point and point count tokens are written after any start time tokens in
	 * the same builder.
	 */
	private boolean useStartPoint = false;
	private String startPoint = "";
	private String segmentLengthPoints = "";
	private boolean untilEndOfFile = false;
	private boolean learnFromBeats = false;
	/**
	 * Set only when learning from beats was not chosen, because the rhythm options are read in an
	 * if-else chain.
	 */
	private boolean specifiedRhythm = false;
	private boolean unknownOrTestSegments = false;
	private String selectedRhythm = "";
	private boolean qrsArtifactAsQRSComplex = false;
	private boolean disregardNonBeats = false;
	private boolean extractRRIntervalSeries = false;
	private boolean phaseSpace = false;
	private boolean extractRRIntervalDifferenceSeries = false;
	/**
	 * Starts true, so no "-efr" token is produced until the dialog reports that an external rhythm
	 * order is used.
	 */
	private boolean defaultCardiacRhythmOrder = true;
	/**
	 * Path of the external rhythm order file; it is written wrapped in double quote characters
	 * right after "-efr".
	 */
	private String prioritiesFilePath = "";
	//linear time features are selected
	private boolean meanRR = false;
	private boolean sdnn = false;
	private boolean rmssd = false;
	/**
	 * Gate for the pNN flags below: those flags are read from the dialog only while this is true,
	 * and otherwise keep their last values while adding no tokens.
	 */
	private boolean pnnx = false;
	private boolean pnn5 = false;
	private boolean pnn10 = false;
	private boolean pnn15 = false;
	private boolean pnn20 = false;
	private boolean pnn30 = false;
	private boolean pnn40 = false;
	private boolean pnn50 = false;
	private boolean sdsd = false;
	private boolean hrvTriangularIndex = false;
	private boolean tinn = false;
	private boolean fano = false;
	private boolean cvrr = false;
	/**
	 * Scale text for the Fano factor; the Fano tokens are produced only when this is not empty.
	 */
	private String fanoScale = "";
	//dialog for linear time features
	private LinearTimeFeaturesDialog dialogLinearTimeFeatures;
	//linear frequency features are selected
	private boolean fft = false;
	private boolean burgAR = false;
	private boolean hann = false;
	private boolean hamming = false;
	/**
	 * Burg AR model order text, written right after "-ord" when Burg is chosen.
	 */
	private String modelOrder = "";
	private boolean outputPSD = false;
	private boolean ulf = false;
	private boolean vlf = false;
	private boolean lf = false;
	private boolean hf = false;
	private boolean lfhf = false;
	private boolean spectralEntropy = false;
	private boolean totalPSD = false;
	/**
	 * Band edges as text, combined into one token per band; a low edge "0" and a high edge "0.003"
	 * give "-ulfL0H0.003".
	 */
	private String ulfLow = "";
	private String ulfHigh = "";
	private String vlfLow = "";
	private String vlfHigh = "";
	private String lfLow = "";
	private String lfHigh = "";
	private String hfLow = "";
	private String hfHigh = "";
	//dialog for linear frequency features
	private LinearFrequencyFeaturesDialog dialogLinearFrequencyFeatures;
	//dialog for time-frequency features
	private TimeFrequencyFeaturesDialog dialogTimeFrequencyFeatures;
	//time-frequency features are selected
	private boolean haarWaveletSD = false;
	/**
	 * These scale flags are written by both the extraction and the create-output time-frequency
	 * handlers, so the most recent dialog of either tab decides their values.
	 */
	private boolean haarWaveletSDScale3 = false;
	private boolean haarWaveletSDScale4 = false;
	private boolean haarWaveletSDScale8 = false;
	private boolean haarWaveletSDScale16 = false;
	private boolean haarWaveletSDScale32 = false;
	//dialog for nonlinear features
	private NonlinearFeaturesDialog dialogNonlinearFeatures;
	//nonlinear features are selected
	private String phaseSpaceDimension = "";
	private String phaseSpaceLags = "";
	private boolean standardDeviationRatio = false;
	private boolean cardiacSympatheticIndex = false;
	private boolean cardiacVagalIndex = false;
	private boolean spatialFillingIndex = false;
	/**
	 * Division text for the spatial filling index; empty selects the plain "-sfi" token instead of
	 * "-sfdiv<division>".
	 */
	private String spatialFillingIndexDivision = "";
	private boolean centralTendencyMeasure = false;
	private boolean largestLyapunovExponent = false;
	private boolean correlationDimension = false;
	private boolean sequentialTrendAnalysis = false;
	private boolean advancedSequentialTrendAnalysis = false;
	private boolean correctedConditionalShannon = false;
	/**
	 * Filled from the same dialog getter as the Shannon and correlation entropy divisions, so all
	 * three hold the same text after one dialog pass.
	 */
	private String correctedConditionalShannonDivision = "";
	private boolean renyiEntropy = false;
	private String renyiEntropyOrder = "";
	private boolean approximateEntropy = false;
	/**
	 * Shared by plain and maximum approximate entropy; whichever is selected reads it again from
	 * the dialog before use.
	 */
	private String approximateEntropyMFactor = "";
	private boolean maximumApproximateEntropy = false;
	private boolean sampleEntropy = false;
	/**
	 * Shared by sample, maximum sample and multiscale sample entropy; multiscale needs both this
	 * value and a scale to produce any token.
	 */
	private String sampleEntropyMFactor = "";
	private boolean maximumSampleEntropy = false;
	private boolean fuzzyApproximateEntropy = false;
	private String fuzzyApproximateEntropyMFactor = "";
	private boolean maximumFuzzyApproximateEntropy = false;
	private boolean multiscaleSampleEntropy = false;
	private String multiscaleSampleEntropyScale = "";
	private boolean alphabetEntropy = false;
	private boolean hurstExponent = false;
	private boolean higuchiFractalDimension = false;
	private String higuchiFractalDimensionKmax = "";
	private boolean dfa = false;
	private boolean allanFactor = false;
	private String allanFactorScale = "";
	private boolean multiscaleAsymmetryIndex = false;
	private String multiscaleAsymmetryIndexScale = "";
	private boolean lempelZiv = false;
	private String dfaMinimalSegmentLength = "";
	private String dfaBoundForAlphaLong = "";
	/**
	 * Threshold text for alphabet entropy, written after "-aeNoChThr" only when it is not empty.
	 */
	private String alphabetEntropyThreshold = "";
	private boolean alphabetEntropyTotalAverageEntropy = false;
	private boolean alphabetEntropyTotalEntropyVariance = false;
	private boolean alphabetEntropyTotalMaximumEntropy = false;
	private boolean alphabetEntropyAverageEntropyPerLetter = false;
	private boolean alphabetEntropyEntropyVariancePerLetter = false;
	private boolean alphabetEntropyMaximumEntropyPerLetter = false;
	private boolean alphabetEntropyLetterExists = false;
	private boolean alphabetEntropyLetterCount = false;
	private boolean alphabetEntropySingleCalculations = false;
	//file chooser components for command line arguments loading and saving in extraction panel
	private JLabel loadExtractionParametersLabel2;
	private JLabel saveExtractionParametersLabel2;
	/**
	 * Chooser for loading extraction arguments, created on first use and kept so that later loads
	 * reuse the same filter.
	 */
	private JFileChooser loadExtractionArgumentsFileChooser;
	private ExtensionFileFilter filterLoadArguments;
	/**
	 * Save chooser; its start directory comes from lastDirectoryExtractionOpened, which both tabs'
	 * load and save actions share.
	 */
	private JFileChooser saveExtractionArgumentsFileChooser;
	private ExtensionFileFilter filterSaveArguments;
	//clear all features button
	private JButton parametersClearAllButton;
	//chooser for appendable output file
	private JFileChooser selectOutputFileChooser;
	/**
	 * Filter that limits the append-output chooser to ".arff" files, with the all-files option
	 * turned off.
	 */
	private ExtensionFileFilter filterSelectOutput;
	//string for appendable output file path
	private String outputFilePath = "";
	//string for output file path
	private String outputFilePathOutput = "";
	//data records input files chooser
	private JFileChooser selectInputFilesChooser;
	/**
	 * Filter for the input chooser, which accepts ".txt" and ".ann" files only.
	 */
	private ExtensionFileFilter filterSelectInput;
	//input files
	private String[] inputFilesPaths;
	
	/**
	 * Create output panel
	 */
	private JButton createFileButton;
	/**
	 * Create-output tab controls mirror the extraction tab, but they feed the separate output
	 * builders and refreshCommandLineOutputArguments.
	 */
	private JLabel loadExtractionParametersOutputLabel;
	private JLabel loadExtractionParametersOutputLabel2;
	private JButton loadExtractionParametersOutputButton;
	private JLabel saveExtractionParametersOutputLabel;
	private JLabel saveExtractionParametersOutputLabel2;
	private JButton saveExtractionParametersOutputButton;
	
	private JLabel parametersOutputLabel;
	/**
	 * Clears the create-output summaries and builders and discards all six create-output dialogs,
	 * including the analysis one.
	 */
	private JButton parametersOutputClearAllButton;
	private JLabel analysisParametersOutputLabel;
	private JTextArea analysisParametersOutputArea;
	private JScrollPane analysisParametersOutputScrollPane;
	/**
	 * Opens the create-output analysis dialog, which produces flag-only tokens (no values), unlike
	 * the extraction dialog.
	 */
	private JButton analysisParametersOutputButton;
	
	private JLabel linearTimeOutputLabel;
	private JTextArea linearTimeOutputArea;
	private JScrollPane linearTimeOutputScrollPane;
	/**
	 * Opens the create-output linear time dialog; tokens match the extraction ones except that
	 * SDANN and Fano carry no values.
	 */
	private JButton linearTimeOutputButton;
	
	private JLabel linearFrequencyOutputLabel;
	private JTextArea linearFrequencyOutputArea;
	private JScrollPane linearFrequencyOutputScrollPane;
	/**
	 * Opens the create-output linear frequency dialog, which chooses bands by name only, without
	 * edges or estimator.
	 */
	private JButton linearFrequencyOutputButton;
	
	private JLabel nonlinearOutputLabel;
	private JTextArea nonlinearOutputArea;
	private JScrollPane nonlinearOutputScrollPane;
	/**
	 * Opens the create-output nonlinear dialog; its tokens include the m-factor flags "-mfactAp",
	 * "-mfactSamp" and "-mfactFAp".
	 */
	private JButton nonlinearOutputButton;
	
	private JLabel timeFrequencyOutputLabel;
	private JTextArea timeFrequencyOutputArea;
	private JScrollPane timeFrequencyOutputScrollPane;
	/**
	 * Opens the create-output time-frequency dialog, which offers only the Haar scale flags.
	 */
	private JButton timeFrequencyOutputButton;
	
	private JLabel selectCreateOutputFileLabel;
	/**
	 * Starts as "output.arff"; its text is read only when refreshCommandLineOutputArguments runs,
	 * which turns it into the "-carff" token.
	 */
	private JTextField selectCreateOutputFileTextField;
	/**
	 * Rebuilds the create-output argument text by hand, e.g. after typing a new file path or
	 * relation name, which trigger no refresh themselves.
	 */
	private JButton refreshCommandLineArgumentsOutputButton;
	//create output dialogs
	private AnalysisParametersCreateOutputDialog dialogAnalysisParametersCreateOutput=null;
	private LinearFrequencyFeaturesCreateOutputDialog dialogLinearFrequencyFeaturesCreateOutput=null;
	private LinearTimeFeaturesCreateOutputDialog dialogLinearTimeFeaturesCreateOutput=null;
	private TimeFrequencyFeaturesCreateOutputDialog dialogTimeFrequencyFeaturesCreateOutput=null;
	private NonlinearFeaturesCreateOutputDialog dialogNonlinearFeaturesCreateOutput=null;
	//string builders
	private StringBuilder commandLineArgumentsOutputBuilder;
	/**
	 * Tokens from the create-output analysis dialog, in the same space-terminated form as the
	 * extraction builders.
	 */
	private StringBuilder analysisParametersOutputBuilder;
	private StringBuilder linearTimeFeaturesOutputBuilder;
	private StringBuilder linearFrequencyFeaturesOutputBuilder;
	private StringBuilder nonlinearFeaturesOutputBuilder;
	private StringBuilder timeFrequencyFeaturesOutputBuilder;
	//file chooser components for command line arguments loading and saving in create output panel
	private JFileChooser loadExtractionArgumentsOutputFileChooser;
	/**
	 * Filter for the create-output load chooser, limited to ".txt" command line files.
	 */
	private ExtensionFileFilter filterLoadArgumentsOutput;
	private JFileChooser saveExtractionArgumentsOutputFileChooser;
	private ExtensionFileFilter filterSaveArgumentsOutput;
	/**
	 * Features selected for output
	 */
	//analysis parameters
	private boolean segmentLengthSecondsOutput;
	private boolean segmentLengthPointsOutput;
	//linear time features
	private boolean meanRROutput;
	private boolean sdnnOutput;
	private boolean rmssdOutput;
	private boolean pnn5Output;
	private boolean pnn10Output;
	private boolean pnn15Output;
	private boolean pnn20Output;
	private boolean pnn30Output;
	private boolean pnn40Output;
	private boolean pnn50Output;
	private boolean sdsdOutput;
	private boolean hrvTriangularIndexOutput;
	private boolean tinnOutput;
	private boolean fanoOutput;
	private boolean cvrrOutput;
	//linear frequency features
	private boolean ulfOutput;
	private boolean vlfOutput;
	private boolean lfOutput;
	private boolean hfOutput;
	private boolean totalPSDOutput;
	private boolean lfhfOutput;
	private boolean spectralEntropyOutput;
	//nonlinear features
	private boolean phaseSpaceDimensionOutput;
	private boolean phaseSpaceLagsOutput;
	/**
	 * Lag text from the create-output dialog, written right after "-lags" whenever lags are
	 * chosen, even if the text is empty.
	 */
	private String phaseSpaceLagsSpecifiedOutput;
	private boolean standardDeviationRatioOutput;
	private boolean cardiacSympatheticIndexOutput;
	private boolean cardiacVagalIndexOutput;
	private boolean spatialFillingIndexOutput;
	private boolean centralTendencyMeasureOutput;
	private boolean largestLyapunovExponentOutput;
	private boolean correlationDimensionOutput;
	private boolean sequentialTrendAnalysisOutput;
	private boolean advancedSequentialTrendAnalysisOutput;
	private boolean correctedConditionalShannonOutput;
	private boolean renyiEntropyOutput;
	private boolean approximateEntropyOutput;
	private boolean approximateEntropyMFactorOutput;
	private boolean maximumApproximateEntropyOutput;
	private boolean sampleEntropyOutput;
	private boolean sampleEntropyMFactorOutput;
	private boolean fuzzyApproximateEntropyOutput;
	private boolean fuzzyApproximateEntropyMFactorOutput;
	private boolean multiscaleSampleEntropyOutput;
	/**
	 * Holds the string returned by getMultiscaleSampleEntropyScales; non-empty text is appended
	 * after "-mssca".
	 */
	private String multiscaleSampleEntropyMFactorOutput;
	private boolean alphabetEntropyOutput;
	private boolean alphabetEntropyTotalAverageEntropyOutput;
	private boolean alphabetEntropyTotalEntropyVarianceOutput;
	private boolean alphabetEntropyTotalMaximumEntropyOutput;
	private boolean alphabetEntropyAverageEntropyPerLetterOutput;
	private boolean alphabetEntropyEntropyVariancePerLetterOutput;
	private boolean alphabetEntropyMaximumEntropyPerLetterOutput;
	private boolean alphabetEntropyLetterExistsOutput;
	private boolean alphabetEntropyLetterCountOutput;
	private boolean alphabetEntropyLetterRateOutput;
	private boolean alphabetEntropySingleCalculationsOutput;
	private boolean hurstExponentOutput;
	private boolean higuchiFractalDimensionOutput;
	private boolean dfaOutput;
	private boolean allanFactorOutput;
	private boolean multiscaleAsymmetryIndexOutput;
	//test examples included option
	private boolean testExamplesOutput=false;
	//output file relation name
	private JLabel relationLabel;
	/**
	 * Relation name for the output file; a refresh changes each space in it to an underscore and
	 * writes the result back.
	 */
	private JTextField relationTextField;
	//container for checkbox
	private JLabel containsTestOrUnknownLabel;
	/**
	 * Toggling it updates testExamplesOutput and refreshes the create-output arguments at once.
	 */
	private JCheckBox containsTestOrUnknownCheckBox;
	//more nonlinear features
	private boolean maximumSampleEntropyOutput;
	//more linear time features
	private boolean autocorrelationCoefficient;
	private boolean sdann;
	/**
	 * Subsegment count text for SDANN; the SDANN tokens are written only when this is not empty.
	 */
	private String sdannNumberSegments;
	//output
	private boolean sdannOutput;
	private boolean lempelZivOutput;
	private boolean recurrencePlot;
	private boolean recurrencePlotOutput;
	/**
	 * Alphabet entropy letter-rate choice for extraction; when set it adds "-aeRat " after "-ae".
	 */
	private boolean alphabetEntropyLetterRate;
	//symbolic dynamics features extraction
	private JLabel symbolicDynamicsLabel;
	private JTextArea symbolicDynamicsArea;
	private JScrollPane symbolicDynamicsScrollPane;
	/**
	 * Opens the symbolic dynamics dialog; its numeric getters can throw NumberFormatException,
	 * which specifySymbolicDynamicsFeatures handles.
	 */
	private JButton symbolicDynamicsButton;
	//dialog for symbolic dynamics
	private SymbolicDynamicsDialog dialogSymbolicDynamicsFeatures;
	//symbolic dynamics features are selected
	private boolean sspectrum;
	/**
	 * Numeric window size from the dialog, written in decimal after "-ssws", e.g. 16 gives
	 * "-ssws16".
	 */
	private int ssWindowSize;
	private StringBuilder symbolicDynamicsFeaturesBuilder;
	//symbolic dynamics output creation
	private SymbolicDynamicsCreateOutputDialog dialogSymbolicDynamicsFeaturesCreateOutput;
	private JTextArea symbolicDynamicsOutputArea;
	/**
	 * Create-output symbolic dynamics tokens, either empty or "-ssp -ssapen ".
	 */
	private StringBuilder symbolicDynamicsFeaturesOutputBuilder;
	private JLabel symbolicDynamicsOutputLabel;
	private JScrollPane symbolicDynamicsOutputScrollPane;
	private JButton symbolicDynamicsOutputButton;
	private boolean sspectrumEntropy;
	private boolean ssapen;
	/**
	 * Approximate entropy tolerance as a double, written through Java's default double-to-text
	 * conversion, so 0.2 gives "-ssapd0.2" and 1 gives "-ssapd1.0".
	 */
	private double ssApEn_d;
	private int ssApEn_m;
	private boolean hht;
	private boolean maximumFuzzyApproximateEntropyOutput;
	private boolean shannonEntropy;
	/**
	 * Division text for Shannon entropy; the Shannon tokens are produced only when it is not
	 * empty.
	 */
	private String shannonEntropyDivision;
	private boolean correlationEntropy;
	private String correlationEntropyDivision;
	private boolean multiscaleCarnapEntropy;
	/**
	 * Scale text for multiscale Carnap entropy; an empty value suppresses both of its tokens.
	 */
	private String multiscaleCarnapEntropyScale;
	private boolean carnapEntropy;
	private boolean multiscaleCarnapEntropyOutput;
	private boolean carnapEntropyOutput;
	private String multiscaleCarnapEntropyScalesOutput;
	private boolean shannonEntropyOutput;
	private boolean correlationEntropyOutput;
	/**
	 * Read only when neither learning from beats, a specified rhythm nor unknown/test segments was
	 * chosen, and then adds "-rro ".
	 */
	private boolean RRintervalsOnly;
	private boolean lombScargle;
	/**
	 * Interpolation choice from the analysis dialog; when set it adds "-ieb ".
	 */
	private boolean interpolatEctopicBeats;
	
	/**
	 * Sets up the frame, its builders, menu bar and tab panel, then tries to switch to the system
	 * look and feel. The caller decides the position, size and whether the frame can be resized.
	 */
	public GUI(String title, Point location, Dimension size, boolean resizable){
		setTitle(title);
		// Uses explicit bounds because the frame's content panel has a null layout, so nothing
		// would be sized by packing.
		setBounds(location.x, location.y, size.width, size.height);
		// Closing the window ends the whole JVM, the same as the File > Close menu item.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		//initialize string builders
		inputFilesStringBuilder = new StringBuilder();
		commandLineArgumentsBuilder = new StringBuilder();
		analysisParametersBuilder = new StringBuilder();
		linearTimeFeaturesBuilder = new StringBuilder();
		linearFrequencyFeaturesBuilder = new StringBuilder();
		nonlinearFeaturesBuilder = new StringBuilder();
		timeFrequencyFeaturesBuilder = new StringBuilder();
		symbolicDynamicsFeaturesBuilder = new StringBuilder();
		commandLineArgumentsOutputBuilder = new StringBuilder();
		analysisParametersOutputBuilder = new StringBuilder();
		linearTimeFeaturesOutputBuilder = new StringBuilder();
		linearFrequencyFeaturesOutputBuilder = new StringBuilder();
		nonlinearFeaturesOutputBuilder = new StringBuilder();
		timeFrequencyFeaturesOutputBuilder = new StringBuilder();
		symbolicDynamicsFeaturesOutputBuilder = new StringBuilder();
		// The menu bar is built before the panel; both are stored in fields that the look-and-feel
		// update below reads.
		setJMenuBar(addMenuBar());
		// addjpnlMain also assigns jpnlMain, which the look-and-feel update refers to.
		add(addjpnlMain());
		setResizable(resizable);
		
		// Components already exist, so after changing the look and feel the trees are updated by
		// hand. Any failure is ignored and the default look and feel stays.
		try{
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			// Re-applies UI delegates to the panel tree; dialogs and choosers created later pick
			// up the new look and feel when they are built.
			SwingUtilities.updateComponentTreeUI(jpnlMain);
			SwingUtilities.updateComponentTreeUI(menuBar);
		}catch(Exception e){}
	}
	
	/**
	 * Create a tabbed pane (extract features, create output file) adding both tabs 
	 * to the main panel in addition to the field for command line arguments.
	 * 
	 * @return the created main panel
	 */
	private JPanel addjpnlMain(){
		// Builds the panel once; later calls return the same jpnlMain without rebuilding or adding
		// listeners a second time.
		if (jpnlMain==null){
			
			//instantiate panels
			jpnlMain = new JPanel();
			// The three panels use null layouts, so each component is placed with setBounds in
			// pixels; a component without bounds would not show.
			jpnlMain.setLayout(null);
			
			jpnlExtract = new JPanel();
			jpnlExtract.setLayout(null);
			
			jpnlCreateOutput = new JPanel();
			jpnlCreateOutput.setLayout(null);
		                
		    //extract features panel components
		    dataRecordsLabel = new JLabel("Data records:");
		    // The extraction tab's coordinates below are fixed pixels in a layout roughly 700
		    // pixels wide under the 715-pixel tabbed pane.
		    dataRecordsLabel.setBounds(10, 10, 100, 25);
		    selectInputFilesButton = new JButton("Select");
		    selectInputFilesButton.setBounds(470, 30, 70, 30);
		    inputFilesArea = new JTextArea();
		    inputFilesScrollPane = new JScrollPane(inputFilesArea);
		    // Input paths are shown but cannot be edited; they change only through the input
		    // chooser.
		    inputFilesArea.setEditable(false);
		    inputFilesScrollPane.setBounds(10, 30, 450, 80);
		    selectOutputFileLabel = new JLabel("Append output file: ");
		    // Editable field, but outputFilePath is set only by the chooser, and startExtraction
		    // does not read this field's text.
		    selectOutputFileTextField = new JTextField("");
		    selectOutputFileButton = new JButton("Browse");
		    selectOutputFileLabel.setBounds(10, 120, 150, 25);
		    selectOutputFileTextField.setBounds(10, 140, 450, 30);
		    selectOutputFileButton.setBounds(470, 140, 80, 30);
		    //create and set bounds for components which go directly to the panel
		    parametersLabel = new JLabel("Parameters:");
		    parametersLabel.setBounds(10, 180, 100, 25);
		    parametersClearAllButton = new JButton("Clear all");
		    parametersClearAllButton.setBounds(130, 180, 100, 25);
		    analysisParametersLabel = new JLabel("Analysis parameters");
		    analysisParametersLabel.setBounds(20, 210, 150, 25);
		    analysisParametersArea = new JTextArea();
		    analysisParametersScrollPane = new JScrollPane(analysisParametersArea);
		    analysisParametersScrollPane.setBounds(20, 230, 250, 80);
		    analysisParametersArea.setEditable(false);
		    analysisParametersButton = new JButton("Select");
		    analysisParametersButton.setBounds(280, 230, 70, 30);
		    linearTimeLabel = new JLabel("Linear time domain features");
		    linearTimeLabel.setBounds(20, 320, 200, 25);
		    linearTimeArea = new JTextArea();
		    linearTimeScrollPane = new JScrollPane(linearTimeArea);
		    linearTimeScrollPane.setBounds(20, 340, 250, 80);
		    linearTimeArea.setEditable(false);
		    linearTimeButton = new JButton("Select");
		    linearTimeButton.setBounds(280, 340, 70, 30);
		    linearFrequencyLabel = new JLabel("Linear frequency domain features");
		    linearFrequencyLabel.setBounds(20, 430, 200, 25);
		    linearFrequencyArea = new JTextArea();
		    linearFrequencyScrollPane = new JScrollPane(linearFrequencyArea);
		    linearFrequencyScrollPane.setBounds(20, 450, 250, 80);
		    linearFrequencyArea.setEditable(false);
		    linearFrequencyButton = new JButton("Select");
		    linearFrequencyButton.setBounds(280, 450, 70, 30);
		    nonlinearLabel = new JLabel("Nonlinear features");
		    nonlinearLabel.setBounds(360, 210, 150, 25);
		    nonlinearArea = new JTextArea();
		    nonlinearScrollPane = new JScrollPane(nonlinearArea);
		    nonlinearScrollPane.setBounds(360, 230, 250, 80);
		    nonlinearArea.setEditable(false);
		    nonlinearButton = new JButton("Select");
		    nonlinearButton.setBounds(620, 230, 70, 30);
		    timeFrequencyLabel = new JLabel("Time-frequency features");
		    timeFrequencyLabel.setBounds(360, 320, 150, 25);
		    timeFrequencyArea = new JTextArea();
		    timeFrequencyScrollPane = new JScrollPane(timeFrequencyArea);
		    timeFrequencyScrollPane.setBounds(360, 340, 250, 50);
		    timeFrequencyArea.setEditable(false);
		    timeFrequencyButton = new JButton("Select");
		    timeFrequencyButton.setBounds(620, 340, 70, 30);
		    symbolicDynamicsLabel = new JLabel("Symbolic dynamics features");
		    symbolicDynamicsLabel.setBounds(360, 390, 150, 25);
		    symbolicDynamicsArea = new JTextArea();
		    symbolicDynamicsScrollPane = new JScrollPane(symbolicDynamicsArea);
		    symbolicDynamicsScrollPane.setBounds(360, 410, 250, 50);
		    symbolicDynamicsArea.setEditable(false);
		    symbolicDynamicsButton = new JButton("Select");
		    symbolicDynamicsButton.setBounds(620, 410, 70, 30);
		    loadExtractionParametersLabel = new JLabel("Load extraction parameters from file: ");
		    loadExtractionParametersLabel.setBounds(360, 465, 250, 25);
		    loadExtractionParametersLabel2 = new JLabel("(command line arguments only)");
		    loadExtractionParametersLabel2.setBounds(360, 480, 250, 25);
		    loadExtractionParametersButton = new JButton("Load");
		    loadExtractionParametersButton.setBounds(620, 465, 70, 30);
		    saveExtractionParametersLabel = new JLabel("Save extraction parameters to file: ");
		    saveExtractionParametersLabel.setBounds(360, 495, 250, 25);
		    saveExtractionParametersLabel2 = new JLabel("(command line arguments only)");
		    saveExtractionParametersLabel2.setBounds(360, 510, 250, 25);
		    saveExtractionParametersButton = new JButton("Save");
		    saveExtractionParametersButton.setBounds(620, 500, 70, 30);
		    startExtractButton = new JButton("Start extraction");
		    startExtractButton.setBounds(550, 30, 120, 30);
		    // The two action buttons share position and color on their tabs, so each tab has its
		    // main action at the same spot.
		    startExtractButton.setBackground(Color.CYAN);
		    
		    //add extract features panel components
		    jpnlExtract.add(dataRecordsLabel);
		    jpnlExtract.add(selectInputFilesButton);
		    jpnlExtract.add(inputFilesScrollPane, null);
		    jpnlExtract.add(selectOutputFileLabel);
		    jpnlExtract.add(selectOutputFileTextField);
		    jpnlExtract.add(selectOutputFileButton);
		    jpnlExtract.add(parametersLabel);	    
		    jpnlExtract.add(parametersClearAllButton);
		    jpnlExtract.add(analysisParametersLabel);
		    jpnlExtract.add(analysisParametersScrollPane, null);
		    jpnlExtract.add(analysisParametersButton);
		    jpnlExtract.add(linearTimeLabel);
		    jpnlExtract.add(linearTimeScrollPane, null);
		    jpnlExtract.add(linearTimeButton);
		    jpnlExtract.add(linearFrequencyLabel);
		    jpnlExtract.add(linearFrequencyScrollPane, null);
		    jpnlExtract.add(linearFrequencyButton);
		    jpnlExtract.add(nonlinearLabel);
		    jpnlExtract.add(nonlinearScrollPane, null);
		    jpnlExtract.add(nonlinearButton);
		    jpnlExtract.add(timeFrequencyLabel);
		    jpnlExtract.add(timeFrequencyScrollPane, null);
		    jpnlExtract.add(timeFrequencyButton);
		    jpnlExtract.add(symbolicDynamicsLabel);
		    jpnlExtract.add(symbolicDynamicsScrollPane, null);
		    jpnlExtract.add(symbolicDynamicsButton);
		    jpnlExtract.add(loadExtractionParametersLabel);
		    jpnlExtract.add(loadExtractionParametersLabel2);
		    jpnlExtract.add(loadExtractionParametersButton);
		    jpnlExtract.add(saveExtractionParametersLabel);
		    jpnlExtract.add(saveExtractionParametersLabel2);
		    jpnlExtract.add(saveExtractionParametersButton);
		    jpnlExtract.add(startExtractButton);
		    
		    //add listeners
		    startExtractButton.addActionListener(new ActionListener(){
		    	// Extraction runs on the event thread from this listener; the window does not
		    	// respond until HRVFrameMain.parseArguments returns.
		    	public void actionPerformed(ActionEvent e){
		    		startExtraction();
		    	}
		    });  
		    analysisParametersButton.addActionListener(new ActionListener(){
		    	// Each category listener opens its dialog, then rebuilds the argument text; the
		    	// rebuild runs even if the dialog was cancelled, which leaves the builders as they
		    	// were.
		    	public void actionPerformed(ActionEvent e){
		    		specifyAnalysisParameters();
		    		refreshCommandLineArguments();
		    	}
		    });
		    linearTimeButton.addActionListener(new ActionListener(){
		    	public void actionPerformed(ActionEvent e){
		    		specifyLinearTimeFeatures();
		    		refreshCommandLineArguments();
		    	}
		    });
		    linearFrequencyButton.addActionListener(new ActionListener(){
		    	public void actionPerformed(ActionEvent e){
		    		specifyLinearFrequencyFeatures();
		    		refreshCommandLineArguments();
		    	}
		    });
		    timeFrequencyButton.addActionListener(new ActionListener(){
		    	public void actionPerformed(ActionEvent e){
		    		specifyTimeFrequencyFeatures();
		    		refreshCommandLineArguments();
		    	}
		    });
		    symbolicDynamicsButton.addActionListener(new ActionListener(){
		    	public void actionPerformed(ActionEvent e){
		    		specifySymbolicDynamicsFeatures();
		    		refreshCommandLineArguments();
		    	}
		    });
		    nonlinearButton.addActionListener(new ActionListener(){
		    	public void actionPerformed(ActionEvent e){
		    		specifyNonlinearFeatures();
		    		refreshCommandLineArguments();
		    	}
		    });	    
		    loadExtractionParametersButton.addActionListener(new ActionListener(){
		    	// Loading does not call refreshCommandLineArguments, so the text from the file
		    	// stays shown and stays in the builder until the next category change.
		    	public void actionPerformed(ActionEvent e){
		    		loadExtractionParametersFromFile();
		    	}
		    });
		    saveExtractionParametersButton.addActionListener(new ActionListener(){
		    	public void actionPerformed(ActionEvent e){
		    		saveExtractionParametersToFile();
		    	}
		    });
		    parametersClearAllButton.addActionListener(new ActionListener(){
		    	// Clearing is followed by a refresh, so the area then shows only the output path
		    	// and input files.
		    	public void actionPerformed(ActionEvent e){
		    		parametersClearAll();
		    		refreshCommandLineArguments();
		    	}
		    });
		    selectOutputFileButton.addActionListener(new ActionListener(){
		    	// A refresh after the chooser adds the new "-aarff" value to the front of the
		    	// shown arguments.
		    	public void actionPerformed(ActionEvent e){
		    		selectOutputFile();
		    		refreshCommandLineArguments();
		    	}
		    });
		    
		    //create output file panel components	    
		    selectCreateOutputFileLabel = new JLabel("Output file path: ");
		    selectCreateOutputFileLabel.setBounds(10, 10, 150, 25);
		    // Default output name, matching the "-carff" token that the next line places in the
		    // builder. outputFilePathOutput stays empty until a refresh, so createOutputFile
		    // reports a missing name until one happens.
		    selectCreateOutputFileTextField = new JTextField("output.arff");
		    selectCreateOutputFileTextField.setBounds(10, 30, 450, 30);
		    // The path here is wrapped in literal double quote characters;
		    // refreshCommandLineOutputArguments later rebuilds this token without quotes.
		    commandLineArgumentsOutputBuilder.append("-carff"+"\""+"output.arff"+"\"");
		    parametersOutputLabel = new JLabel("Parameters:");
		    parametersOutputLabel.setBounds(10, 80, 100, 25);
		    parametersOutputClearAllButton = new JButton("Clear all");
		    parametersOutputClearAllButton.setBounds(130, 80, 100, 25);
		    refreshCommandLineArgumentsOutputButton = new JButton("Refresh arguments");
		    refreshCommandLineArgumentsOutputButton.setBounds(250, 80, 150, 25);
		    containsTestOrUnknownLabel = new JLabel("Contains unknown or test vectors");
		    containsTestOrUnknownLabel.setBounds(410, 80, 200, 25);
		    // Starts unchecked, matching testExamplesOutput's initial false value.
		    containsTestOrUnknownCheckBox = new JCheckBox();
		    containsTestOrUnknownCheckBox.setBounds(620, 80, 40, 25);
		    containsTestOrUnknownCheckBox.setSelected(false);
		    analysisParametersOutputLabel = new JLabel("Analysis parameters");
		    analysisParametersOutputLabel.setBounds(20, 110, 150, 25);
		    analysisParametersOutputArea = new JTextArea();
		    analysisParametersOutputScrollPane = new JScrollPane(analysisParametersOutputArea);
		    analysisParametersOutputScrollPane.setBounds(20, 130, 250, 80);
		    analysisParametersOutputArea.setEditable(false);
		    analysisParametersOutputButton = new JButton("Select");
		    analysisParametersOutputButton.setBounds(280, 130, 70, 30);
		    linearTimeOutputLabel = new JLabel("Linear time domain features");
		    linearTimeOutputLabel.setBounds(20, 220, 200, 25);
		    linearTimeOutputArea = new JTextArea();
		    linearTimeOutputScrollPane = new JScrollPane(linearTimeOutputArea);
		    linearTimeOutputScrollPane.setBounds(20, 240, 250, 80);
		    linearTimeOutputArea.setEditable(false);
		    linearTimeOutputButton = new JButton("Select");
		    linearTimeOutputButton.setBounds(280, 240, 70, 30);
		    linearFrequencyOutputLabel = new JLabel("Linear frequency domain features");
		    linearFrequencyOutputLabel.setBounds(20, 330, 200, 25);
		    linearFrequencyOutputArea = new JTextArea();
		    linearFrequencyOutputScrollPane = new JScrollPane(linearFrequencyOutputArea);
		    linearFrequencyOutputScrollPane.setBounds(20, 350, 250, 80);
		    linearFrequencyOutputArea.setEditable(false);
		    linearFrequencyOutputButton = new JButton("Select");
		    linearFrequencyOutputButton.setBounds(280, 350, 70, 30);
		    nonlinearOutputLabel = new JLabel("Nonlinear features");
		    nonlinearOutputLabel.setBounds(360, 110, 150, 25);
		    nonlinearOutputArea = new JTextArea();
		    nonlinearOutputScrollPane = new JScrollPane(nonlinearOutputArea);
		    nonlinearOutputScrollPane.setBounds(360, 130, 250, 80);
		    nonlinearOutputArea.setEditable(false);
		    nonlinearOutputButton = new JButton("Select");
		    nonlinearOutputButton.setBounds(620, 130, 70, 30);
		    timeFrequencyOutputLabel = new JLabel("Time-frequency features");
		    timeFrequencyOutputLabel.setBounds(360, 220, 150, 25);
		    timeFrequencyOutputArea = new JTextArea();
		    timeFrequencyOutputScrollPane = new JScrollPane(timeFrequencyOutputArea);
		    timeFrequencyOutputScrollPane.setBounds(360, 240, 250, 80);
		    timeFrequencyOutputArea.setEditable(false);
		    timeFrequencyOutputButton = new JButton("Select");
		    timeFrequencyOutputButton.setBounds(620, 240, 70, 30);
		    symbolicDynamicsOutputLabel = new JLabel("Symbolic dynamics features");
		    symbolicDynamicsOutputLabel.setBounds(360, 330, 150, 25);
		    symbolicDynamicsOutputArea = new JTextArea();
		    symbolicDynamicsOutputScrollPane = new JScrollPane(symbolicDynamicsOutputArea);
		    symbolicDynamicsOutputScrollPane.setBounds(360, 350, 250, 80);
		    symbolicDynamicsOutputArea.setEditable(false);
		    symbolicDynamicsOutputButton = new JButton("Select");
		    symbolicDynamicsOutputButton.setBounds(620, 330, 70, 30);
		    loadExtractionParametersOutputLabel = new JLabel("Load parameters from file: ");
		    loadExtractionParametersOutputLabel.setBounds(360, 440, 250, 25);
		    loadExtractionParametersOutputLabel2 = new JLabel("(command line arguments only)");
		    loadExtractionParametersOutputLabel2.setBounds(360, 455, 250, 25);
		    loadExtractionParametersOutputButton = new JButton("Load");
		    loadExtractionParametersOutputButton.setBounds(620, 440, 70, 30);
		    saveExtractionParametersOutputLabel = new JLabel("Save parameters to file: ");
		    saveExtractionParametersOutputLabel.setBounds(360, 485, 250, 25);
		    saveExtractionParametersOutputLabel2 = new JLabel("(command line arguments only)");
		    saveExtractionParametersOutputLabel2.setBounds(360, 500, 250, 25);
		    saveExtractionParametersOutputButton = new JButton("Save");
		    saveExtractionParametersOutputButton.setBounds(620, 485, 70, 30);
		    //output file relation name
		    relationLabel = new JLabel("Relation name: ");
		    relationLabel.setBounds(20, 440, 120, 25);
		    // Default relation name; a refresh changes any spaces typed here to underscores before
		    // building "-rel<name>".
		    relationTextField = new JTextField("hrv_data");
		    relationTextField.setBounds(150, 440, 150, 30);
		    //create file button
		    createFileButton = new JButton("Create file");
		    // Same bounds as startExtractButton on the other tab.
		    createFileButton.setBounds(550, 30, 120, 30);
		    createFileButton.setBackground(Color.CYAN);
		    
		    //add components
		    jpnlCreateOutput.add(selectCreateOutputFileLabel);
		    jpnlCreateOutput.add(selectCreateOutputFileTextField);
		    jpnlCreateOutput.add(parametersOutputLabel);	    
		    jpnlCreateOutput.add(parametersOutputClearAllButton);
		    jpnlCreateOutput.add(refreshCommandLineArgumentsOutputButton);
		    jpnlCreateOutput.add(containsTestOrUnknownLabel);
		    jpnlCreateOutput.add(containsTestOrUnknownCheckBox);
		    jpnlCreateOutput.add(analysisParametersOutputLabel);
		    jpnlCreateOutput.add(analysisParametersOutputScrollPane, null);
		    jpnlCreateOutput.add(analysisParametersOutputButton);
		    jpnlCreateOutput.add(linearTimeOutputLabel);
		    jpnlCreateOutput.add(linearTimeOutputScrollPane, null);
		    jpnlCreateOutput.add(linearTimeOutputButton);
		    jpnlCreateOutput.add(linearFrequencyOutputLabel);
		    jpnlCreateOutput.add(linearFrequencyOutputScrollPane, null);
		    jpnlCreateOutput.add(linearFrequencyOutputButton);
		    jpnlCreateOutput.add(nonlinearOutputLabel);
		    jpnlCreateOutput.add(nonlinearOutputScrollPane, null);
		    jpnlCreateOutput.add(nonlinearOutputButton);
		    jpnlCreateOutput.add(timeFrequencyOutputLabel);
		    jpnlCreateOutput.add(timeFrequencyOutputScrollPane, null);
		    jpnlCreateOutput.add(timeFrequencyOutputButton);
		    jpnlCreateOutput.add(symbolicDynamicsOutputLabel);
		    jpnlCreateOutput.add(symbolicDynamicsOutputScrollPane, null);
		    jpnlCreateOutput.add(symbolicDynamicsOutputButton);
		    jpnlCreateOutput.add(loadExtractionParametersOutputLabel);
		    jpnlCreateOutput.add(loadExtractionParametersOutputLabel2);
		    jpnlCreateOutput.add(loadExtractionParametersOutputButton);
		    jpnlCreateOutput.add(saveExtractionParametersOutputLabel);
		    jpnlCreateOutput.add(saveExtractionParametersOutputLabel2);
		    jpnlCreateOutput.add(saveExtractionParametersOutputButton);
		    jpnlCreateOutput.add(relationLabel);
		    jpnlCreateOutput.add(relationTextField);
		    jpnlCreateOutput.add(createFileButton);
		    
		    //add listeners
		    
		    containsTestOrUnknownCheckBox.addActionListener(new ActionListener(){
		      	public void actionPerformed(ActionEvent e){
		      		// Keeps testExamplesOutput equal to the checkbox state, so the next refresh
		      		// adds or drops "-test ".
		      		if (containsTestOrUnknownCheckBox.isSelected())
		      			testExamplesOutput=true;
		      		else
		      			testExamplesOutput=false;
		    		refreshCommandLineOutputArguments();
		    	}
		    });	     
		    analysisParametersOutputButton.addActionListener(new ActionListener(){
		    	// Create-output listeners follow the same pattern: dialog, then a refresh of the
		    	// create-output arguments, which takes over the shared area.
		    	public void actionPerformed(ActionEvent e){
		    		specifyAnalysisOutputParameters();
		    		refreshCommandLineOutputArguments();
		    	}
		    });
		    linearTimeOutputButton.addActionListener(new ActionListener(){
		    	public void actionPerformed(ActionEvent e){
		    		specifyLinearTimeOutputFeatures();
		    		refreshCommandLineOutputArguments();
		    	}
		    });
		    linearFrequencyOutputButton.addActionListener(new ActionListener(){
		    	public void actionPerformed(ActionEvent e){
		    		specifyLinearFrequencyOutputFeatures();
		    		refreshCommandLineOutputArguments();
		    	}
		    });
		    timeFrequencyOutputButton.addActionListener(new ActionListener(){
		    	public void actionPerformed(ActionEvent e){
		    		specifyTimeFrequencyOutputFeatures();
		    		refreshCommandLineOutputArguments();
		    	}
		    });   
		    symbolicDynamicsOutputButton.addActionListener(new ActionListener(){
		    	public void actionPerformed(ActionEvent e){
		    		specifySymbolicDynamicsOutputFeatures();
		    		refreshCommandLineOutputArguments();
		    	}
		    });
		    nonlinearOutputButton.addActionListener(new ActionListener(){
		    	public void actionPerformed(ActionEvent e){
		    		specifyNonlinearOutputFeatures();
		    		refreshCommandLineOutputArguments();
		    	}
		    });
		    // Clears the create-output selections, then refreshes so only the file, relation and
		    // test tokens remain.
		    parametersOutputClearAllButton.addActionListener(new ActionListener(){
		    	public void actionPerformed(ActionEvent e){
		    		parametersOutputClearAll();
		    		refreshCommandLineOutputArguments();
		    	}
		    });
		    loadExtractionParametersOutputButton.addActionListener(new ActionListener(){
		    	public void actionPerformed(ActionEvent e){
		    		loadExtractionParametersOutputFromFile();
		    	}
		    });
		    saveExtractionParametersOutputButton.addActionListener(new ActionListener(){
		    	public void actionPerformed(ActionEvent e){
		    		saveExtractionParametersOutputToFile();
		    	}
		    });
		    refreshCommandLineArgumentsOutputButton.addActionListener(new ActionListener(){
		    	// Useful after editing the path or relation fields, since typing in them does not
		    	// trigger a rebuild.
		    	public void actionPerformed(ActionEvent e){
		    		refreshCommandLineOutputArguments();
		    	}
		    });
		    createFileButton.addActionListener(new ActionListener(){
		    	// createOutputFile reads the builder as the last refresh or load left it; it does
		    	// not refresh first.
		    	public void actionPerformed(ActionEvent e){
		    		createOutputFile();
		    	}
		    });
		                                
		    //add created panels to the main panel
		    tabbedPane = new JTabbedPane();
		    // The tabs take the upper 565 pixels; the shared argument panel is placed just below
		    // at y 570.
		    tabbedPane.setBounds(5, 5, 715, 565);
		    tabbedPane.addTab("Extract features", jpnlExtract);
		    // Mnemonics VK_1 and VK_2 let the keyboard switch to tab 0 (extraction) and tab 1
		    // (create output).
		    tabbedPane.setMnemonicAt(0, KeyEvent.VK_1);		    
		    tabbedPane.addTab("Create output file", jpnlCreateOutput);
		    tabbedPane.setMnemonicAt(1, KeyEvent.VK_2);
		    jpnlSouth = new JPanel();
		    // Holds only the command line area, outside the tabs, so both tabs show and overwrite
		    // the same text.
		    jpnlSouth.setBounds(5, 570, 715, 115);
		    jpnlSouth.setLayout(null);
		    //adding titled border to indicate that command line arguments are being modified
		    Border etched = BorderFactory.createEtchedBorder();
		    // Titled etched border that labels the shared area as command line arguments.
		    titled = BorderFactory.createTitledBorder(etched, "Command line arguments");
			jpnlSouth.setBorder(titled);
			//add text area for command line arguments
			commandLineArgumentsArea = new JTextArea();
			commandLineArgumentsScrollPane = new JScrollPane(commandLineArgumentsArea);
			commandLineArgumentsScrollPane.setBounds(10, 15, 690, 90);
		    // Editable for viewing and copying; the refresh and load methods overwrite it, and
		    // nothing reads typed edits back.
		    commandLineArgumentsArea.setEditable(true);
			jpnlSouth.add(commandLineArgumentsScrollPane, null);

			//add panels to main panel
			jpnlMain.add(tabbedPane);
			jpnlMain.add(jpnlSouth);
			
			//set action listener for selecting input files
			selectInputFilesButton.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					selectInputFiles();
					refreshCommandLineArguments();
				}
			});
			
		}
		
		//return main panel
		return jpnlMain;
		
	}
	
	/**
	 * Create the menu bar and add listeners for menu buttons
	 * 
	 * @return added menu bar
	 */
	private JMenuBar addMenuBar(){
		// Built once and kept in menuBar; the constructor also passes this field to the
		// look-and-feel update.
		if(menuBar == null){
			menuBar = new JMenuBar();
			fileMenu = new JMenu("File");
			closeItem = new JMenuItem("Close");
			fileMenu.add(closeItem);
			closeItem.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					// Disposes the frame and then ends the JVM, so nothing after this runs.
					dispose();
					System.exit(0);
				}
			});
			aboutMenu = new JMenu("About");
			aboutMenuItem = new JMenuItem("About...");
			aboutMenu.add(aboutMenuItem);
			menuBar.add(fileMenu);
			menuBar.add(aboutMenu);
			
			// The About dialog is created on first use and shown again afterwards.
			aboutMenuItem.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					displayAbout();
				}
			});
		}
		
		return menuBar;
			
	}
	
	/**
	 * Creates, titles and packs the About dialog only once; later calls just show the same
	 * instance.
	 */
	private void displayAbout(){
		if(dialogAbout == null){
			dialogAbout = new AboutDialog(this, true);
			dialogAbout.setTitle("About HRVFrame");
			dialogAbout.pack();
		}
		dialogAbout.setVisible(true);
	}
	
	/**
	 * Lets the user pick one or more input files, remembers the first file's directory, lists the
	 * paths, and rebuilds inputFilesStringBuilder as "-use " followed by each path and a space. A
	 * cancelled chooser leaves the previous selection unchanged.
	 */
	private void selectInputFiles(){
		if(selectInputFilesChooser==null){
			//select input files registration dialog
			selectInputFilesChooser=new JFileChooser();
			filterSelectInput=new ExtensionFileFilter();
			filterSelectInput.addExtension(".txt");
			filterSelectInput.addExtension(".ann");
			filterSelectInput.setDescription("Framework data input files (.txt, .ann)");
			selectInputFilesChooser.setFileFilter(filterSelectInput);
			// Turning off "all files" leaves the .txt/.ann filter as the only choice in the
			// chooser.
			selectInputFilesChooser.setAcceptAllFileFilterUsed(false);
		}
		//set directory for file chooser
		if (lastDirectoryInputOpened.equals(""))
			selectInputFilesChooser.setCurrentDirectory(new File("."));
		else
			selectInputFilesChooser.setCurrentDirectory(new File(lastDirectoryInputOpened));
		// Puts a wildcard name in the name field before the chooser opens.
		selectInputFilesChooser.setSelectedFile(new File("*.arff"));
		//input data
		selectInputFilesChooser.setApproveButtonText("Select");
		selectInputFilesChooser.setMultiSelectionEnabled(true);
		// Blocks until the chooser closes; only APPROVE_OPTION changes any state.
		int rezultat=selectInputFilesChooser.showOpenDialog(this);
		if (rezultat==JFileChooser.APPROVE_OPTION){
			File[] fileNames=selectInputFilesChooser.getSelectedFiles();
			// Guards the indexing below; with no files, the earlier selection and builders are
			// kept.
			if (fileNames.length==0) return;
			//save directory of loaded input
			if (fileNames[0].getAbsolutePath().contains("/"))
				lastDirectoryInputOpened=fileNames[0].getAbsolutePath().substring(0, fileNames[0].getAbsolutePath().lastIndexOf("/"));
			else
				lastDirectoryInputOpened=fileNames[0].getAbsolutePath().substring(0, fileNames[0].getAbsolutePath().lastIndexOf("\\"));
			// The previous selection is replaced, not merged: builder, array and area all start
			// empty here.
			inputFilesStringBuilder.setLength(0);
			inputFilesStringBuilder.append("-use ");
			// Array sized to the selection; startExtraction copies every entry after a "-use"
			// argument.
			inputFilesPaths = new String[fileNames.length];
			inputFilesArea.setText("");
			int i=0;
			// Handles all but the last file; the statements after the loop handle the last one,
			// with i already at length-1. For three files the loop covers indexes 0 and 1, then
			// index 2 is written below.
			for(i=0;i<fileNames.length-1;i++){
				inputFilesPaths[i]=fileNames[i].getAbsolutePath();
				inputFilesArea.append(inputFilesPaths[i]+"\n");
				inputFilesStringBuilder.append(inputFilesPaths[i]+" ");
			}
			// Each path, the last one included, ends with a newline in the area and with a space
			// in the builder.
			inputFilesPaths[i]=fileNames[i].getAbsolutePath();
			inputFilesArea.append(inputFilesPaths[i]+"\n");
			inputFilesStringBuilder.append(inputFilesPaths[i]+" ");
		}		
	}
	
	/**
	 * Picks the .arff file that extraction appends to, remembers its directory, and sets
	 * outputFilePath and the visible field. Cancelling leaves both unchanged.
	 */
	private void selectOutputFile(){
		if(selectOutputFileChooser==null){
			//select output file dialog
			selectOutputFileChooser=new JFileChooser();
			filterSelectOutput=new ExtensionFileFilter();
			filterSelectOutput.addExtension(".arff");
			filterSelectOutput.setDescription("Framework output file (.arff)");
			selectOutputFileChooser.setFileFilter(filterSelectOutput);
			selectOutputFileChooser.setAcceptAllFileFilterUsed(false);
		}
		//set directory for file chooser
		if (lastDirectoryOutputOpened.equals(""))
			selectOutputFileChooser.setCurrentDirectory(new File("."));
		else
			selectOutputFileChooser.setCurrentDirectory(new File(lastDirectoryOutputOpened));
		selectOutputFileChooser.setSelectedFile(new File("*.arff"));
		//output file
		selectOutputFileChooser.setApproveButtonText("Select");
		// Shown as an open dialog, so an existing file is picked rather than a new name being
		// saved.
		int rezultat=selectOutputFileChooser.showOpenDialog(this);
		if (rezultat==JFileChooser.APPROVE_OPTION){
			String fileName=selectOutputFileChooser.getSelectedFile().getPath();
			//save directory of loaded output
			if (fileName.contains("/"))
				lastDirectoryOutputOpened=fileName.substring(0, fileName.lastIndexOf("/"));
			else
				lastDirectoryOutputOpened=fileName.substring(0, fileName.lastIndexOf("\\"));
			// No separator between flag and path; "/data/out.arff" becomes "-aarff/data/out.arff",
			// and this whole string is the first argument.
			outputFilePath="-aarff"+fileName;
			// Only for display; the text field's later edits do not change outputFilePath.
			selectOutputFileTextField.setText(fileName);
		}		
	}
	
	/**
	 * Shows the analysis parameters dialog and, if it is accepted, rebuilds
	 * analysisParametersBuilder and the summary from its getters. Cancelling leaves both as they
	 * were. Tokens join flag and value without a space, and each token ends in a space.
	 */
	private void specifyAnalysisParameters(){
		if (dialogAnalysisParameters==null){
			// Created once and reused, so reopening shows the last choices; parametersClearAll
			// does not discard this dialog.
			dialogAnalysisParameters=new AnalysisParametersDialog(this,true);
			dialogAnalysisParameters.setTitle("Analysis parameters");
		}			
		// isOk is read right after setVisible returns, so the dialog's choices must be final by
		// the time it returns.
		dialogAnalysisParameters.setVisible(true);		
		if (dialogAnalysisParameters.isOk()){
			analysisParametersArea.setText("");
			// Emptied only once the dialog is accepted, so a cancel keeps the earlier tokens.
			analysisParametersBuilder.setLength(0);
			// Start time and segment length in seconds become "-sttime<t> " and "-segm<len> ".
			useStartTime=dialogAnalysisParameters.getUseStartTime();
			if (useStartTime){
				startTime=dialogAnalysisParameters.getStartTimeInSeconds();
				segmentLengthSeconds=dialogAnalysisParameters.getSegmentLengthInSeconds();
				analysisParametersArea.append("Start time = "+startTime+" s"+newline);
				analysisParametersArea.append("Segment length = "+segmentLengthSeconds+" s"+newline);
				// Start time "10" and length "300" give "-sttime10 -segm300 ".
				analysisParametersBuilder.append("-sttime"+startTime+" ");
				analysisParametersBuilder.append("-segm"+segmentLengthSeconds+" ");
			}				
			useStartPoint=dialogAnalysisParameters.getUseStartPoint();
			// A start point adds "-start<p> " and "-count<n> "; it is checked after the start
			// time, and both pairs are appended if both flags are set.
			if (useStartPoint){
				// Only the flag is cleared here; tokens already written to the builder stay.
				useStartTime=false;
				startPoint=dialogAnalysisParameters.getStartPoint();
				segmentLengthPoints=dialogAnalysisParameters.getSegmentLengthInPoints();
				analysisParametersArea.append("Start point = "+startPoint+newline);
				analysisParametersArea.append("Segment length = "+segmentLengthPoints+" points"+newline);
				analysisParametersBuilder.append("-start"+startPoint+" ");
				analysisParametersBuilder.append("-count"+segmentLengthPoints+" ");
			}				
			//which part of the signal file to analyze - until the end of file
			untilEndOfFile=dialogAnalysisParameters.getUntilEndOfRecord();
			if (untilEndOfFile){
				analysisParametersArea.append("Until end of record"+newline);
				analysisParametersBuilder.append("-er ");
			}
			//learn rhythm from beats
			learnFromBeats=dialogAnalysisParameters.getLearnFromBeats();
			// The rhythm choices form an if-else chain: learning from beats, else a specified
			// rhythm, else unknown/test segments, else RR-intervals-only input. At most one of
			// these four tokens is written.
			if (learnFromBeats){
				analysisParametersArea.append("Learning rhythm from beats"+newline);
				analysisParametersBuilder.append("-lfb ");
			}
			else{	
				//use specified rhythm in all records
				specifiedRhythm=dialogAnalysisParameters.getUseSpecifiedRhythm();
				if (specifiedRhythm){
					selectedRhythm=dialogAnalysisParameters.getRhythm();
					analysisParametersArea.append("Selected rhythm in record(s): "+selectedRhythm+newline);
					analysisParametersBuilder.append("-sig"+selectedRhythm+" ");
				}						
				else{
					//use test/unknown recodings
					unknownOrTestSegments=dialogAnalysisParameters.getUseUnknownOrTestSegments();
					if (unknownOrTestSegments){
						analysisParametersArea.append("Analysis of unknown or test segments"+newline);
						analysisParametersBuilder.append("-test ");
					}
					else{
						//use input files with RR-interval durations only
						RRintervalsOnly=dialogAnalysisParameters.getUseRRintervalsOnly();
						if (RRintervalsOnly){
							analysisParametersArea.append("Expecting RR-interval durations only file."+newline);
							analysisParametersBuilder.append("-rro ");
						}							
					}
				}
			}
			// The flags from here on are independent, each adding its own token when set.
			qrsArtifactAsQRSComplex=dialogAnalysisParameters.getQRSArtifactAsQRSComplex();
			if (qrsArtifactAsQRSComplex){
				analysisParametersArea.append("QRS artefact as QRS complex"+newline);
				analysisParametersBuilder.append("-qaq ");
			}
			//disregard non-beats
			disregardNonBeats=dialogAnalysisParameters.getDisregardNonBeats();
			if (disregardNonBeats){
				analysisParametersArea.append("Disregarding non-beats"+newline);
				analysisParametersBuilder.append("-dnb ");
			}
			//interpolate ectopic beats
			interpolatEctopicBeats=dialogAnalysisParameters.getInterpolateEctopicBeats();
			if (interpolatEctopicBeats){
				analysisParametersArea.append("Interpolating ectopic beats"+newline);
				analysisParametersBuilder.append("-ieb ");
			}
			//extract rr interval series
			extractRRIntervalSeries=dialogAnalysisParameters.getExtractRRintervalSeries();
			if (extractRRIntervalSeries){
				analysisParametersArea.append("Extracting RR series"+newline);
				analysisParametersBuilder.append("-ointervals ");
			}
			//extract phase space
			phaseSpace=dialogAnalysisParameters.getPhaseSpace();
			if (phaseSpace){
				analysisParametersArea.append("Extracting in phase space"+newline);
				analysisParametersBuilder.append("-phspace ");
			}			
			//extract rr intervals difference series
			extractRRIntervalDifferenceSeries=dialogAnalysisParameters.getExtractRRintervalDifferenceSeries();
			if (extractRRIntervalDifferenceSeries){
				analysisParametersArea.append("Extracting RR diff series"+newline);
				analysisParametersBuilder.append("-odifferences ");
			}
			//use default cardiac rhythm priorities
			defaultCardiacRhythmOrder=dialogAnalysisParameters.getUseDefaultCardiacRhythmProperties();
			// The file option is used only when the default order is off; the path is quoted, e.g.
			// "-efr\"/data/order.txt\" ".
			if (defaultCardiacRhythmOrder==false){
				analysisParametersArea.append("External rhythm order definition"+newline);
				prioritiesFilePath=dialogAnalysisParameters.getPrioritiesFilePath();
				analysisParametersBuilder.append("-efr"+"\""+prioritiesFilePath+"\""+" ");
			}				
		}	
		
	}
	
	/**
	 * Shows the create-output analysis dialog and, on OK, rebuilds its builder. The branches are
	 * exclusive: start time (with optional seconds length), else start point (with optional points
	 * length), else seconds length alone, else points length alone.
	 */
	private void specifyAnalysisOutputParameters(){
		if (dialogAnalysisParametersCreateOutput==null){
			dialogAnalysisParametersCreateOutput=new AnalysisParametersCreateOutputDialog(this,true);
			dialogAnalysisParametersCreateOutput.setTitle("Analysis parameters");
		}			
		dialogAnalysisParametersCreateOutput.setVisible(true);		
		// Cancelling leaves the earlier create-output analysis tokens and summary unchanged.
		if (dialogAnalysisParametersCreateOutput.isOk()){
			analysisParametersOutputArea.setText("");
			analysisParametersOutputBuilder.setLength(0);
			// A start time wins over a start point; with both set, only "-tis " and its optional
			// "-seg " are written.
			if (dialogAnalysisParametersCreateOutput.getUseStartTime()){
				analysisParametersOutputArea.append("Using start time"+newline);
				analysisParametersOutputBuilder.append("-tis ");
				segmentLengthSecondsOutput=dialogAnalysisParametersCreateOutput.getUseSegmentLengthInSeconds();
				if (segmentLengthSecondsOutput){
					analysisParametersOutputArea.append("Using segment length in seconds"+newline);
					analysisParametersOutputBuilder.append("-seg ");
				}					
			}
			else if (dialogAnalysisParametersCreateOutput.getUseStartPoint()){
				analysisParametersOutputArea.append("Using start point"+newline);
				analysisParametersOutputBuilder.append("-st ");
				segmentLengthPointsOutput=dialogAnalysisParametersCreateOutput.getUseSegmentLengthInPoints();
				if (segmentLengthPointsOutput){
					analysisParametersOutputArea.append("Using segment length in points"+newline);
					analysisParametersOutputBuilder.append("-co ");
				}					
			}
			else if (dialogAnalysisParametersCreateOutput.getUseSegmentLengthInSeconds()){
				segmentLengthSecondsOutput=true;
				segmentLengthPointsOutput=false;
				analysisParametersOutputArea.append("Using segment length in seconds"+newline);
				analysisParametersOutputBuilder.append("-seg ");
			}
			else if (dialogAnalysisParametersCreateOutput.getUseSegmentLengthInPoints()){
				segmentLengthPointsOutput=true;
				segmentLengthSecondsOutput=false;
				analysisParametersOutputArea.append("Using segment length in points"+newline);
				analysisParametersOutputBuilder.append("-co ");
			}
		}		
	}
	
	/**
	 * Shows the linear time dialog and, on OK, rebuilds linearTimeFeaturesBuilder from its getters
	 * in a fixed order. Cancel keeps the previous tokens. Options that take a value write it right
	 * after their flag.
	 */
	private void specifyLinearTimeFeatures(){		
		if (dialogLinearTimeFeatures==null){
			dialogLinearTimeFeatures=new LinearTimeFeaturesDialog(this,true);
			dialogLinearTimeFeatures.setTitle("Linear time features");			
		}	
		dialogLinearTimeFeatures.setVisible(true);
		// The area and builder are reset only inside this branch, so a cancel changes nothing.
		if (dialogLinearTimeFeatures.isOk()){
			linearTimeArea.setText("");
			linearTimeFeaturesBuilder.setLength(0);
			meanRR=dialogLinearTimeFeatures.getUseMeanRR();
			if (meanRR){
				linearTimeArea.append("Using mean RR interval"+newline);
				linearTimeFeaturesBuilder.append("-mean ");
			}
			sdnn=dialogLinearTimeFeatures.getUseSDNN();
			if (sdnn){
				linearTimeArea.append("Using SDNN"+newline);
				linearTimeFeaturesBuilder.append("-sdn ");
			}			
			rmssd=dialogLinearTimeFeatures.getUseRMSSD();
			if (rmssd){
				linearTimeArea.append("Using RMSSD"+newline);
				linearTimeFeaturesBuilder.append("-rms ");
			}
			// Choosing SDANN always adds the "Using SDNN" line and "-sdn ", and adds "-sda
			// -sdass<n>" only when a subsegment count is given.
			sdann=dialogLinearTimeFeatures.getUseSDANN();
			if (sdann){
				sdannNumberSegments=dialogLinearTimeFeatures.getSDANNNumberOfSubsegments();
				if (!sdannNumberSegments.equals("")){
					linearTimeArea.append("Using SDANN, no.segments = "+sdannNumberSegments+newline);
					// A count of "5" gives "-sda -sdass5 ".
					linearTimeFeaturesBuilder.append("-sda"+" -sdass"+sdannNumberSegments+" ");
				}
				// Written whenever SDANN is chosen, after the SDANN tokens; if SDNN was also
				// chosen, "-sdn " appears twice.
				linearTimeArea.append("Using SDNN"+newline);
				linearTimeFeaturesBuilder.append("-sdn ");
			}
			// The pNN thresholds are read only when pNNx is on; each chosen one adds "-pNN" style
			// tokens "-p05 " to "-p50 " in ascending order.
			pnnx=dialogLinearTimeFeatures.getUsePNNX();
			if (pnnx){
				pnn5=dialogLinearTimeFeatures.getUsePNN5();
				pnn10=dialogLinearTimeFeatures.getUsePNN10();
				pnn15=dialogLinearTimeFeatures.getUsePNN15();
				pnn20=dialogLinearTimeFeatures.getUsePNN20();
				pnn30=dialogLinearTimeFeatures.getUsePNN30();
				pnn40=dialogLinearTimeFeatures.getUsePNN40();
				pnn50=dialogLinearTimeFeatures.getUsePNN50();
				if (pnn5){
					linearTimeArea.append("Using pNN5"+newline);
					linearTimeFeaturesBuilder.append("-p05 ");
				}
				if (pnn10){
					linearTimeArea.append("Using pNN10"+newline);
					linearTimeFeaturesBuilder.append("-p10 ");
				}
				if (pnn15){
					linearTimeArea.append("Using pNN15"+newline);
					linearTimeFeaturesBuilder.append("-p15 ");
				}
				if (pnn20){
					linearTimeArea.append("Using pNN20"+newline);
					linearTimeFeaturesBuilder.append("-p20 ");
				}
				if (pnn30){
					linearTimeArea.append("Using pNN30"+newline);
					linearTimeFeaturesBuilder.append("-p30 ");
				}
				if (pnn40){
					linearTimeArea.append("Using pNN40"+newline);
					linearTimeFeaturesBuilder.append("-p40 ");
				}
				if (pnn50){
					linearTimeArea.append("Using pNN50"+newline);
					linearTimeFeaturesBuilder.append("-p50 ");
				}
			}
			sdsd=dialogLinearTimeFeatures.getUseSDSD();
			if (sdsd){
				linearTimeArea.append("Using SDSD"+newline);
				linearTimeFeaturesBuilder.append("-sdsd ");
			}
			hrvTriangularIndex=dialogLinearTimeFeatures.getUseHRVTriangularIndex();
			if (hrvTriangularIndex){
				linearTimeArea.append("Using HRV triangular index"+newline);
				linearTimeFeaturesBuilder.append("-hti ");
			}
			tinn=dialogLinearTimeFeatures.getUseTINN();
			if (tinn){
				linearTimeArea.append("Using TINN"+newline);
				linearTimeFeaturesBuilder.append("-tin ");
			}
			// Fano factor tokens are written only with a non-empty scale; scale "2" gives "-fn
			// -tscfn2 ".
			fano=dialogLinearTimeFeatures.getUseFanoFactor();
			if (fano){
				fanoScale=dialogLinearTimeFeatures.getFanoFactorScale();
				if (!fanoScale.equals("")){
					linearTimeArea.append("Using Fano factor, scale = "+fanoScale+newline);
					linearTimeFeaturesBuilder.append("-fn"+" -tscfn"+""+fanoScale+" ");
				}
			}
			cvrr=dialogLinearTimeFeatures.getUseCVRR();
			if (cvrr){
				linearTimeArea.append("Using CVRR"+newline);
				linearTimeFeaturesBuilder.append("-cvrr ");
			}
			// The autocorrelation choice is stored in a field of its own and adds "-acc ".
			autocorrelationCoefficient=dialogLinearTimeFeatures.getUseAutocorrelationCoefficient();
			if (autocorrelationCoefficient){
				linearTimeArea.append("Using autocorrelation coefficient"+newline);
				linearTimeFeaturesBuilder.append("-acc ");
			}	
		}
	}
	
	/**
	 * Create-output version of the linear time selection; each chosen feature adds a bare flag.
	 * All pNN flags are read without a gate, and SDANN and Fano carry no values here.
	 */
	private void specifyLinearTimeOutputFeatures(){
		if (dialogLinearTimeFeaturesCreateOutput==null){
			dialogLinearTimeFeaturesCreateOutput=new LinearTimeFeaturesCreateOutputDialog(this,true);
			dialogLinearTimeFeaturesCreateOutput.setTitle("Linear time features");			
		}	
		dialogLinearTimeFeaturesCreateOutput.setVisible(true);
		// Area and builder are rebuilt only when the dialog is accepted.
		if (dialogLinearTimeFeaturesCreateOutput.isOk()){
			linearTimeOutputArea.setText("");
			linearTimeFeaturesOutputBuilder.setLength(0);
			meanRROutput=dialogLinearTimeFeaturesCreateOutput.getUseMeanRR();
			if (meanRROutput){
				linearTimeOutputArea.append("Using mean RR interval"+newline);
				linearTimeFeaturesOutputBuilder.append("-mean ");
			}
			sdnnOutput=dialogLinearTimeFeaturesCreateOutput.getUseSDNN();
			if (sdnnOutput){
				linearTimeOutputArea.append("Using SDNN"+newline);
				linearTimeFeaturesOutputBuilder.append("-sdn ");
			}			
			rmssdOutput=dialogLinearTimeFeaturesCreateOutput.getUseRMSSD();
			if (rmssdOutput){
				linearTimeOutputArea.append("Using RMSSD"+newline);
				linearTimeFeaturesOutputBuilder.append("-rms ");
			}
			// SDANN here adds only "-sda ", without a subsegment count and without an extra "-sdn
			// ".
			sdannOutput=dialogLinearTimeFeaturesCreateOutput.getUseSDANN();
			if (sdannOutput){
				linearTimeOutputArea.append("Using SDANN"+newline);
				linearTimeFeaturesOutputBuilder.append("-sda ");
			}
			// Unlike extraction, every pNN threshold is read unconditionally, since this dialog
			// has no pNNx gate.
			pnn5Output=dialogLinearTimeFeaturesCreateOutput.getUsePNN5();
			pnn10Output=dialogLinearTimeFeaturesCreateOutput.getUsePNN10();
			pnn15Output=dialogLinearTimeFeaturesCreateOutput.getUsePNN15();
			pnn20Output=dialogLinearTimeFeaturesCreateOutput.getUsePNN20();
			pnn30Output=dialogLinearTimeFeaturesCreateOutput.getUsePNN30();
			pnn40Output=dialogLinearTimeFeaturesCreateOutput.getUsePNN40();
			pnn50Output=dialogLinearTimeFeaturesCreateOutput.getUsePNN50();
			if (pnn5Output){
				linearTimeOutputArea.append("Using pNN5"+newline);
				linearTimeFeaturesOutputBuilder.append("-p05 ");
			}
			if (pnn10Output){
				linearTimeOutputArea.append("Using pNN10"+newline);
				linearTimeFeaturesOutputBuilder.append("-p10 ");
			}
			if (pnn15Output){
				linearTimeOutputArea.append("Using pNN15"+newline);
				linearTimeFeaturesOutputBuilder.append("-p15 ");
			}
			if (pnn20Output){
				linearTimeOutputArea.append("Using pNN20"+newline);
				linearTimeFeaturesOutputBuilder.append("-p20 ");
			}
			if (pnn30Output){
				linearTimeOutputArea.append("Using pNN30"+newline);
				linearTimeFeaturesOutputBuilder.append("-p30 ");
			}
			if (pnn40Output){
				linearTimeOutputArea.append("Using pNN40"+newline);
				linearTimeFeaturesOutputBuilder.append("-p40 ");
			}
			if (pnn50Output){
				linearTimeOutputArea.append("Using pNN50"+newline);
				linearTimeFeaturesOutputBuilder.append("-p50 ");
			}
			sdsdOutput=dialogLinearTimeFeaturesCreateOutput.getUseSDSD();
			if (sdsdOutput){
				linearTimeOutputArea.append("Using SDSD"+newline);
				linearTimeFeaturesOutputBuilder.append("-sdsd ");
			}
			hrvTriangularIndexOutput=dialogLinearTimeFeaturesCreateOutput.getUseHRVTriangularIndex();
			if (hrvTriangularIndexOutput){
				linearTimeOutputArea.append("Using HRV triangular index"+newline);
				linearTimeFeaturesOutputBuilder.append("-hti ");
			}
			tinnOutput=dialogLinearTimeFeaturesCreateOutput.getUseTINN();
			if (tinnOutput){
				linearTimeOutputArea.append("Using TINN"+newline);
				linearTimeFeaturesOutputBuilder.append("-tin ");
			}
			// The Fano factor adds a bare "-fn " with no scale.
			fanoOutput=dialogLinearTimeFeaturesCreateOutput.getUseFanoFactor();
			if (fanoOutput){
				linearTimeOutputArea.append("Using Fano factor"+newline);
				linearTimeFeaturesOutputBuilder.append("-fn ");
			}
			cvrrOutput=dialogLinearTimeFeaturesCreateOutput.getUseCVRR();
			if (cvrrOutput){
				linearTimeOutputArea.append("Using CVRR"+newline);
				linearTimeFeaturesOutputBuilder.append("-cvrr ");
			}
			// Read straight from the dialog without storing it in a field.
			if (dialogLinearTimeFeaturesCreateOutput.getUseAutocorrelationCoefficient()){
				linearTimeOutputArea.append("Using autocorrelation coefficient"+newline);
				linearTimeFeaturesOutputBuilder.append("-acc ");
			}
		}
	}
	
	
	/**
	 * Shows the linear frequency dialog and, on OK, rebuilds its builder. Estimators come first
	 * (FFT with optional windows, Burg with order, Lomb-Scargle), then the spectrum output flag,
	 * then bands with edges, then the ratio and entropy flags.
	 */
	private void specifyLinearFrequencyFeatures(){
		if (dialogLinearFrequencyFeatures==null){
			dialogLinearFrequencyFeatures=new LinearFrequencyFeaturesDialog(this,true);
			dialogLinearFrequencyFeatures.setTitle("Linear frequency features");			
		}	
		dialogLinearFrequencyFeatures.setVisible(true);
		if (dialogLinearFrequencyFeatures.isOk()){
			linearFrequencyArea.setText("");
			linearFrequencyFeaturesBuilder.setLength(0);
			// Window choices are read only when FFT is chosen; Hamming and Hann can both be
			// written.
			fft=dialogLinearFrequencyFeatures.getUseFFT();
			if (fft){
				linearFrequencyArea.append("Using FFT PSD estimate"+newline);
				linearFrequencyFeaturesBuilder.append("-fft ");
				hamming=dialogLinearFrequencyFeatures.getUseHammingWindow();
				if (hamming){
					linearFrequencyArea.append("Using Hamming window"+newline);
					linearFrequencyFeaturesBuilder.append("-hamm ");
				}
				hann=dialogLinearFrequencyFeatures.getUseHannWindow();
				if (hann){
					linearFrequencyArea.append("Using Hann window"+newline);
					linearFrequencyFeaturesBuilder.append("-hann ");	
				}
			}
			// Burg always brings an order token, even if the order text is empty, which leaves a
			// bare "-ord ".
			burgAR=dialogLinearFrequencyFeatures.getUseBurgAR();
			if (burgAR){
				linearFrequencyArea.append("Using Burg AR PSD estimate"+newline);
				linearFrequencyFeaturesBuilder.append("-burg ");
				modelOrder=dialogLinearFrequencyFeatures.getBurgAROrder();
				linearFrequencyArea.append("AR model order = "+modelOrder+newline);
				// Order "16" gives "-burg -ord16 ".
				linearFrequencyFeaturesBuilder.append("-ord"+modelOrder+" ");
			}
			lombScargle=dialogLinearFrequencyFeatures.getUseLombScargle();
			if (lombScargle){
				linearFrequencyArea.append("Using Lomb-Scargle PSD estimate"+newline);
				linearFrequencyFeaturesBuilder.append("-lomb ");
			}
			outputPSD=dialogLinearFrequencyFeatures.getOutputWholeSpectrum();
			if (outputPSD){
				linearFrequencyArea.append("Outputing PSD estimate"+newline);
				linearFrequencyFeaturesBuilder.append("-psdout ");
			}
			// Each band writes a switch token and an edges token; a VLF band of "0.003" to "0.04"
			// gives "-vlf -vlfL0.003H0.04 ".
			ulf=dialogLinearFrequencyFeatures.getUseULF();
			if (ulf){
				ulfLow=dialogLinearFrequencyFeatures.getULFLow();
				ulfHigh=dialogLinearFrequencyFeatures.getULFHigh();
				linearFrequencyArea.append("ULF component ["+ulfLow+","+ulfHigh+"] Hz"+newline);
				linearFrequencyFeaturesBuilder.append("-ulf"+" -ulfL"+ulfLow+"H"+ulfHigh+" ");
			}
			vlf=dialogLinearFrequencyFeatures.getUseVLF();
			if (vlf){
				vlfLow=dialogLinearFrequencyFeatures.getVLFLow();
				vlfHigh=dialogLinearFrequencyFeatures.getVLFHigh();
				linearFrequencyArea.append("VLF component ["+vlfLow+","+vlfHigh+"] Hz"+newline);
				linearFrequencyFeaturesBuilder.append("-vlf"+" -vlfL"+vlfLow+"H"+vlfHigh+" ");
			}
			lf=dialogLinearFrequencyFeatures.getUseLF();
			if (lf){
				lfLow=dialogLinearFrequencyFeatures.getLFLow();
				lfHigh=dialogLinearFrequencyFeatures.getLFHigh();
				linearFrequencyArea.append("LF component ["+lfLow+","+lfHigh+"] Hz"+newline);
				linearFrequencyFeaturesBuilder.append("-lf"+" -lfL"+lfLow+"H"+lfHigh+" ");
			}
			hf=dialogLinearFrequencyFeatures.getUseHF();
			if (hf){
				hfLow=dialogLinearFrequencyFeatures.getHFLow();
				hfHigh=dialogLinearFrequencyFeatures.getHFHigh();
				linearFrequencyArea.append("HF component ["+hfLow+","+hfHigh+"] Hz"+newline);
				linearFrequencyFeaturesBuilder.append("-hf"+" -hfL"+hfLow+"H"+hfHigh+" ");
			}
			// Total power, LF/HF and spectral entropy are bare flags with no values.
			totalPSD=dialogLinearFrequencyFeatures.getUseTotalPSD();
			if (totalPSD){
				linearFrequencyArea.append("Using total PSD"+newline);
				linearFrequencyFeaturesBuilder.append("-tpsd ");
			}			
			lfhf=dialogLinearFrequencyFeatures.getUseLFHF();
			if (lfhf){
				linearFrequencyArea.append("Using LF/HF ratio"+newline);
				linearFrequencyFeaturesBuilder.append("-lhf ");
			}
			spectralEntropy=dialogLinearFrequencyFeatures.getUseSpectralEntropy();
			if (spectralEntropy){
				linearFrequencyArea.append("Using spectral entropy"+newline);
				linearFrequencyFeaturesBuilder.append("-spc ");	
			}
		}
	}
	
	/**
	 * Create-output version of the frequency selection: each chosen band or ratio adds a bare
	 * flag, with no estimator or edge values.
	 */
	private void specifyLinearFrequencyOutputFeatures(){
		if (dialogLinearFrequencyFeaturesCreateOutput==null){
			dialogLinearFrequencyFeaturesCreateOutput=new LinearFrequencyFeaturesCreateOutputDialog(this,true);
			dialogLinearFrequencyFeaturesCreateOutput.setTitle("Linear frequency features");			
		}	
		dialogLinearFrequencyFeaturesCreateOutput.setVisible(true);
		if (dialogLinearFrequencyFeaturesCreateOutput.isOk()){
			linearFrequencyOutputArea.setText("");
			linearFrequencyFeaturesOutputBuilder.setLength(0);
			// Bands are written in the fixed order ULF, VLF, LF, HF, then total PSD, LF/HF and
			// spectral entropy.
			ulfOutput=dialogLinearFrequencyFeaturesCreateOutput.getUseULF();
			if (ulfOutput){
				linearFrequencyOutputArea.append("Using ULF component"+newline);
				linearFrequencyFeaturesOutputBuilder.append("-ulf ");
			}
			vlfOutput=dialogLinearFrequencyFeaturesCreateOutput.getUseVLF();
			if (vlfOutput){
				linearFrequencyOutputArea.append("Using VLF component"+newline);
				linearFrequencyFeaturesOutputBuilder.append("-vlf ");
			}
			lfOutput=dialogLinearFrequencyFeaturesCreateOutput.getUseLF();
			if (lfOutput){
				linearFrequencyOutputArea.append("Using LF component"+newline);
				linearFrequencyFeaturesOutputBuilder.append("-lf ");
			}
			hfOutput=dialogLinearFrequencyFeaturesCreateOutput.getUseHF();
			if (hfOutput){
				linearFrequencyOutputArea.append("Using HF component"+newline);
				linearFrequencyFeaturesOutputBuilder.append("-hf ");
			}
			totalPSDOutput=dialogLinearFrequencyFeaturesCreateOutput.getUseTotalPSD();
			if (totalPSDOutput){
				linearFrequencyOutputArea.append("Using total PSD"+newline);
				linearFrequencyFeaturesOutputBuilder.append("-tpsd ");
			}
			lfhfOutput=dialogLinearFrequencyFeaturesCreateOutput.getUseLFHF();
			if (lfhfOutput){
				linearFrequencyOutputArea.append("Using LF/HF ratio"+newline);
				linearFrequencyFeaturesOutputBuilder.append("-lhf ");
			}
			spectralEntropyOutput=dialogLinearFrequencyFeaturesCreateOutput.getUseSpectralEntropy();
			if (spectralEntropyOutput){
				linearFrequencyOutputArea.append("Using spectral entropy"+newline);
				linearFrequencyFeaturesOutputBuilder.append("-spc ");	
			}
		}
	}
	
	/**
	 * Shows the time-frequency dialog and, on OK, rebuilds its builder from the Haar scale choices
	 * (read only when Haar wavelet SD is on) and the Hilbert-Huang option.
	 */
	private void specifyTimeFrequencyFeatures(){
		if (dialogTimeFrequencyFeatures==null){
			dialogTimeFrequencyFeatures=new TimeFrequencyFeaturesDialog(this,true);
			dialogTimeFrequencyFeatures.setTitle("Time frequency features");			
		}	
		dialogTimeFrequencyFeatures.setVisible(true);
		if (dialogTimeFrequencyFeatures.isOk()){
			timeFrequencyArea.setText("");
			timeFrequencyFeaturesBuilder.setLength(0);
			// The scale flags are updated only inside this branch; with Haar off, they keep older
			// values but add no tokens.
			haarWaveletSD=dialogTimeFrequencyFeatures.getUseHaarWaveletStandardDeviation();
			if (haarWaveletSD){
				haarWaveletSDScale3=dialogTimeFrequencyFeatures.getUseHaarWaveletSDScale3();
				if (haarWaveletSDScale3){
					timeFrequencyArea.append("Using Haar SD scale 3"+newline);
					timeFrequencyFeaturesBuilder.append("-hw3 ");					
				}
				haarWaveletSDScale4=dialogTimeFrequencyFeatures.getUseHaarWaveletSDScale4();
				if (haarWaveletSDScale4){
					timeFrequencyArea.append("Using Haar SD scale 4"+newline);
					timeFrequencyFeaturesBuilder.append("-hw4 ");
				}
				haarWaveletSDScale8=dialogTimeFrequencyFeatures.getUseHaarWaveletSDScale8();
				if (haarWaveletSDScale8){
					timeFrequencyArea.append("Using Haar SD scale 8"+newline);
					timeFrequencyFeaturesBuilder.append("-hw8 ");
				}
				haarWaveletSDScale16=dialogTimeFrequencyFeatures.getUseHaarWaveletSDScale16();
				if (haarWaveletSDScale16){
					timeFrequencyArea.append("Using Haar SD scale 16"+newline);
					timeFrequencyFeaturesBuilder.append("-hw16 ");
				}
				haarWaveletSDScale32=dialogTimeFrequencyFeatures.getUseHaarWaveletSDScale32();
				if (haarWaveletSDScale32){
					timeFrequencyArea.append("Using Haar SD scale 32"+newline);
					timeFrequencyFeaturesBuilder.append("-hw32 ");
				}
			}
			// Hilbert-Huang is independent of the Haar gate and adds "-hht ".
			hht=dialogTimeFrequencyFeatures.getUseHilbertHuangTransform();
			if (hht){
				timeFrequencyArea.append("Using Hilbert-Huang transform"+newline);
				timeFrequencyFeaturesBuilder.append("-hht ");
			}
		}
	}
	
	/**
	 * Create-output version: each chosen Haar scale adds its "-hwN " flag. It writes the same
	 * haarWaveletSDScale fields that the extraction handler uses.
	 */
	private void specifyTimeFrequencyOutputFeatures(){
		if (dialogTimeFrequencyFeaturesCreateOutput==null){
			dialogTimeFrequencyFeaturesCreateOutput=new TimeFrequencyFeaturesCreateOutputDialog(this,true);
			dialogTimeFrequencyFeaturesCreateOutput.setTitle("Time frequency features");			
		}	
		dialogTimeFrequencyFeaturesCreateOutput.setVisible(true);
		if (dialogTimeFrequencyFeaturesCreateOutput.isOk()){
			timeFrequencyOutputArea.setText("");
			timeFrequencyFeaturesOutputBuilder.setLength(0);
			// Overwrites the shared scale fields, so those fields then hold the create-output
			// choices.
			haarWaveletSDScale3=dialogTimeFrequencyFeaturesCreateOutput.getUseHaarWaveletSDScale3();
			if (haarWaveletSDScale3){
				timeFrequencyOutputArea.append("Using Haar SD scale 3"+newline);
				timeFrequencyFeaturesOutputBuilder.append("-hw3 ");					
			}
			haarWaveletSDScale4=dialogTimeFrequencyFeaturesCreateOutput.getUseHaarWaveletSDScale4();
			if (haarWaveletSDScale4){
				timeFrequencyOutputArea.append("Using Haar SD scale 4"+newline);
				timeFrequencyFeaturesOutputBuilder.append("-hw4 ");
			}
			haarWaveletSDScale8=dialogTimeFrequencyFeaturesCreateOutput.getUseHaarWaveletSDScale8();
			if (haarWaveletSDScale8){
				timeFrequencyOutputArea.append("Using Haar SD scale 8"+newline);
				timeFrequencyFeaturesOutputBuilder.append("-hw8 ");
			}
			haarWaveletSDScale16=dialogTimeFrequencyFeaturesCreateOutput.getUseHaarWaveletSDScale16();
			if (haarWaveletSDScale16){
				timeFrequencyOutputArea.append("Using Haar SD scale 16"+newline);
				timeFrequencyFeaturesOutputBuilder.append("-hw16 ");
			}
			haarWaveletSDScale32=dialogTimeFrequencyFeaturesCreateOutput.getUseHaarWaveletSDScale32();
			if (haarWaveletSDScale32){
				timeFrequencyOutputArea.append("Using Haar SD scale 32"+newline);
				timeFrequencyFeaturesOutputBuilder.append("-hw32 ");
			}
		}
	}
	
	/**
	 * Shows the symbolic dynamics dialog and, on OK, rebuilds its builder. Sequential spectrum
	 * needs a window size and can add approximate entropy parameters. A bad number ends the method
	 * early.
	 */
	private void specifySymbolicDynamicsFeatures(){
		if (dialogSymbolicDynamicsFeatures==null){
			dialogSymbolicDynamicsFeatures=new SymbolicDynamicsDialog(this,true);
			dialogSymbolicDynamicsFeatures.setTitle("Symbolic dynamics features");			
		}	
		dialogSymbolicDynamicsFeatures.setVisible(true);		
		if (dialogSymbolicDynamicsFeatures.isOk()){
			symbolicDynamicsArea.setText("");
			// The reset happens before the numbers are read, so a number format error leaves the
			// area and builder empty rather than as they were.
			symbolicDynamicsFeaturesBuilder.setLength(0);
			sspectrum=dialogSymbolicDynamicsFeatures.getUseSequentialSpectrum();
			if (sspectrum){
				// All numeric getters run inside the try, so any one of them failing skips every
				// token for this category.
				try{
					ssWindowSize=dialogSymbolicDynamicsFeatures.getSequentialSpectrumWindowSize();
					ssapen=dialogSymbolicDynamicsFeatures.getUseSequentialSpectrumEntropy();
					if (ssapen){
						ssApEn_d=dialogSymbolicDynamicsFeatures.getSequentialSpectrumApproximateEntropy_d();
						ssApEn_m=dialogSymbolicDynamicsFeatures.getSequentialSpectrumApproximateEntropy_m();
					}					
				}catch(NumberFormatException exc){
					System.err.print("Wrong number format for sequential spectrum\n");
					return;
				}
				symbolicDynamicsArea.append("Using sequential spectrum, winSize="+ssWindowSize+newline);
				// Window size 16 gives "-ssp -ssws16 ".
				symbolicDynamicsFeaturesBuilder.append("-ssp "+"-ssws"+ssWindowSize+" ");				
				if (ssapen){					
					// With d = 0.2 and m = 2 this appends "-ssapen -ssapd0.2 -ssapm2 ".
					symbolicDynamicsFeaturesBuilder.append("-ssapen"+" -ssapd"+ssApEn_d+" -ssapm"+ssApEn_m+" ");
				}
			}
		}
	}
	
	
	/**
	 * Create-output version of symbolic dynamics: one option, which adds both "-ssp " and "-ssapen
	 * " when chosen.
	 */
	private void specifySymbolicDynamicsOutputFeatures(){
		if (dialogSymbolicDynamicsFeaturesCreateOutput==null){
			dialogSymbolicDynamicsFeaturesCreateOutput=new SymbolicDynamicsCreateOutputDialog(this,true);
			dialogSymbolicDynamicsFeaturesCreateOutput.setTitle("Time frequency features");			
		}	
		dialogSymbolicDynamicsFeaturesCreateOutput.setVisible(true);		
		if (dialogSymbolicDynamicsFeaturesCreateOutput.isOk()){
			symbolicDynamicsOutputArea.setText("");
			symbolicDynamicsFeaturesOutputBuilder.setLength(0);
			// The only choice this dialog gives; when off, the builder stays empty after the reset
			// above.
			sspectrumEntropy=dialogSymbolicDynamicsFeaturesCreateOutput.getUseSequentialSpectrumApproximateEntropy();
			if (sspectrumEntropy){
				symbolicDynamicsOutputArea.append("Using sequential spectrum approximate entropy"+newline);
				symbolicDynamicsFeaturesOutputBuilder.append("-ssp "+"-ssapen ");
			}
		}
	}
	
	/**
	 * Shows the nonlinear dialog and, on OK, rebuilds nonlinearFeaturesBuilder. Phase space
	 * settings come first, then each measure in a fixed order. Most options that take a value add
	 * nothing when that value is empty, though some still add a summary line.
	 */
	private void specifyNonlinearFeatures(){
		if (dialogNonlinearFeatures==null){
			dialogNonlinearFeatures=new NonlinearFeaturesDialog(this,true);
			dialogNonlinearFeatures.setTitle("Nonlinear features");			
		}	
		dialogNonlinearFeatures.setVisible(true);
		if (dialogNonlinearFeatures.isOk()){
			nonlinearArea.setText("");
			nonlinearFeaturesBuilder.setLength(0);
			phaseSpaceDimension=dialogNonlinearFeatures.getPhaseSpaceDimension();
			// Phase space dimension "3" gives "-dim3 "; an empty value writes nothing.
			if (!phaseSpaceDimension.equals("")){
				nonlinearArea.append("Phase space dimension = "+phaseSpaceDimension+newline);
				nonlinearFeaturesBuilder.append("-dim"+phaseSpaceDimension+" ");
			}
			// Lags text goes right after "-lags", e.g. "1" gives "-lags1 ".
			phaseSpaceLags=dialogNonlinearFeatures.getPhaseSpaceLags();
			if (!phaseSpaceLags.equals("")){
				nonlinearArea.append("Phase space lag(s) = "+phaseSpaceLags+newline);
				nonlinearFeaturesBuilder.append("-lags"+phaseSpaceLags+" ");
			}
			standardDeviationRatio=dialogNonlinearFeatures.getUseStandardDeviationsRatio();
			if (standardDeviationRatio){
				nonlinearArea.append("Using standard deviations ratio"+newline);
				nonlinearFeaturesBuilder.append("-sdr ");
			}
			cardiacSympatheticIndex=dialogNonlinearFeatures.getUseCardiacSympatheticIndex();
			if (cardiacSympatheticIndex){
				nonlinearArea.append("Using cardiac sympathetic index"+newline);
				nonlinearFeaturesBuilder.append("-csi ");
			}
			cardiacVagalIndex=dialogNonlinearFeatures.getUseCardiacVagalIndex();
			if (cardiacVagalIndex){
				nonlinearArea.append("Using cardiac vagal index"+newline);
				nonlinearFeaturesBuilder.append("-cvi ");
			}
			spatialFillingIndex=dialogNonlinearFeatures.getUseSpatialFillingIndex();
			if (spatialFillingIndex){
				nonlinearArea.append("Using spatial filling index (SFI)"+newline);
				// A non-empty division replaces the plain flag: division "10" gives "-sfdiv10 ",
				// and an empty one gives "-sfi ".
				spatialFillingIndexDivision=dialogNonlinearFeatures.getSpatialFillingIndexDivision();
				if (!spatialFillingIndexDivision.equals("")){
					nonlinearFeaturesBuilder.append("-sfdiv"+spatialFillingIndexDivision+" ");
				}
				else
					nonlinearFeaturesBuilder.append("-sfi ");
			}
			centralTendencyMeasure=dialogNonlinearFeatures.getUseCentralTendencyMeasure();
			if (centralTendencyMeasure){
				nonlinearArea.append("Using central tendency measure"+newline);
				nonlinearFeaturesBuilder.append("-ctm ");
			}
			largestLyapunovExponent=dialogNonlinearFeatures.getUseLargestLyapunovExponent();
			if (largestLyapunovExponent){
				nonlinearArea.append("Using largest Lyapunov exponent"+newline);
				nonlinearFeaturesBuilder.append("-lle ");
			}
			correlationDimension=dialogNonlinearFeatures.getUseCorrelationDimension();
			if (correlationDimension){
				nonlinearArea.append("Using correlation dimension"+newline);
				nonlinearFeaturesBuilder.append("-cdi ");
			}
			sequentialTrendAnalysis=dialogNonlinearFeatures.getUseSequentialTrendAnalysis();
			if (sequentialTrendAnalysis){
				nonlinearArea.append("Using sequential trend analysis"+newline);
				nonlinearFeaturesBuilder.append("-sea ");
			}
			advancedSequentialTrendAnalysis=dialogNonlinearFeatures.getUseAdvancesSequentialTrendAnalysis();
			if (advancedSequentialTrendAnalysis){
				nonlinearArea.append("Using advanced sequential trend analysis"+newline);
				nonlinearFeaturesBuilder.append("-asta ");
			}
			recurrencePlot=dialogNonlinearFeatures.getUseRecurrencePlotFeatures();
			if (recurrencePlot){
				nonlinearArea.append("Using recurrence plot"+newline);
				nonlinearFeaturesBuilder.append("-rcr ");
			}
			// The summary line is added whenever Shannon entropy is chosen, but its two tokens
			// only when the shared entropy division is not empty.
			shannonEntropy=dialogNonlinearFeatures.getUseShannonEntropy();
			if (shannonEntropy){
				nonlinearArea.append("Using Shannon entropy"+newline);
				// Shannon, corrected conditional and correlation entropy all read
				// getEntropyDivision, so choosing several of them repeats the same "-endiv<d>"
				// token once for each.
				shannonEntropyDivision=dialogNonlinearFeatures.getEntropyDivision();
				if (!shannonEntropyDivision.equals("")){
					nonlinearFeaturesBuilder.append("-shen ");
					nonlinearFeaturesBuilder.append("-endiv"+shannonEntropyDivision+" ");
				}
			}
			// Same pattern as Shannon: the summary line always, "-ccs -endiv<d>" only with a
			// division.
			correctedConditionalShannon=dialogNonlinearFeatures.getUseCorrectedConditionalEntropy();
			if (correctedConditionalShannon){
				nonlinearArea.append("Using corrected conditional Shannon entropy"+newline);
				correctedConditionalShannonDivision=dialogNonlinearFeatures.getEntropyDivision();
				if (!correctedConditionalShannonDivision.equals("")){
					nonlinearFeaturesBuilder.append("-ccs ");
					nonlinearFeaturesBuilder.append("-endiv"+correctedConditionalShannonDivision+" ");
				}
			}
			correlationEntropy=dialogNonlinearFeatures.getUseCorrelationEntropy();
			if (correlationEntropy){
				nonlinearArea.append("Using correlation entropy"+newline);
				correlationEntropyDivision=dialogNonlinearFeatures.getEntropyDivision();
				if (!correlationEntropyDivision.equals("")){
					nonlinearFeaturesBuilder.append("-cren ");
					nonlinearFeaturesBuilder.append("-endiv"+correlationEntropyDivision+" ");
				}
			}
			// Rényi entropy adds both its line and its tokens only with an order, e.g. "2" gives
			// "-ren -reo2 ".
			renyiEntropy=dialogNonlinearFeatures.getUseRenyiEntropy();
			if (renyiEntropy){
				renyiEntropyOrder=dialogNonlinearFeatures.getRenyiEntropyOrder();
				if (!renyiEntropyOrder.equals("")){
					nonlinearFeaturesBuilder.append("-ren ");
					nonlinearArea.append("Using Renyi entropy, order = "+renyiEntropyOrder+newline);
					nonlinearFeaturesBuilder.append("-reo"+renyiEntropyOrder+" ");
				}
			}
			approximateEntropy=dialogNonlinearFeatures.getUseApproximateEntropy();
			if (approximateEntropy){
				approximateEntropyMFactor=dialogNonlinearFeatures.getApproximateEntropyMFactor();
				if (!approximateEntropyMFactor.equals("")){
					nonlinearArea.append("Using approximate entropy, mfactor = "+approximateEntropyMFactor+newline);
					nonlinearFeaturesBuilder.append("-ape"+" -mfAp"+approximateEntropyMFactor+" ");
				}
			}
			// Maximum approximate entropy reads the same m-factor getter as approximate entropy,
			// so both write the same "-mfAp" value.
			maximumApproximateEntropy=dialogNonlinearFeatures.getUseMaximumApproximateEntropy();
			if (maximumApproximateEntropy){
				approximateEntropyMFactor=dialogNonlinearFeatures.getApproximateEntropyMFactor();
				if (!approximateEntropyMFactor.equals("")){
					nonlinearArea.append("Using maximum approximate entropy, mfactor = "+approximateEntropyMFactor+newline);
					nonlinearFeaturesBuilder.append("-mape"+" -mfAp"+approximateEntropyMFactor+" ");
				}
			}
			sampleEntropy=dialogNonlinearFeatures.getUseSampleEntropy();
			if (sampleEntropy){
				sampleEntropyMFactor=dialogNonlinearFeatures.getSampleEntropyMFactor();
				if (!sampleEntropyMFactor.equals("")){
					nonlinearArea.append("Using sample entropy, mfactor = "+sampleEntropyMFactor+newline);
					nonlinearFeaturesBuilder.append("-sme"+" -mfSamp"+sampleEntropyMFactor+" ");
				}
			}
			// Maximum sample entropy shares the sample entropy m-factor and writes "-msampe
			// -mfSamp<m> ".
			maximumSampleEntropy=dialogNonlinearFeatures.getUseMaximumSampleEntropy();
			if (maximumSampleEntropy){
				sampleEntropyMFactor=dialogNonlinearFeatures.getSampleEntropyMFactor();
				if (!sampleEntropyMFactor.equals("")){
					nonlinearArea.append("Using maximum sample entropy, mfactor = "+sampleEntropyMFactor+newline);
					nonlinearFeaturesBuilder.append("-msampe"+" -mfSamp"+sampleEntropyMFactor+" ");
				}
			}
			fuzzyApproximateEntropy=dialogNonlinearFeatures.getUseFuzzyApproximateEntropy();
			if (fuzzyApproximateEntropy){
				fuzzyApproximateEntropyMFactor=dialogNonlinearFeatures.getFuzzyApproximateEntropyMFactor();
				if (!fuzzyApproximateEntropyMFactor.equals("")){
					nonlinearArea.append("Using fuzzy approximate entropy, mfactor = "+fuzzyApproximateEntropyMFactor+newline);
					nonlinearFeaturesBuilder.append("-fape"+" -mffAp"+fuzzyApproximateEntropyMFactor+" ");
				}
			}
			// Maximum fuzzy approximate entropy shares the fuzzy m-factor and writes "-mfape
			// -mffAp<m> ".
			maximumFuzzyApproximateEntropy=dialogNonlinearFeatures.getUseMaximumFuzzyApproximateEntropy();
			if (maximumFuzzyApproximateEntropy){
				fuzzyApproximateEntropyMFactor=dialogNonlinearFeatures.getFuzzyApproximateEntropyMFactor();
				if (!fuzzyApproximateEntropyMFactor.equals("")){
					nonlinearArea.append("Using maximum fuzzy approximate entropy, mfactor = "+fuzzyApproximateEntropyMFactor+newline);
					nonlinearFeaturesBuilder.append("-mfape"+" -mffAp"+fuzzyApproximateEntropyMFactor+" ");
				}
			}
			carnapEntropy=dialogNonlinearFeatures.getUseCarnap1DEntropy();
			if (carnapEntropy){
				nonlinearArea.append("Using Carnap 1D entropy"+newline);
				nonlinearFeaturesBuilder.append("-cnp ");
			}
			// Multiscale sample entropy needs both a scale and the shared sample m-factor; m "2"
			// and scale "20" give "-msme -mfSamp2 -mssca20 ".
			multiscaleSampleEntropy=dialogNonlinearFeatures.getUseMultiscaleSampleEntropy();
			if (multiscaleSampleEntropy){
				multiscaleSampleEntropyScale=dialogNonlinearFeatures.getMultiscaleSampleEntropyScale();
				if (!multiscaleSampleEntropyScale.equals("")){
					// Re-reads the shared m-factor even if plain sample entropy is off, so this
					// field always reflects the dialog.
					sampleEntropyMFactor=dialogNonlinearFeatures.getSampleEntropyMFactor();
					if (!sampleEntropyMFactor.equals("")){
						nonlinearArea.append("Using multiscale sample entropy, mfactor = "+sampleEntropyMFactor+", scale = "+multiscaleSampleEntropyScale+newline);
						nonlinearFeaturesBuilder.append("-msme"+" -mfSamp"+sampleEntropyMFactor+" -mssca"+multiscaleSampleEntropyScale+" ");
					}					
				}				
			}
			// Multiscale Carnap entropy needs a scale; scale "10" gives "-msce -mcsca10 ".
			multiscaleCarnapEntropy=dialogNonlinearFeatures.getUseMultiscaleCarnap1DEntropy();
			if (multiscaleCarnapEntropy){
				multiscaleCarnapEntropyScale=dialogNonlinearFeatures.getMultiscaleCarnapEntropyScale();
				if (!multiscaleCarnapEntropyScale.equals("")){
					nonlinearArea.append("Using multiscale carnap entropy, scale = "+multiscaleCarnapEntropyScale+newline);
					nonlinearFeaturesBuilder.append("-msce"+" -mcsca"+multiscaleCarnapEntropyScale+" ");
				}			
			}
			// "-ae " is written whenever alphabet entropy is chosen; the threshold and sub-flags
			// follow it and add no summary lines.
			alphabetEntropy=dialogNonlinearFeatures.getUseAlphabetEntropy();
			if (alphabetEntropy){
				nonlinearArea.append("Using alphabet entropy"+newline);
				nonlinearFeaturesBuilder.append("-ae ");
				// An empty threshold leaves out "-aeNoChThr" entirely.
				alphabetEntropyThreshold=dialogNonlinearFeatures.getAlphabetEntropyThreshold();
				if (!alphabetEntropyThreshold.equals("")){
					nonlinearFeaturesBuilder.append("-aeNoChThr"+alphabetEntropyThreshold+" ");
				}
				// Each sub-flag is independent and written in the fixed order Ave, Var, Max,
				// AveLet, VarLet, MaxLet, Exi, Cou, Rat, Sin.
				alphabetEntropyTotalAverageEntropy=dialogNonlinearFeatures.getUseAlphabetEntropyTotalAverageEntropy();
				if (alphabetEntropyTotalAverageEntropy){
					nonlinearFeaturesBuilder.append("-aeAve ");
				}
				alphabetEntropyTotalEntropyVariance=dialogNonlinearFeatures.getUseAlphabetEntropyTotalEntropyVariance();
				if (alphabetEntropyTotalEntropyVariance){
					nonlinearFeaturesBuilder.append("-aeVar ");
				}
				alphabetEntropyTotalMaximumEntropy=dialogNonlinearFeatures.getUseAlphabetEntropyTotalMaximumEntropy();
				if (alphabetEntropyTotalMaximumEntropy){
					nonlinearFeaturesBuilder.append("-aeMax ");
				}
				alphabetEntropyAverageEntropyPerLetter=dialogNonlinearFeatures.getUseAlphabetEntropyAverageEntropyPerLetter();
				if (alphabetEntropyAverageEntropyPerLetter){
					nonlinearFeaturesBuilder.append("-aeAveLet ");
				}
				alphabetEntropyEntropyVariancePerLetter=dialogNonlinearFeatures.getUseAlphabetEntropyEntropyVariancePerLetter();
				if (alphabetEntropyEntropyVariancePerLetter){
					nonlinearFeaturesBuilder.append("-aeVarLet ");
				}
				alphabetEntropyMaximumEntropyPerLetter=dialogNonlinearFeatures.getUseAlphabetEntropyMaximumEntropyPerLetter();
				if (alphabetEntropyMaximumEntropyPerLetter){
					nonlinearFeaturesBuilder.append("-aeMaxLet ");
				}
				alphabetEntropyLetterExists=dialogNonlinearFeatures.getUseAlphabetEntropyLetterExists();
				if (alphabetEntropyLetterExists){
					nonlinearFeaturesBuilder.append("-aeExi ");
				}
				alphabetEntropyLetterCount=dialogNonlinearFeatures.getUseAlphabetEntropyLetterCount();
				if (alphabetEntropyLetterCount){
					nonlinearFeaturesBuilder.append("-aeCou ");
				}
				alphabetEntropyLetterRate=dialogNonlinearFeatures.getUseAlphabetEntropyLetterRate();
				if (alphabetEntropyLetterRate){
					nonlinearFeaturesBuilder.append("-aeRat ");
				}
				alphabetEntropySingleCalculations=dialogNonlinearFeatures.getUseAlphabetEntropySingleCalculations();
				if (alphabetEntropySingleCalculations){
					nonlinearFeaturesBuilder.append("-aeSin ");
				}
			}
			hurstExponent=dialogNonlinearFeatures.getUseHurstExponent();
			if (hurstExponent){
				nonlinearArea.append("Using Hurst exponent"+newline);
				nonlinearFeaturesBuilder.append("-hur ");
			}
			// Higuchi dimension needs kmax; "8" gives "-hig -hfd8 ".
			higuchiFractalDimension=dialogNonlinearFeatures.getUseHiguchiFractalDimension();
			if (higuchiFractalDimension){
				higuchiFractalDimensionKmax=dialogNonlinearFeatures.getHiguchiFractalDimensionKmax();
				if (!higuchiFractalDimensionKmax.equals("")){
					nonlinearArea.append("Using Higuchi fractal dimension, kmax ="+higuchiFractalDimensionKmax+newline);
					nonlinearFeaturesBuilder.append("-hig"+" -hfd"+higuchiFractalDimensionKmax+" ");
				}
			}
			// "-dfa " is written whenever DFA is chosen; the minimal segment and alpha-long bound
			// tokens follow only when given.
			dfa=dialogNonlinearFeatures.getUseDetrendedFluctuationAnalysis();
			if (dfa){
				nonlinearArea.append("Using detrended fluctuation analysis"+newline);
				nonlinearFeaturesBuilder.append("-dfa ");
				dfaMinimalSegmentLength=dialogNonlinearFeatures.getDFAMinimalSegmentLength();
				if (!dfaMinimalSegmentLength.equals("")){
					nonlinearFeaturesBuilder.append("-msdfa"+dfaMinimalSegmentLength+" ");
				}
				dfaBoundForAlphaLong=dialogNonlinearFeatures.getDFABoundForAlphaLong();
				if (!dfaBoundForAlphaLong.equals("")){
					nonlinearFeaturesBuilder.append("-aldfa"+dfaBoundForAlphaLong+" ");
				}
			}
			// The Allan factor needs a scale; "5" gives "-al -tscal5 ".
			allanFactor=dialogNonlinearFeatures.getUseAllanFactor();
			if (allanFactor){
				allanFactorScale=dialogNonlinearFeatures.getAllanFactorScale();
				if (!allanFactorScale.equals("")){
					nonlinearArea.append("Using Allan factor, scale = "+allanFactorScale+newline);
					nonlinearFeaturesBuilder.append("-al"+" -tscal"+allanFactorScale+" ");
				}
			}
			// Multiscale asymmetry index needs a scale and writes "-mai -masca<scale> ".
			multiscaleAsymmetryIndex=dialogNonlinearFeatures.getUseMultiscaleAsymmetryIndex();
			if (multiscaleAsymmetryIndex){
				multiscaleAsymmetryIndexScale=dialogNonlinearFeatures.getMultiscaleAsymmetryIndexScale();
				if (!multiscaleAsymmetryIndexScale.equals("")){
					nonlinearArea.append("Using multiscale asymmetry index, scale = "+multiscaleAsymmetryIndexScale+newline);
					nonlinearFeaturesBuilder.append("-mai"+" -masca"+multiscaleAsymmetryIndexScale+" ");
				}			
			}
			lempelZiv=dialogNonlinearFeatures.getUseLempelZivComplexity();
			if (lempelZiv){
				nonlinearArea.append("Using Lempel-Ziv complexity"+newline);
				nonlinearFeaturesBuilder.append("-lzc ");
			}
		}
	}
	
	/**
	 * Create-output version of the nonlinear selection. Most measures add a bare flag; lags carry
	 * their text, the entropy families can add m-factor flags, and the multiscale measures can add
	 * scale text.
	 */
	private void specifyNonlinearOutputFeatures(){
		if (dialogNonlinearFeaturesCreateOutput==null){
			dialogNonlinearFeaturesCreateOutput=new NonlinearFeaturesCreateOutputDialog(this,true);
			dialogNonlinearFeaturesCreateOutput.setTitle("Nonlinear features");			
		}	
		dialogNonlinearFeaturesCreateOutput.setVisible(true);
		if (dialogNonlinearFeaturesCreateOutput.isOk()){
			nonlinearOutputArea.setText("");
			nonlinearFeaturesOutputBuilder.setLength(0);
			phaseSpaceDimensionOutput=dialogNonlinearFeaturesCreateOutput.getUsePhaseSpaceDimension();
			if (phaseSpaceDimensionOutput){
				nonlinearOutputArea.append("Using phase space dimension"+newline);
				nonlinearFeaturesOutputBuilder.append("-dm ");
			}
			// Lags are written whenever chosen, even if the text is empty, as "-lags<text> ".
			phaseSpaceLagsOutput=dialogNonlinearFeaturesCreateOutput.getUsePhaseSpaceLags();
			if (phaseSpaceLagsOutput){
				phaseSpaceLagsSpecifiedOutput=dialogNonlinearFeaturesCreateOutput.getPhaseSpaceLags();
				nonlinearOutputArea.append("Using phase space lag(s): "+phaseSpaceLagsSpecifiedOutput+newline);
				nonlinearFeaturesOutputBuilder.append("-lags"+phaseSpaceLagsSpecifiedOutput+" ");
			}
			standardDeviationRatioOutput=dialogNonlinearFeaturesCreateOutput.getUseStandardDeviationsRatio();
			if (standardDeviationRatioOutput){
				nonlinearOutputArea.append("Using standard deviations ratio"+newline);
				nonlinearFeaturesOutputBuilder.append("-sdr ");
			}
			cardiacSympatheticIndexOutput=dialogNonlinearFeaturesCreateOutput.getUseCardiacSympatheticIndex();
			if (cardiacSympatheticIndexOutput){
				nonlinearOutputArea.append("Using cardiac sympathetic index"+newline);
				nonlinearFeaturesOutputBuilder.append("-csi ");
			}
			cardiacVagalIndexOutput=dialogNonlinearFeaturesCreateOutput.getUseCardiacVagalIndex();
			if (cardiacVagalIndexOutput){
				nonlinearOutputArea.append("Using cardiac vagal index"+newline);
				nonlinearFeaturesOutputBuilder.append("-cvi ");
			}
			spatialFillingIndexOutput=dialogNonlinearFeaturesCreateOutput.getUseSpatialFillingIndex();
			if (spatialFillingIndexOutput){
				nonlinearOutputArea.append("Using spatial filling index (SFI)"+newline);
				nonlinearFeaturesOutputBuilder.append("-sfi ");
			}
			centralTendencyMeasureOutput=dialogNonlinearFeaturesCreateOutput.getUseCentralTendencyMeasure();
			if (centralTendencyMeasureOutput){
				nonlinearOutputArea.append("Using central tendency measure"+newline);
				nonlinearFeaturesOutputBuilder.append("-ctm ");
			}
			largestLyapunovExponentOutput=dialogNonlinearFeaturesCreateOutput.getUseLargestLyapunovExponent();
			if (largestLyapunovExponentOutput){
				nonlinearOutputArea.append("Using largest Lyapunov exponent"+newline);
				nonlinearFeaturesOutputBuilder.append("-lle ");
			}
			correlationDimensionOutput=dialogNonlinearFeaturesCreateOutput.getUseCorrelationDimension();
			if (correlationDimensionOutput){
				nonlinearOutputArea.append("Using correlation dimension"+newline);
				nonlinearFeaturesOutputBuilder.append("-cdi ");
			}
			sequentialTrendAnalysisOutput=dialogNonlinearFeaturesCreateOutput.getUseSequentialTrendAnalysis();
			if (sequentialTrendAnalysisOutput){
				nonlinearOutputArea.append("Using sequential trend analysis"+newline);
				nonlinearFeaturesOutputBuilder.append("-sea ");
			}
			recurrencePlotOutput=dialogNonlinearFeaturesCreateOutput.getUseRecurrencePlotFeatures();
			if (recurrencePlotOutput){
				nonlinearOutputArea.append("Using recurrence plot"+newline);
				nonlinearFeaturesOutputBuilder.append("-rcr ");
			}
			advancedSequentialTrendAnalysisOutput=dialogNonlinearFeaturesCreateOutput.getUseAdvancesSequentialTrendAnalysis();
			if (advancedSequentialTrendAnalysisOutput){
				nonlinearOutputArea.append("Using advanced sequential trend analysis"+newline);
				nonlinearFeaturesOutputBuilder.append("-asta ");
			}			
			shannonEntropyOutput=dialogNonlinearFeaturesCreateOutput.getUseShannonEntropy();
			if (shannonEntropyOutput){
				nonlinearOutputArea.append("Using Shannon entropy"+newline);
				nonlinearFeaturesOutputBuilder.append("-shen ");
			}
			correctedConditionalShannonOutput=dialogNonlinearFeaturesCreateOutput.getUseCorrectedConditionalEntropy();
			if (correctedConditionalShannonOutput){
				nonlinearOutputArea.append("Using corrected conditional Shannon entropy"+newline);
				nonlinearFeaturesOutputBuilder.append("-ccs ");
			}
			correlationEntropyOutput=dialogNonlinearFeaturesCreateOutput.getUseCorrelationEntropy();
			if (correlationEntropyOutput){
				nonlinearOutputArea.append("Using correlation entropy"+newline);
				nonlinearFeaturesOutputBuilder.append("-cren ");
			}
			renyiEntropyOutput=dialogNonlinearFeaturesCreateOutput.getUseRenyiEntropy();
			if (renyiEntropyOutput){
				nonlinearOutputArea.append("Using Renyi entropy"+newline);
				nonlinearFeaturesOutputBuilder.append("-ren ");				
			}
			approximateEntropyOutput=dialogNonlinearFeaturesCreateOutput.getUseApproximateEntropy();
			if (approximateEntropyOutput){
				nonlinearOutputArea.append("Using approximate entropy"+newline);
				nonlinearFeaturesOutputBuilder.append("-ape ");
				// The m-factor flag is nested under its measure. Choosing both approximate and
				// maximum approximate entropy with the m-factor on writes "-mfactAp " twice.
				approximateEntropyMFactorOutput=dialogNonlinearFeaturesCreateOutput.getUseApproximateEntropyMFactor();
				if (approximateEntropyMFactorOutput){
					nonlinearOutputArea.append("Using approximate entropy mfactor"+newline);
					nonlinearFeaturesOutputBuilder.append("-mfactAp ");
				}
			}
			maximumApproximateEntropyOutput=dialogNonlinearFeaturesCreateOutput.getUseMaximumApproximateEntropy();
			if (maximumApproximateEntropyOutput){
				nonlinearOutputArea.append("Using maximum approximate entropy"+newline);
				nonlinearFeaturesOutputBuilder.append("-mape ");
				approximateEntropyMFactorOutput=dialogNonlinearFeaturesCreateOutput.getUseApproximateEntropyMFactor();
				if (approximateEntropyMFactorOutput){
					nonlinearOutputArea.append("Using maximum approximate entropy mfactor"+newline);
					nonlinearFeaturesOutputBuilder.append("-mfactAp ");
				}
			}
			sampleEntropyOutput=dialogNonlinearFeaturesCreateOutput.getUseSampleEntropy();
			if (sampleEntropyOutput){
				nonlinearOutputArea.append("Using sample entropy"+newline);
				nonlinearFeaturesOutputBuilder.append("-sme ");
				sampleEntropyMFactorOutput=dialogNonlinearFeaturesCreateOutput.getUseSampleEntropyMFactor();
				if (sampleEntropyMFactorOutput){
					nonlinearOutputArea.append("Using sample entropy mfactor"+newline);
					nonlinearFeaturesOutputBuilder.append("-mfactSamp ");
				}
			}
			maximumSampleEntropyOutput=dialogNonlinearFeaturesCreateOutput.getUseMaximumSampleEntropy();
			if (maximumSampleEntropyOutput){
				nonlinearOutputArea.append("Using maximum sample entropy"+newline);
				nonlinearFeaturesOutputBuilder.append("-msampe ");
				sampleEntropyMFactorOutput=dialogNonlinearFeaturesCreateOutput.getUseSampleEntropyMFactor();
				if (sampleEntropyMFactorOutput){
					nonlinearOutputArea.append("Using maximum sample entropy mfactor"+newline);
					nonlinearFeaturesOutputBuilder.append("-mfactSamp ");
				}
			}
			fuzzyApproximateEntropyOutput=dialogNonlinearFeaturesCreateOutput.getUseFuzzyApproximateEntropy();
			if (fuzzyApproximateEntropyOutput){
				nonlinearOutputArea.append("Using fuzzy approximate entropy"+newline);
				nonlinearFeaturesOutputBuilder.append("-fape ");
				fuzzyApproximateEntropyMFactorOutput=dialogNonlinearFeaturesCreateOutput.getUseFuzzyApproximateEntropyMFactor();
				if (fuzzyApproximateEntropyMFactorOutput){
					nonlinearOutputArea.append("Using fuzzy approximate entropy mfactor"+newline);
					nonlinearFeaturesOutputBuilder.append("-mfactFAp ");
				}
			}
			maximumFuzzyApproximateEntropyOutput=dialogNonlinearFeaturesCreateOutput.getUseMaximumFuzzyApproximateEntropy();
			if (maximumFuzzyApproximateEntropyOutput){
				nonlinearOutputArea.append("Using maximum fuzzy approximate entropy"+newline);
				nonlinearFeaturesOutputBuilder.append("-mfape ");
				fuzzyApproximateEntropyMFactorOutput=dialogNonlinearFeaturesCreateOutput.getUseFuzzyApproximateEntropyMFactor();
				if (fuzzyApproximateEntropyMFactorOutput){
					nonlinearOutputArea.append("Using fuzzy approximate entropy mfactor"+newline);
					nonlinearFeaturesOutputBuilder.append("-mfactFAp ");
				}
			}
			carnapEntropyOutput=dialogNonlinearFeaturesCreateOutput.getUseCarnap1DEntropy();
			if (carnapEntropyOutput){
				nonlinearOutputArea.append("Using Carnap 1D entropy"+newline);
				nonlinearFeaturesOutputBuilder.append("-cnp ");
			}			
			// Multiscale sample entropy writes "-msme ", then optional "-mssca<scales>", then
			// optional "-mfactSamp ".
			multiscaleSampleEntropyOutput=dialogNonlinearFeaturesCreateOutput.getUseMultiscaleSampleEntropy();
			if (multiscaleSampleEntropyOutput){
				nonlinearOutputArea.append("Using multiscale sample entropy"+newline);
				nonlinearFeaturesOutputBuilder.append("-msme ");
				// The scale text is read only when this measure is chosen; an empty value leaves
				// "-mssca" out.
				multiscaleSampleEntropyMFactorOutput=dialogNonlinearFeaturesCreateOutput.getMultiscaleSampleEntropyScales();
				if (!multiscaleSampleEntropyMFactorOutput.equals("")){
					nonlinearFeaturesOutputBuilder.append("-mssca"+multiscaleSampleEntropyMFactorOutput+" ");
				}
				sampleEntropyMFactorOutput=dialogNonlinearFeaturesCreateOutput.getUseSampleEntropyMFactor();
				if (sampleEntropyMFactorOutput){
					nonlinearOutputArea.append("Using multiscale sample entropy mfactor"+newline);
					nonlinearFeaturesOutputBuilder.append("-mfactSamp ");
				}
			}
			multiscaleCarnapEntropyOutput=dialogNonlinearFeaturesCreateOutput.getUseMultiscaleCarnap1DEntropy();
			if (multiscaleCarnapEntropyOutput){
				nonlinearOutputArea.append("Using multiscale Carnap 1D entropy"+newline);
				nonlinearFeaturesOutputBuilder.append("-msce ");
				// Non-empty Carnap scale text adds "-mcsca<scales> " after "-msce ".
				multiscaleCarnapEntropyScalesOutput=dialogNonlinearFeaturesCreateOutput.getMultiscaleCarnap1DEntropyScales();
				if (!multiscaleCarnapEntropyScalesOutput.equals("")){
					nonlinearFeaturesOutputBuilder.append("-mcsca"+multiscaleCarnapEntropyScalesOutput+" ");
				}
			}
			// As in extraction, "-ae " comes first and the sub-flags follow without summary lines.
			alphabetEntropyOutput=dialogNonlinearFeaturesCreateOutput.getUseAlphabetEntropy();
			if (alphabetEntropyOutput){
				nonlinearOutputArea.append("Using alphabet entropy"+newline);
				nonlinearFeaturesOutputBuilder.append("-ae ");
				alphabetEntropyTotalAverageEntropyOutput=dialogNonlinearFeaturesCreateOutput.getUseAlphabetEntropyTotalAverageEntropy();
				if (alphabetEntropyTotalAverageEntropyOutput){
					nonlinearFeaturesOutputBuilder.append("-aeAve ");
				}
				alphabetEntropyTotalEntropyVarianceOutput=dialogNonlinearFeaturesCreateOutput.getUseAlphabetEntropyTotalEntropyVariance();
				if (alphabetEntropyTotalEntropyVarianceOutput){
					nonlinearFeaturesOutputBuilder.append("-aeVar ");
				}
				alphabetEntropyTotalMaximumEntropyOutput=dialogNonlinearFeaturesCreateOutput.getUseAlphabetEntropyTotalMaximumEntropy();
				if (alphabetEntropyTotalMaximumEntropyOutput){
					nonlinearFeaturesOutputBuilder.append("-aeMax ");
				}
				alphabetEntropyAverageEntropyPerLetterOutput=dialogNonlinearFeaturesCreateOutput.getUseAlphabetEntropyAverageEntropyPerLetter();
				if (alphabetEntropyAverageEntropyPerLetterOutput){
					nonlinearFeaturesOutputBuilder.append("-aeAveLet ");
				}
				alphabetEntropyEntropyVariancePerLetterOutput=dialogNonlinearFeaturesCreateOutput.getUseAlphabetEntropyEntropyVariancePerLetter();
				if (alphabetEntropyEntropyVariancePerLetterOutput){
					nonlinearFeaturesOutputBuilder.append("-aeVarLet ");
				}
				alphabetEntropyMaximumEntropyPerLetterOutput=dialogNonlinearFeaturesCreateOutput.getUseAlphabetEntropyMaximumEntropyPerLetter();
				if (alphabetEntropyMaximumEntropyPerLetterOutput){
					nonlinearFeaturesOutputBuilder.append("-aeMaxLet ");
				}
				alphabetEntropyLetterExistsOutput=dialogNonlinearFeaturesCreateOutput.getUseAlphabetEntropyLetterExists();
				if (alphabetEntropyLetterExistsOutput){
					nonlinearFeaturesOutputBuilder.append("-aeExi ");
				}
				alphabetEntropyLetterCountOutput=dialogNonlinearFeaturesCreateOutput.getUseAlphabetEntropyLetterCount();
				if (alphabetEntropyLetterCountOutput){
					nonlinearFeaturesOutputBuilder.append("-aeCou ");
				}
				alphabetEntropyLetterRateOutput=dialogNonlinearFeaturesCreateOutput.getUseAlphabetEntropyLetterRate();
				if (alphabetEntropyLetterRateOutput){
					nonlinearFeaturesOutputBuilder.append("-aeRat ");
				}
				alphabetEntropySingleCalculationsOutput=dialogNonlinearFeaturesCreateOutput.getUseAlphabetEntropySingleCalculations();
				if (alphabetEntropySingleCalculationsOutput){
					nonlinearFeaturesOutputBuilder.append("-aeSin ");
				}
			}
			hurstExponentOutput=dialogNonlinearFeaturesCreateOutput.getUseHurstExponent();
			if (hurstExponentOutput){
				nonlinearOutputArea.append("Using Hurst exponent"+newline);
				nonlinearFeaturesOutputBuilder.append("-hur ");
			}
			higuchiFractalDimensionOutput=dialogNonlinearFeaturesCreateOutput.getUseHiguchiFractalDimension();
			if (higuchiFractalDimensionOutput){
				nonlinearOutputArea.append("Using Higuchi fractal dimension"+newline);
				nonlinearFeaturesOutputBuilder.append("-hig ");
			}
			dfaOutput=dialogNonlinearFeaturesCreateOutput.getUseDetrendedFluctuationAnalysis();
			if (dfaOutput){
				nonlinearOutputArea.append("Using detrended fluctuation analysis"+newline);
				nonlinearFeaturesOutputBuilder.append("-dfa ");
			}
			allanFactorOutput=dialogNonlinearFeaturesCreateOutput.getUseAllanFactor();
			if (allanFactorOutput){
				nonlinearOutputArea.append("Using Allan factor"+newline);
				nonlinearFeaturesOutputBuilder.append("-al ");
			}
			multiscaleAsymmetryIndexOutput=dialogNonlinearFeaturesCreateOutput.getUseMultiscaleAsymmetryIndex();
			if (multiscaleAsymmetryIndexOutput){
				nonlinearOutputArea.append("Using multiscale asymmetry index"+newline);
				nonlinearFeaturesOutputBuilder.append("-mai ");
			}
			lempelZivOutput=dialogNonlinearFeaturesCreateOutput.getUseLempelZivComplexity();
			if (lempelZivOutput){
				nonlinearOutputArea.append("Using Lempel-Ziv complexity"+newline);
				nonlinearFeaturesOutputBuilder.append("-lzc ");
			}
		}		
	}
	
	/**
	 * When all parameters are set, string builders for each category are displayed into the command line arguments text area.
	 */
	private void refreshCommandLineArguments(){	
		// Rebuilds the extraction arguments from the category builders in a fixed order (analysis,
		// linear time, linear frequency, nonlinear, time-frequency, symbolic dynamics) and shows
		// them. The output path goes in front and the input files at the end, but neither is
		// stored in the builder.
		commandLineArgumentsBuilder.setLength(0); //reset the string builder
		// The area is rewritten from scratch, so text loaded from a file or typed in is replaced.
		commandLineArgumentsArea.setText("");
		// The "-aarff" path is only displayed; startExtraction adds it to the arguments
		// separately.
		if (!outputFilePath.equals(""))
			commandLineArgumentsArea.append(outputFilePath+" ");
		commandLineArgumentsBuilder.append(analysisParametersBuilder);
		commandLineArgumentsBuilder.append(linearTimeFeaturesBuilder);
		commandLineArgumentsBuilder.append(linearFrequencyFeaturesBuilder);
		commandLineArgumentsBuilder.append(nonlinearFeaturesBuilder);
		commandLineArgumentsBuilder.append(timeFrequencyFeaturesBuilder);
		commandLineArgumentsBuilder.append(symbolicDynamicsFeaturesBuilder);
		if (commandLineArgumentsBuilder.toString().length()>90){
			int i=0;
			// The loop stops while at least one character remains, so the statement after it
			// always writes a non-empty tail; a 180-character string gives one full line plus a
			// 90-character tail.
			for(i=0;i<commandLineArgumentsBuilder.toString().length()-90;i+=90){
				commandLineArgumentsArea.append(commandLineArgumentsBuilder.substring(i, i+90)+newline);
			}
			// After wrapping, the tail ends with a newline, so the input files start on a line of
			// their own.
			commandLineArgumentsArea.append(commandLineArgumentsBuilder.substring(i)+newline);
		}
		else
			commandLineArgumentsArea.append(commandLineArgumentsBuilder.toString());
		// Input files are listed only in the area; startExtraction takes them from
		// inputFilesPaths.
		commandLineArgumentsArea.append(inputFilesStringBuilder.toString());
	}
	
	/**
	 * Rebuilds the create-output arguments in the order output file, relation, test flag, then the
	 * six category builders. Underscores replace spaces in the relation name first. The result is
	 * shown with the same 90-character wrapping, without the input files.
	 */
	private void refreshCommandLineOutputArguments(){
		commandLineArgumentsOutputBuilder.setLength(0); //reset the string builder
		// An empty path field adds no "-carff" token, and outputFilePathOutput keeps whatever
		// value it had before.
		if (!selectCreateOutputFileTextField.getText().equals("")){
			outputFilePathOutput="-carff"+selectCreateOutputFileTextField.getText();
			commandLineArgumentsOutputBuilder.append("-carff"+selectCreateOutputFileTextField.getText()+" ");
		}
		//relation name
		String temp2=relationTextField.getText();
		// An empty relation name leaves out "-rel" altogether.
		if (!temp2.equals("")){
			if (temp2.contains(" ")){
				// Spaces would split the name during argument splitting, so "hrv data" becomes
				// "hrv_data" and is written back to the field.
				temp2=temp2.replace(" ", "_");
				relationTextField.setText(temp2);
			}
			commandLineArgumentsOutputBuilder.append("-rel"+relationTextField.getText()+" ");
		}	
		//test examples will be included into output file
		if (testExamplesOutput)
			commandLineArgumentsOutputBuilder.append("-test ");
		// Category tokens follow the file, relation and test tokens, each ending in a space.
		commandLineArgumentsOutputBuilder.append(analysisParametersOutputBuilder);
		commandLineArgumentsOutputBuilder.append(linearTimeFeaturesOutputBuilder);
		commandLineArgumentsOutputBuilder.append(linearFrequencyFeaturesOutputBuilder);
		commandLineArgumentsOutputBuilder.append(nonlinearFeaturesOutputBuilder);
		commandLineArgumentsOutputBuilder.append(timeFrequencyFeaturesOutputBuilder);
		commandLineArgumentsOutputBuilder.append(symbolicDynamicsFeaturesOutputBuilder);		
		// Overwrites the shared area, so the extraction tab's text disappears until that tab
		// refreshes again.
		commandLineArgumentsArea.setText("");
		// Same wrapping rule as the extraction refresh: 90-character lines, then a tail that ends
		// with a newline.
		if (commandLineArgumentsOutputBuilder.toString().length()>90){
			int i=0;
			for(i=0;i<commandLineArgumentsOutputBuilder.toString().length()-90;i+=90)
				commandLineArgumentsArea.append(commandLineArgumentsOutputBuilder.substring(i, i+90)+newline);
			commandLineArgumentsArea.append(commandLineArgumentsOutputBuilder.substring(i)+newline);
		}
		else
			commandLineArgumentsArea.append(commandLineArgumentsOutputBuilder.toString());		
	}
	
	/**
	 * Lets the user pick a text file, remembers its directory, and replaces
	 * commandLineArgumentsBuilder with the file's content. Each line is trimmed and appended with
	 * nothing in between. The result is shown with 90-character wrapping.
	 */
	private void loadExtractionParametersFromFile(){
		//register command line arguments file chooser (command line arguments input)
		if (loadExtractionArgumentsFileChooser==null){
			// Created once with a .txt-only filter; later loads only reset its directory and
			// selection.
			loadExtractionArgumentsFileChooser=new JFileChooser();
			filterLoadArguments=new ExtensionFileFilter();
			filterLoadArguments.addExtension(".txt");
			filterLoadArguments.setDescription("Command line arguments file (.txt)");
			loadExtractionArgumentsFileChooser.setFileFilter(filterLoadArguments);
			loadExtractionArgumentsFileChooser.setAcceptAllFileFilterUsed(false);
		}
		//set directory for file chooser (command line arguments input)
		if (lastDirectoryExtractionOpened.equals(""))
			loadExtractionArgumentsFileChooser.setCurrentDirectory(new File("."));
		else
			loadExtractionArgumentsFileChooser.setCurrentDirectory(new File(lastDirectoryExtractionOpened));
		// Puts a wildcard name in the name field before the chooser opens.
		loadExtractionArgumentsFileChooser.setSelectedFile(new File("*.txt"));		
		// Cancelling returns before anything is changed.
		int rezultat=loadExtractionArgumentsFileChooser.showOpenDialog(this);
		String fileName;
		if (rezultat==JFileChooser.APPROVE_OPTION){
			// The parent directory is stored in lastDirectoryExtractionOpened, which all four
			// argument load and save choosers share.
			fileName=loadExtractionArgumentsFileChooser.getSelectedFile().getPath();
			//save directory of opened file (command line input arguments)
			if (fileName.contains("/"))
				lastDirectoryExtractionOpened=fileName.substring(0, fileName.lastIndexOf("/"));
			else
				lastDirectoryExtractionOpened=fileName.substring(0, fileName.lastIndexOf("\\"));	
		}
		else
			return;
		//load data from command line arguments input file, one line at a time
		BufferedReader in;
		try{
			// A missing file shows an error and returns before the builder is cleared.
			in=new BufferedReader(new FileReader(fileName));
		}catch(FileNotFoundException e){
			JOptionPane.showMessageDialog(this, "File not found. We are sorry for the inconvenience.", "Error", JOptionPane.ERROR_MESSAGE);
			return;
		}
		String line = "";
		// Cleared only once the file has opened, so a missing file keeps the earlier arguments.
		commandLineArgumentsBuilder.setLength(0);
		try{
			while((line=in.readLine())!=null){
				// Trimming drops whitespace at both ends of each line, so the last token of one
				// line and the first of the next touch unless the file spaces them within a line.
				line=line.trim();
				commandLineArgumentsBuilder.append(line);
			}
			in.close();
		}catch(IOException exe){
			JOptionPane.showMessageDialog(this, "Error reading data from file: "+fileName, "Error", JOptionPane.ERROR_MESSAGE);
			return;
		}
		// An empty file leaves the area untouched, although the builder is now empty.
		if (commandLineArgumentsBuilder.length()==0)
			return;
		// Shown directly; refreshCommandLineArguments is not called, so the output path and input
		// files are not redrawn.
		commandLineArgumentsArea.setText("");
		if (commandLineArgumentsBuilder.toString().length()>90){
			int i=0;
			for(i=0;i<commandLineArgumentsBuilder.toString().length()-90;i+=90)
				commandLineArgumentsArea.append(commandLineArgumentsBuilder.substring(i, i+90)+newline);
			commandLineArgumentsArea.append(commandLineArgumentsBuilder.substring(i)+newline);
		}
		else
			commandLineArgumentsArea.append(commandLineArgumentsBuilder.toString());
	}
	
	/**
	 * Create-output version of loading: it fills commandLineArgumentsOutputBuilder from a text
	 * file, with each line trimmed and appended with nothing in between, and shows the result.
	 */
	private void loadExtractionParametersOutputFromFile(){
		//register command line arguments file chooser (command line arguments output)
		if (loadExtractionArgumentsOutputFileChooser==null){
			loadExtractionArgumentsOutputFileChooser=new JFileChooser();
			filterLoadArgumentsOutput=new ExtensionFileFilter();
			filterLoadArgumentsOutput.addExtension(".txt");
			filterLoadArgumentsOutput.setDescription("Command line arguments file (.txt)");
			loadExtractionArgumentsOutputFileChooser.setFileFilter(filterLoadArgumentsOutput);
			loadExtractionArgumentsOutputFileChooser.setAcceptAllFileFilterUsed(false);
		}
		//set directory for file chooser (command line arguments input)
		if (lastDirectoryExtractionOpened.equals(""))
			loadExtractionArgumentsOutputFileChooser.setCurrentDirectory(new File("."));
		else
			loadExtractionArgumentsOutputFileChooser.setCurrentDirectory(new File(lastDirectoryExtractionOpened));
		loadExtractionArgumentsOutputFileChooser.setSelectedFile(new File("*.txt"));		
		int rezultat=loadExtractionArgumentsOutputFileChooser.showOpenDialog(this);
		String fileName;
		if (rezultat==JFileChooser.APPROVE_OPTION){
			fileName=loadExtractionArgumentsOutputFileChooser.getSelectedFile().getPath();
			//save directory of opened file (command line input arguments)
			if (fileName.contains("/"))
				lastDirectoryExtractionOpened=fileName.substring(0, fileName.lastIndexOf("/"));
			else
				lastDirectoryExtractionOpened=fileName.substring(0, fileName.lastIndexOf("\\"));	
		}
		else
			return;
		//load data from command line arguments output file, one line at a time
		BufferedReader in;
		try{
			in=new BufferedReader(new FileReader(fileName));
		}catch(FileNotFoundException e){
			JOptionPane.showMessageDialog(this, "File not found. We are sorry for the inconvenience.", "Error", JOptionPane.ERROR_MESSAGE);
			return;
		}
		String line = "";
		// Replaces what the last create-output refresh built; createOutputFile will use this
		// loaded text.
		commandLineArgumentsOutputBuilder.setLength(0);
		try{
			while((line=in.readLine())!=null){
				line=line.trim();
				commandLineArgumentsOutputBuilder.append(line);
			}
			in.close();
		}catch(IOException exe){
			JOptionPane.showMessageDialog(this, "Error reading data from file: "+fileName, "Error", JOptionPane.ERROR_MESSAGE);
			return;
		}
		if (commandLineArgumentsOutputBuilder.length()==0)
			return;
		commandLineArgumentsArea.setText("");
		if (commandLineArgumentsOutputBuilder.toString().length()>90){
			int i=0;
			for(i=0;i<commandLineArgumentsOutputBuilder.toString().length()-90;i+=90)
				commandLineArgumentsArea.append(commandLineArgumentsOutputBuilder.substring(i, i+90)+newline);
			commandLineArgumentsArea.append(commandLineArgumentsOutputBuilder.substring(i)+newline);
		}
		else
			commandLineArgumentsArea.append(commandLineArgumentsOutputBuilder.toString());
	}
	
	/**
	 * Lets the user pick a text file and appends the current extraction argument builder to it.
	 * Existing content is kept, and no newline is added, so a second save joins the text onto the
	 * end of the first.
	 */
	private void saveExtractionParametersToFile(){
		//register command line arguments file chooser (command line arguments output)
		if (saveExtractionArgumentsFileChooser==null){
			saveExtractionArgumentsFileChooser=new JFileChooser();
			filterSaveArguments=new ExtensionFileFilter();
			filterSaveArguments.addExtension(".txt");
			filterSaveArguments.setDescription("Command line arguments file (.txt)");
			saveExtractionArgumentsFileChooser.setFileFilter(filterSaveArguments);
			saveExtractionArgumentsFileChooser.setAcceptAllFileFilterUsed(false);
		}
		//set directory for file chooser (command line arguments output)
		if (lastDirectoryExtractionOpened.equals(""))
			saveExtractionArgumentsFileChooser.setCurrentDirectory(new File("."));
		else
			saveExtractionArgumentsFileChooser.setCurrentDirectory(new File(lastDirectoryExtractionOpened));
		saveExtractionArgumentsFileChooser.setSelectedFile(new File("*.txt"));		
		// A save dialog, so a new file name can be typed.
		int rezultat=saveExtractionArgumentsFileChooser.showSaveDialog(this);
		String fileName;
		if (rezultat==JFileChooser.APPROVE_OPTION){
			fileName=saveExtractionArgumentsFileChooser.getSelectedFile().getPath();
			//save directory of saved file (command line output arguments)
			if (fileName.contains("/"))
				lastDirectoryExtractionOpened=fileName.substring(0, fileName.lastIndexOf("/"));
			else
				lastDirectoryExtractionOpened=fileName.substring(0, fileName.lastIndexOf("\\"));	
		}
		else
			return;
		//append command line arguments to the file
		BufferedWriter out;
		try{
			// Opened in append mode: an existing file keeps its content and the arguments follow
			// it.
			out=new BufferedWriter(new FileWriter(fileName,true));
		}catch(IOException e){
			JOptionPane.showMessageDialog(this, "Unable to open or append file: "+fileName, "Error", JOptionPane.ERROR_MESSAGE);
			return;
		}		
		try{			
			// Writes the builder as it stands: the last refresh (category tokens only) or the last
			// loaded file text, not the output path or inputs.
			out.append(commandLineArgumentsBuilder);
			out.flush();
			out.close();	
		}catch(IOException exe){
			JOptionPane.showMessageDialog(this, "Unable to append data to file:"+fileName, "Error", JOptionPane.ERROR_MESSAGE);
			return;
		}
		// Reached only when opening and writing both succeeded.
		JOptionPane.showMessageDialog(this, "Command line arguments saved succesfully to file.", "Success", JOptionPane.INFORMATION_MESSAGE);
	}
	
	/**
	 * Create-output version of saving: it appends commandLineArgumentsOutputBuilder, including its
	 * "-carff" and relation tokens, to the chosen file.
	 */
	private void saveExtractionParametersOutputToFile(){
		//register command line arguments file chooser (command line arguments output)
		if (saveExtractionArgumentsOutputFileChooser==null){
			saveExtractionArgumentsOutputFileChooser=new JFileChooser();
			filterSaveArgumentsOutput=new ExtensionFileFilter();
			filterSaveArgumentsOutput.addExtension(".txt");
			filterSaveArgumentsOutput.setDescription("Command line arguments file (.txt)");
			saveExtractionArgumentsOutputFileChooser.setFileFilter(filterSaveArgumentsOutput);
			saveExtractionArgumentsOutputFileChooser.setAcceptAllFileFilterUsed(false);
		}
		//set directory for file chooser (command line arguments output)
		if (lastDirectoryExtractionOpened.equals(""))
			saveExtractionArgumentsOutputFileChooser.setCurrentDirectory(new File("."));
		else
			saveExtractionArgumentsOutputFileChooser.setCurrentDirectory(new File(lastDirectoryExtractionOpened));
		saveExtractionArgumentsOutputFileChooser.setSelectedFile(new File("*.txt"));		
		int rezultat=saveExtractionArgumentsOutputFileChooser.showSaveDialog(this);
		String fileName;
		if (rezultat==JFileChooser.APPROVE_OPTION){
			fileName=saveExtractionArgumentsOutputFileChooser.getSelectedFile().getPath();
			//save directory of saved file (command line output arguments)
			if (fileName.contains("/"))
				lastDirectoryExtractionOpened=fileName.substring(0, fileName.lastIndexOf("/"));
			else
				lastDirectoryExtractionOpened=fileName.substring(0, fileName.lastIndexOf("\\"));	
		}
		else
			return;
		//append command line arguments to the file
		BufferedWriter out;
		try{
			out=new BufferedWriter(new FileWriter(fileName,true));
		}catch(IOException e){
			JOptionPane.showMessageDialog(this, "Unable to open or append file: "+fileName, "Error", JOptionPane.ERROR_MESSAGE);
			return;
		}		
		try{			
			// After a refresh, this builder holds the output file and relation tokens as well as
			// the feature tokens.
			out.append(commandLineArgumentsOutputBuilder);
			out.flush();
			out.close();	
		}catch(IOException exe){
			JOptionPane.showMessageDialog(this, "Unable to append data to file:"+fileName, "Error", JOptionPane.ERROR_MESSAGE);
			return;
		}
		JOptionPane.showMessageDialog(this, "Command line arguments saved succesfully to file.", "Success", JOptionPane.INFORMATION_MESSAGE);
	}
	
	/**
	 * Resets the extraction selections: summaries and builders are emptied, and the feature
	 * dialogs are discarded so they are rebuilt with their initial state. The analysis parameters
	 * dialog is kept, and the boolean and value fields keep their last values.
	 */
	private void parametersClearAll(){
		analysisParametersArea.setText("");
		linearTimeArea.setText("");
		linearFrequencyArea.setText("");
		timeFrequencyArea.setText("");
		nonlinearArea.setText("");		
		symbolicDynamicsArea.setText("");
		// The next Select constructs a new dialog, because the specify methods create one when the
		// field is null.
		dialogNonlinearFeatures=null;
		dialogLinearTimeFeatures=null;
		dialogLinearFrequencyFeatures=null;
		dialogTimeFrequencyFeatures=null;
		dialogSymbolicDynamicsFeatures=null;
		dialogNonlinearFeatures=null;		
		// Emptying the builders is what changes the arguments, because the refresh reads only
		// these builders.
		analysisParametersBuilder.setLength(0);
		linearTimeFeaturesBuilder.setLength(0);
		linearFrequencyFeaturesBuilder.setLength(0);
		timeFrequencyFeaturesBuilder.setLength(0);
		nonlinearFeaturesBuilder.setLength(0);
		symbolicDynamicsFeaturesBuilder.setLength(0);
	}
	
	/**
	 * Resets the create-output selections: summaries and builders are emptied, and all six
	 * create-output dialogs are discarded, the analysis one included.
	 */
	private void parametersOutputClearAll(){
		analysisParametersOutputArea.setText("");
		linearTimeOutputArea.setText("");
		linearFrequencyOutputArea.setText("");
		timeFrequencyOutputArea.setText("");
		nonlinearOutputArea.setText("");		
		symbolicDynamicsOutputArea.setText("");
		// Unlike the extraction clear, the analysis dialog is dropped here as well.
		dialogAnalysisParametersCreateOutput=null;
		dialogLinearFrequencyFeaturesCreateOutput=null;
		dialogLinearTimeFeaturesCreateOutput=null;
		dialogTimeFrequencyFeaturesCreateOutput=null;
		dialogNonlinearFeaturesCreateOutput=null;	
		dialogSymbolicDynamicsFeaturesCreateOutput=null;
		analysisParametersOutputBuilder.setLength(0);
		linearTimeFeaturesOutputBuilder.setLength(0);
		linearFrequencyFeaturesOutputBuilder.setLength(0);
		nonlinearFeaturesOutputBuilder.setLength(0);
		timeFrequencyFeaturesOutputBuilder.setLength(0);
		symbolicDynamicsFeaturesOutputBuilder.setLength(0);
	}
	
	/**
	 * Splits the create-output argument text at spaces, puts outputFilePathOutput first, and calls
	 * HRVFrameMain.parseArguments. Nothing happens if the builder holds at most one character. An
	 * error is shown if no "-carff" path has been set by a refresh.
	 */
	private void createOutputFile(){
		// A builder of length 0 or 1 makes the button do nothing, with no message.
		if (commandLineArgumentsOutputBuilder.length()>1){
			// Depends on a refresh having run with a non-empty path field; until one runs, this
			// field is empty and the error is shown.
			if (!outputFilePathOutput.startsWith("-carff")){
				JOptionPane.showMessageDialog(this, "Please specify output file name.", "Error", JOptionPane.ERROR_MESSAGE);
				return;
			}
			ArrayList<String> argumentsList = new ArrayList<String>();
			String[] arguments=(String[]) null;
			//split the command line arguments string at spaces
			String temp="",temp2="";
			// Works on a trimmed copy; the builder itself is not changed.
			temp=commandLineArgumentsOutputBuilder.toString();
			temp=temp.trim();
			// Text with no space is a single token, handled in the else branch with just two
			// arguments.
			if (temp.contains(" ")){
				//first argument
				temp2=temp.substring(0,temp.indexOf(" "));
				// The first token is everything before the first space; the remainder is then
				// trimmed.
				argumentsList.add(temp2);
				temp=temp.substring(temp.indexOf(" ")+1);
				temp=temp.trim();
				//chain of arguments
				while (!temp2.equals("") && temp.contains(" ")){
					// Each pass takes the text up to the next space and trims the rest, so runs of
					// spaces never produce empty tokens. "-a  -b -c" gives "-a", "-b", then "-c"
					// after the loop.
					temp2=temp.substring(0,temp.indexOf(" "));
					temp=temp.substring(temp.indexOf(" ")+1);
					temp=temp.trim();
					argumentsList.add(temp2);
				}				
				// Whatever is left after the last space is the final token.
				argumentsList.add(temp);				
			}
			else{
				// Single-token case: the output path and that token.
				arguments=new String[2];
				arguments[0]=outputFilePathOutput;
				arguments[1]=temp;				
				HRVFrameMain.parseArguments(arguments);				
				return;
			}
			// One extra slot at index 0 for the output path, then the tokens in order.
			arguments=new String[argumentsList.size()+1];
			// The path token is always first, ahead of any token taken from the builder.
			arguments[0]=outputFilePathOutput;
			Iterator<String> iter = argumentsList.iterator();			
			int i=1;
			while (iter.hasNext()){
				arguments[i]=iter.next();
				i++;
			}
			// The arguments are handed over on the event thread; the window does not respond until
			// this call returns.
			HRVFrameMain.parseArguments(arguments);
		}
	}
	
	/**
	 * Parses the specified command line arguments and calls the feature extraction and/or vector set creation procedures.
	 */
	private void startExtraction(){
		//parse command line arguments input and call procedures
		if (commandLineArgumentsBuilder.length()>1){
			// The output file must have been picked with Browse, since only selectOutputFile sets
			// the "-aarff" prefix.
			if (!outputFilePath.startsWith("-aarff")){
				JOptionPane.showMessageDialog(this, "Please specify output file.", "Error", JOptionPane.ERROR_MESSAGE);
				return;
			}
			// "-use " appears only after input files are chosen, which also means inputFilesPaths
			// is no longer null.
			if (!inputFilesStringBuilder.toString().contains("-use ")){
				JOptionPane.showMessageDialog(this, "Please specify at least one input file for extraction.", "Error", JOptionPane.ERROR_MESSAGE);
				return;
			}
			// Splits at spaces in the same way as createOutputFile; whitespace runs do not produce
			// empty tokens.
			ArrayList<String> argumentsList = new ArrayList<String>();
			String[] arguments=(String[]) null;
			//split the command line arguments string at spaces
			String temp="",temp2="";
			// The builder holds category tokens or loaded text only; the output path and input
			// files are added separately below.
			temp=commandLineArgumentsBuilder.toString();
			temp=temp.trim();
			// With a space, the text is split into several tokens; without one, it becomes a
			// single token.
			if (temp.contains(" ")){
				//first argument
				temp2=temp.substring(0,temp.indexOf(" "));
				argumentsList.add(temp2);
				temp=temp.substring(temp.indexOf(" ")+1);
				temp=temp.trim();
				//chain of arguments
				while (!temp2.equals("") && temp.contains(" ")){
					temp2=temp.substring(0,temp.indexOf(" "));
					temp=temp.substring(temp.indexOf(" ")+1);
					temp=temp.trim();
					argumentsList.add(temp2);
				}				
				argumentsList.add(temp);				
			}
			else{
				// One token only, e.g. "-mean" alone.
				argumentsList.add(temp);
			}
			// Slots: one for the output path, the tokens, one for "-use", then one per input file.
			// Three tokens and two files give 3+2+2 = 7 slots.
			arguments=new String[argumentsList.size()+inputFilesPaths.length+2];
			// The "-aarff" path is always at index 0.
			arguments[0]=outputFilePath;
			Iterator<String> iter = argumentsList.iterator();			
			int i=1;
			while (iter.hasNext()){
				arguments[i]=iter.next();
				i++;
			}
			// After the loop, i is the first free slot, one past the last token.
			arguments[i]="-use";
			i++;
			// Input paths come from the array, not from the space-joined text, so a path is passed
			// as one argument even if it contains spaces.
			for(int j=0;j<inputFilesPaths.length;j++,i++)
				arguments[i]=inputFilesPaths[j];
			// Extraction runs on the event thread; the window does not respond until
			// parseArguments returns.
			HRVFrameMain.parseArguments(arguments);
		}
	}
	
	// a root for main panel, menubar and menus
	private JPanel jpnlMain;
	/**
	 * Built once by addMenuBar; the constructor also uses it for the look-and-feel update.
	 */
	private JMenuBar menuBar;
	private JMenu fileMenu, aboutMenu;
	private JMenuItem closeItem, aboutMenuItem;
	// dialogs
	private AboutDialog dialogAbout;
	/**
	 * Created on first use and kept; neither clear action resets it.
	 */
	private AnalysisParametersDialog dialogAnalysisParameters;
	//tabbed pane holding the extract features and create output file panels
	private JTabbedPane tabbedPane;
	// text area listing the selected input files
	private JTextArea inputFilesArea;
	/**
	 * Scroll pane for the read-only input list, placed in the extraction tab.
	 */
	private JScrollPane inputFilesScrollPane;
	//last directory used for input, output files
	private String lastDirectoryInputOpened="";
	/**
	 * Directory of the last append-output choice; empty makes the chooser start in the working
	 * directory ".".
	 */
	private String lastDirectoryOutputOpened="";
	//last directory used for command line input and output
	private String lastDirectoryExtractionOpened="";
}
