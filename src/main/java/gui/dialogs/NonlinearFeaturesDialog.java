/*
 * Presents a form in which the user ticks the nonlinear features to compute and types their
 * parameters as text, laid out by absolute coordinates in four titled groups. The constructor
 * builds every widget and adds listeners that enable a parameter field only while at least one
 * feature using it is ticked. OK and Cancel record the outcome in the ok flag and hide the window.
 * showDialog clears that flag, makes the window modal, blocks until it is hidden and returns the
 * flag. Callers then read the getters, which report live widget state as unparsed strings and
 * booleans. DFA and alphabet entropy settings instead come from fields that are filled only when
 * their sub-dialogs are confirmed.
 */
package gui.dialogs;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/**
 * The class <code>NonlinearFeaturesDialog</code> represents a dialog which
 * determines which features should be calculated.
 * 
 */
public class NonlinearFeaturesDialog extends JDialog
{
	
	/**
	 * Version tag for Java serialization, which the class inherits through JDialog; changing it
	 * makes earlier serialized forms of this class unreadable.
	 */
	public static final long serialVersionUID = 5235121241L;

	/**
	 * This holds the window shown by showDialog, this dialog itself. It is set up again when the
	 * owner frame differs from its own.
	 */
	private JDialog dialog;
	/**
	 * The OK button is also the root pane's default button, so pressing Enter anywhere in the
	 * window confirms exactly as a click would.
	 */
	private JButton okButton;
	private JButton cancelButton;
	/**
	 * Set true only by the OK button, and set false by Cancel and at the start of showDialog. isOk
	 * and showDialog report it, so after showDialog a window closed any way other than OK reads as
	 * not confirmed.
	 */
	private boolean ok;
	
	// Selection panel
	private JPanel panelSelection;
	/**
	 * Top group of the form: the phase space dimension and lag fields, plus the switches for
	 * features listed under them.
	 */
	private JPanel pnlPhaseSpace;
	private JLabel phaseSpaceDimensionLabel;
	/**
	 * Free text handed out unparsed by getPhaseSpaceDimension; the form starts it at 2.
	 */
	private JTextField phaseSpaceDimensionTextField;
	private JLabel phaseSpaceDimensionLimitationLabel;
	private JLabel standardDeviationRatioLabel;
	private JCheckBox standardDeviationRatioCheckBox;
	private JLabel cardiacSympatheticIndexLabel;
	private JCheckBox cardiacSympatheticIndexCheckBox;
	private JLabel cardiacVagalIndexLabel;
	private JCheckBox cardiacVagalIndexCheckBox;
	private JLabel spatialFillingIndexLabel;
	private JCheckBox spatialFillingIndexCheckBox;
	private JLabel spatialFillingIndexDivisionLabel;
	/**
	 * Division count for the spatial filling index. It is editable only while that index is
	 * ticked, but its text is returned either way.
	 */
	private JTextField spatialFillingIndexDivisionTextField;
	private JLabel centralTendencyMeasureLabel;
	private JCheckBox centralTendencyMeasureCheckBox;
	private JLabel largestLyapunovExponentLabel;
	private JCheckBox largestLyapunovExponentCheckBox;
	private JLabel correlationDimensionLabel;
	private JCheckBox correlationDimensionCheckBox;
	private JLabel sequentialTrendAnalysisLabel;
	private JCheckBox sequentialTrendAnalysisCheckBox;
	private JLabel advancedSequentialTrendAnalysisLabel;
	private JCheckBox advancedSequentialTrendAnalysisCheckBox;
	/**
	 * Middle group of the form: fourteen entropy rows, several of which share one parameter field.
	 */
	private JPanel pnlEntropies;
	private JLabel correctedConditionalShannonLabel;
	private JCheckBox correctedConditionalShannonCheckBox;
	private JLabel renyiEntropyLabel;
	private JCheckBox renyiEntropyCheckBox;
	/**
	 * Order for the Renyi entropy; only the Renyi check box enables or disables it.
	 */
	private JTextField renyiEntropyOrderTextField;
	private JLabel renyiEntropyOrderLabel;
	private JLabel approximateEntropyLabel;
	private JCheckBox approximateEntropyCheckBox;
	private JLabel approximateEntropyMFactorLabel;
	/**
	 * Shared m factor for approximate entropy and maximum approximate entropy. It stays enabled
	 * while either of the two is ticked.
	 */
	private JTextField approximateEntropyMFactorTextField;
	private JLabel maxApproximateEntropyLabel;
	private JCheckBox maxApproximateEntropyCheckBox;
	private JLabel sampleEntropyLabel;
	private JCheckBox sampleEntropyCheckBox;
	private JLabel sampleEntropyMFactorLabel;
	/**
	 * One m factor field serves sample entropy, maximum sample entropy and multiscale sample
	 * entropy, so its enabled state depends on all three check boxes.
	 */
	private JTextField sampleEntropyMFactorTextField;
	private JLabel multiscaleSampleEntropyLabel;
	private JCheckBox multiscaleSampleEntropyCheckBox;
	private JLabel multiscaleSampleEntropyScalesLabel;
	private JTextField multiscaleSampleEntropyScalesTextField;
	private JLabel alphabetEntropyLabel;
	private JCheckBox alphabetEntropyCheckBox;
	/**
	 * Opens the alphabet entropy sub-dialog. Its results are stored in the alphabetEntropy fields
	 * further down, not in widgets of this form.
	 */
	private JButton alphabetEntropyParametersButton;
	/**
	 * Third group of the form: Hurst exponent, Higuchi fractal dimension with its kmax field, and
	 * DFA with a Parameters button.
	 */
	private JPanel pnlFractal;
	private JLabel hurstExponentLabel;
	private JCheckBox hurstExponentCheckBox;
	private JLabel higuchiFDLabel;
	private JCheckBox higuchiFDCheckBox;
	private JLabel higuchiFDKmaxLabel;
	private JTextField higuchiFDKmaxTextField;
	private JLabel dfaLabel;
	private JCheckBox dfaCheckBox;
	/**
	 * Opens the DFA sub-dialog, whose confirmed values land in the two dfa strings below.
	 */
	private JButton dfaParametersButton;
	/**
	 * Last group of the form: Allan factor and multiscale asymmetry index, each with a scale
	 * field, plus Lempel-Ziv complexity.
	 */
	private JPanel pnlOther;
	private JLabel allanLabel;
	private JCheckBox allanCheckBox;
	private JLabel multiscaleAsymmetryIndexLabel;
	private JCheckBox multiscaleAsymmetryIndexCheckBox;
	private JLabel multiscaleAsymmetryIndexScaleLabel;
	private JTextField multiscaleAsymmetryIndexScaleTextField;
	
	/**
	 * Frame passed to the constructor. It becomes the owner of both sub-dialogs, whatever parent
	 * showDialog later receives.
	 */
	private Frame owner;
	
	// DFA parameters
	private String dfaMinimalSegmentLength = "";
	/**
	 * This string and the minimal segment length above are copied from the DFA sub-dialog only
	 * when that sub-dialog is confirmed. Until then the two DFA getters return these initial
	 * values.
	 */
	private String dfaBoundForAlphaLong = "";
	
	// Alphabet entropy parameters
	private String alphabetEntropyThreshold = "";
	/**
	 * These flags mirror the choices made in the alphabet entropy sub-dialog, and the threshold
	 * string above follows the same rule. They stay at their initial values until that sub-dialog
	 * is first confirmed.
	 */
	private boolean alphabetEntropyTotalAverageEntropy = false;
	private boolean alphabetEntropyTotalEntropyVariance = false;
	private boolean alphabetEntropyTotalMaximumEntropy = false;
	private boolean alphabetEntropyAverageEntropyPerLetter = false;
	private boolean alphabetEntropyEntropyVariancePerLetter = false;
	private boolean alphabetEntropyMaximumEntropyPerLetter = false;
	private boolean alphabetEntropyLetterExists = false;
	private boolean alphabetEntropyLetterCount = false;
	private boolean alphabetEntropySingleCalculations = false;
	
	// Dialogs
	private DFADialog dialogDFA;
	/**
	 * Both sub-dialogs are created on first use and then reused, so what the user entered earlier
	 * is still there when a Parameters button is pressed again.
	 */
	private AlphabetEntropyDialog dialogAlphabetEntropy;
	
	private JLabel phaseSpaceLagsLabel;
	/**
	 * Comma separated lag list, returned exactly as typed; splitting and parsing are left to
	 * whoever calls getPhaseSpaceLags.
	 */
	private JTextField phaseSpaceLagsTextField;
	private JLabel phaseSpaceLagsLimitationLabel;
	/**
	 * Scale for the Allan factor. It is enabled only while the Allan factor is ticked, and its
	 * default is 10.
	 */
	private JTextField allanFactorScaleTextField;
	private JLabel allanScaleLabel;
	private JLabel maxSampleEntropyLabel;
	private JCheckBox maxSampleEntropyCheckBox;
	private JLabel lempelZivLabel;
	private JCheckBox lempelZivCheckBox;
	private JLabel recurrencePlotLabel;
	private JCheckBox recurrencePlotCheckBox;
	
	/**
	 * Filled in the same batch as the other alphabet entropy flags. As a field without an
	 * initializer it starts false.
	 */
	private boolean alphabetEntropyLetterRate;
	private JLabel fuzzyApproximateEntropyLabel;
	private JCheckBox fuzzyApproximateEntropyCheckBox;
	private JLabel fuzzyApproximateEntropyMFactorLabel;
	private JTextField fuzzyApproximateEntropyMFactorTextField;
	private JLabel maxFuzzyApproximateEntropyLabel;
	private JCheckBox maxFuzzyApproximateEntropyCheckBox;
	private JLabel shannonLabel;
	private JCheckBox shannonCheckBox;
	private JLabel shannonDivisionLabel;
	/**
	 * One division field serves Shannon, corrected conditional Shannon and correlation entropy.
	 * Their three listeners keep it enabled while any of them is ticked.
	 */
	private JTextField shannonDivisionTextField;
	private JLabel correlationLabel;
	private JCheckBox correlationCheckBox;
	private JLabel multiscaleCarnapEntropyLabel;
	private JCheckBox multiscaleCarnapEntropyCheckBox;
	private JLabel carnapEntropyLabel;
	private JCheckBox carnapEntropyCheckBox;
	private JLabel multiscaleCarnapEntropyScalesLabel;
	/**
	 * Scale count for multiscale Carnap 1D entropy; only its own check box toggles it.
	 */
	private JTextField multiscaleCarnapEntropyScalesTextField;
	
	
	/**
	 * Constructs a nonlinear features selection dialog.
	 * 
	 * @param owner The frame from which the dialog is showing.
	 * @param modal Specifies whether dialog blocks user input to other top-level windows when shown.
	 */
	public NonlinearFeaturesDialog(Frame owner, boolean modal)
	{
		// Hands the owner frame and modality to JDialog. showDialog later turns modality on
		// regardless of the modal argument given here.
		super(owner, modal);
		
		// Kept so the sub-dialogs, which are built later from the Parameters buttons, get the same
		// owner frame.
		this.owner = owner;

		// Selection panel
		panelSelection = new JPanel();
		// With no layout manager every child is placed by setBounds, so the preferred size set
		// next must contain the lowest child. The buttons end at y 735 + 30 = 765, inside the 775
		// pixel height.
		panelSelection.setLayout(null);
		panelSelection.setPreferredSize(new Dimension(500, 775));
		  
		    
		    // Each group is itself a null-layout panel whose children use coordinates relative to
		    // that panel. The groups stack at y 5, 265, 570 and 655 in the outer panel, e.g. 5 +
		    // 260 = 265 where the entropy group starts.
		    pnlPhaseSpace = new JPanel();
		    pnlPhaseSpace.setBounds(5, 5, 490, 260);
		    pnlPhaseSpace.setLayout(null);
		    
		    // The etched and titled variables are reassigned for every group, so each panel gets
		    // its own pair of border objects.
		    Border etched = BorderFactory.createEtchedBorder();
		    Border titled = BorderFactory.createTitledBorder(etched,"Phase space");
		    pnlPhaseSpace.setBorder(titled);
		    
		    phaseSpaceDimensionLabel = new JLabel("Phase space dimension: ");
		    phaseSpaceDimensionLabel.setBounds(10, 10, 150, 25);
		    
		    // Defaults to 2, matching the note placed beside it that some methods need dimension
		    // 2.
		    phaseSpaceDimensionTextField = new JTextField("2");
		    // The dimension and lag fields sit at x 245 so the limitation notes fit at x 320, to
		    // the left of where the check box column starts at 360.
		    phaseSpaceDimensionTextField.setBounds(245, 10, 60, 20);
		    // Dimension and lags stay editable at all times, unlike the per-feature parameter
		    // fields, which start disabled.
		    phaseSpaceDimensionTextField.setEnabled(true);
		    phaseSpaceDimensionTextField.setHorizontalAlignment(SwingConstants.RIGHT);
		    
		    phaseSpaceDimensionLimitationLabel = new JLabel("(dim = 2 for some methods)");
		    phaseSpaceDimensionLimitationLabel.setBounds(320, 10, 200, 25);
		    
		    phaseSpaceLagsLabel = new JLabel("Phase space lag(s), comma separated: ");
		    phaseSpaceLagsLabel.setBounds(10, 30, 230, 25);
		    
		    // Defaults to a single lag of 1, matching the note that some methods need lag 1.
		    phaseSpaceLagsTextField = new JTextField("1");
		    phaseSpaceLagsTextField.setBounds(245, 30, 60, 20);
		    phaseSpaceLagsTextField.setEnabled(true);
		    phaseSpaceLagsTextField.setHorizontalAlignment(SwingConstants.RIGHT);
		    
		    phaseSpaceLagsLimitationLabel = new JLabel("(lag = 1 for some methods)");
		    phaseSpaceLagsLimitationLabel.setBounds(320, 30, 165, 25);
		    
		    // Feature rows step down by 20 pixels, from y 50 to y 230 in this group. The last row
		    // ends at 230 + 25 = 255, within the 260 pixel panel height.
		    standardDeviationRatioLabel = new JLabel("Standard deviation ratio SD1/SD2");
		    standardDeviationRatioLabel.setBounds(10, 50, 200, 25);
		    
		    // Plain feature switches in this group share the x 360 column, in line with the
		    // dimension and lag notes.
		    standardDeviationRatioCheckBox = new JCheckBox();
		    standardDeviationRatioCheckBox.setBounds(360, 50, 30, 25);
		    standardDeviationRatioCheckBox.setSelected(false);
		    
		    cardiacSympatheticIndexLabel = new JLabel("Cardiac sympathetic index (CSI)");
		    cardiacSympatheticIndexLabel.setBounds(10, 70, 200, 25);
		    
		    cardiacSympatheticIndexCheckBox = new JCheckBox();
		    cardiacSympatheticIndexCheckBox.setBounds(360, 70, 30, 25);
		    cardiacSympatheticIndexCheckBox.setSelected(false);
		    
		    cardiacVagalIndexLabel = new JLabel("Cardiac vagal index (CVI)");
		    cardiacVagalIndexLabel.setBounds(10, 90, 200, 25);
		    
		    cardiacVagalIndexCheckBox = new JCheckBox();
		    cardiacVagalIndexCheckBox.setBounds(360, 90, 30, 25);
		    cardiacVagalIndexCheckBox.setSelected(false);
		    
		    spatialFillingIndexLabel = new JLabel("Spatial filling index (SFI)");
		    spatialFillingIndexLabel.setBounds(10, 110, 200, 25);
		    
		    // This box sits at x 210 rather than 360, because its row also carries a division
		    // field in the x 360 column.
		    spatialFillingIndexCheckBox = new JCheckBox();
		    spatialFillingIndexCheckBox.setBounds(210, 110, 30, 25);
		    spatialFillingIndexCheckBox.setSelected(false);
		    
		    spatialFillingIndexDivisionLabel = new JLabel("PS division:");
		    spatialFillingIndexDivisionLabel.setBounds(290, 110, 100, 25);
		    
		    // Starts disabled, matching the unticked check box. The listener added further down
		    // keeps the two in step.
		    spatialFillingIndexDivisionTextField = new JTextField("10");
		    spatialFillingIndexDivisionTextField.setBounds(360, 110, 40, 20);
		    spatialFillingIndexDivisionTextField.setEnabled(false);
		    spatialFillingIndexDivisionTextField.setHorizontalAlignment(SwingConstants.RIGHT);
		    
		    // The long label is 350 pixels wide so it ends right where the check box column begins
		    // at x 360.
		    centralTendencyMeasureLabel = new JLabel("Central tendency measure (CTM) for second order difference space");
		    centralTendencyMeasureLabel.setBounds(10, 130, 350, 25);
		    
		    centralTendencyMeasureCheckBox = new JCheckBox();
		    centralTendencyMeasureCheckBox.setBounds(360, 130, 30, 25);
		    centralTendencyMeasureCheckBox.setSelected(false);
		    
		    largestLyapunovExponentLabel = new JLabel("Largest Lyapunov exponent (LLE)");
		    largestLyapunovExponentLabel.setBounds(10, 150, 200, 25);
		    
		    largestLyapunovExponentCheckBox = new JCheckBox();
		    largestLyapunovExponentCheckBox.setBounds(360, 150, 30, 25);
		    largestLyapunovExponentCheckBox.setSelected(false);
		    
		    correlationDimensionLabel = new JLabel("Correlation dimenstion (D2)");
		    correlationDimensionLabel.setBounds(10, 170, 200, 25);
		    
		    correlationDimensionCheckBox = new JCheckBox();
		    correlationDimensionCheckBox.setBounds(360, 170, 30, 25);
		    correlationDimensionCheckBox.setSelected(false);
		    
		    sequentialTrendAnalysisLabel = new JLabel("Sequential trend analysis (STA)");
		    sequentialTrendAnalysisLabel.setBounds(10, 190, 200, 25);
		    
		    sequentialTrendAnalysisCheckBox = new JCheckBox();
		    sequentialTrendAnalysisCheckBox.setBounds(360, 190, 30, 25);
		    sequentialTrendAnalysisCheckBox.setSelected(false);
		    
		    advancedSequentialTrendAnalysisLabel = new JLabel("Advanced sequential trend analysis (ASTA)");
		    advancedSequentialTrendAnalysisLabel.setBounds(10, 210, 250, 25);
		    
		    advancedSequentialTrendAnalysisCheckBox = new JCheckBox();
		    advancedSequentialTrendAnalysisCheckBox.setBounds(360, 210, 30, 25);
		    advancedSequentialTrendAnalysisCheckBox.setSelected(false);
		    
		    // Last row of the phase space group, at y 230.
		    recurrencePlotLabel = new JLabel("Recurrence plot features");
		    recurrencePlotLabel.setBounds(10, 230, 200, 25);
		    
		    recurrencePlotCheckBox = new JCheckBox();
		    recurrencePlotCheckBox.setBounds(360, 230, 30, 25);
		    recurrencePlotCheckBox.setSelected(false);
		    
		    // With a null layout the order of add calls only sets stacking order; positions come
		    // from the bounds already set.
		    pnlPhaseSpace.add(phaseSpaceDimensionLabel);
		    pnlPhaseSpace.add(phaseSpaceDimensionTextField);
		    pnlPhaseSpace.add(phaseSpaceDimensionLimitationLabel);
		    
		    pnlPhaseSpace.add(phaseSpaceLagsLabel);
		    pnlPhaseSpace.add(phaseSpaceLagsTextField);
		    pnlPhaseSpace.add(phaseSpaceLagsLimitationLabel);
		    
		    pnlPhaseSpace.add(standardDeviationRatioLabel);
		    pnlPhaseSpace.add(standardDeviationRatioCheckBox);
		    
		    pnlPhaseSpace.add(cardiacSympatheticIndexLabel);
		    pnlPhaseSpace.add(cardiacSympatheticIndexCheckBox);
		    
		    pnlPhaseSpace.add(cardiacVagalIndexLabel);
		    pnlPhaseSpace.add(cardiacVagalIndexCheckBox);
		    
		    pnlPhaseSpace.add(spatialFillingIndexLabel);
		    pnlPhaseSpace.add(spatialFillingIndexCheckBox);
		    pnlPhaseSpace.add(spatialFillingIndexDivisionLabel);
		    pnlPhaseSpace.add(spatialFillingIndexDivisionTextField);
		    
		    pnlPhaseSpace.add(centralTendencyMeasureLabel);
		    pnlPhaseSpace.add(centralTendencyMeasureCheckBox);
		    
		    pnlPhaseSpace.add(largestLyapunovExponentLabel);
		    pnlPhaseSpace.add(largestLyapunovExponentCheckBox);
		    
		    pnlPhaseSpace.add(correlationDimensionLabel);
		    pnlPhaseSpace.add(correlationDimensionCheckBox);
		    
		    pnlPhaseSpace.add(sequentialTrendAnalysisLabel);
		    pnlPhaseSpace.add(sequentialTrendAnalysisCheckBox);
		    
		    pnlPhaseSpace.add(advancedSequentialTrendAnalysisLabel);
		    pnlPhaseSpace.add(advancedSequentialTrendAnalysisCheckBox);
		    
		    pnlPhaseSpace.add(recurrencePlotLabel);
		    pnlPhaseSpace.add(recurrencePlotCheckBox);
		    
		// Places the finished phase space group into the outer panel.
		panelSelection.add(pnlPhaseSpace);
		    
		    pnlEntropies = new JPanel();
		    // Holds fourteen rows from y 10 to y 270; the last ends at 295, inside the 300 pixel
		    // height.
		    pnlEntropies.setBounds(5, 265, 490, 300);
		    pnlEntropies.setLayout(null);
		    
		    etched = BorderFactory.createEtchedBorder();
		    titled = BorderFactory.createTitledBorder(etched,"Entropies");
		    pnlEntropies.setBorder(titled);
		    
		    shannonLabel = new JLabel("Shannon entropy");
		    shannonLabel.setBounds(10, 10, 250, 25);
		    
		    shannonCheckBox = new JCheckBox();
		    shannonCheckBox.setBounds(210, 10, 30, 25);
		    shannonCheckBox.setSelected(false);
		    
		    shannonDivisionLabel = new JLabel("PS division:");
		    shannonDivisionLabel.setBounds(290, 10, 100, 25);
		    
		    // Default division count of 6, shared by the three entropies that use this field.
		    shannonDivisionTextField = new JTextField("6");
		    shannonDivisionTextField.setBounds(360, 10, 40, 20);
		    shannonDivisionTextField.setEnabled(false);
		    shannonDivisionTextField.setHorizontalAlignment(SwingConstants.RIGHT);
		    
		    correctedConditionalShannonLabel = new JLabel("Corrected conditional Shannon entropy");
		    // Entropy labels are cut off at x 210 where the check boxes begin, even when their
		    // width is set wider.
		    correctedConditionalShannonLabel.setBounds(10, 30, 250, 25);
		    
		    correctedConditionalShannonCheckBox = new JCheckBox();
		    correctedConditionalShannonCheckBox.setBounds(210, 30, 30, 25);
		    correctedConditionalShannonCheckBox.setSelected(false);
		    
		    correlationLabel = new JLabel("Correlation entropy");
		    correlationLabel.setBounds(10, 50, 250, 25);
		    
		    correlationCheckBox = new JCheckBox();
		    correlationCheckBox.setBounds(210, 50, 30, 25);
		    correlationCheckBox.setSelected(false);
		    
		    renyiEntropyLabel = new JLabel("Renyi entropy");
		    renyiEntropyLabel.setBounds(10, 70, 200, 25);
		    
		    renyiEntropyCheckBox = new JCheckBox();
		    renyiEntropyCheckBox.setBounds(210, 70, 30, 25);
		    renyiEntropyCheckBox.setSelected(false);
		    
		    renyiEntropyOrderLabel = new JLabel("Order:");
		    renyiEntropyOrderLabel.setBounds(290, 70, 100, 25);
		    
		    renyiEntropyOrderTextField = new JTextField("2");
		    renyiEntropyOrderTextField.setBounds(360, 70, 30, 20);
		    renyiEntropyOrderTextField.setEnabled(false);
		    renyiEntropyOrderTextField.setHorizontalAlignment(SwingConstants.RIGHT);
		    
		    approximateEntropyLabel = new JLabel("Approximate entropy (ApEn)");
		    approximateEntropyLabel.setBounds(10, 90, 200, 25);
		    
		    approximateEntropyCheckBox = new JCheckBox();
		    approximateEntropyCheckBox.setBounds(210, 90, 30, 25);
		    approximateEntropyCheckBox.setSelected(false);
		    
		    approximateEntropyMFactorLabel = new JLabel("m factor:");
		    approximateEntropyMFactorLabel.setBounds(290, 90, 100, 25);
		    
		    approximateEntropyMFactorTextField = new JTextField("2");
		    approximateEntropyMFactorTextField.setBounds(360, 90, 40, 20);
		    approximateEntropyMFactorTextField.setEnabled(false);
		    approximateEntropyMFactorTextField.setHorizontalAlignment(SwingConstants.RIGHT);
		    
		    maxApproximateEntropyLabel = new JLabel("Maximum approximate entropy");
		    // Maximum variants are indented to x 30, under the feature whose m factor field they
		    // share.
		    maxApproximateEntropyLabel.setBounds(30, 110, 200, 25);
		    
		    maxApproximateEntropyCheckBox = new JCheckBox();
		    maxApproximateEntropyCheckBox.setBounds(210, 110, 30, 25);
		    maxApproximateEntropyCheckBox.setSelected(false);
		    
		    sampleEntropyLabel = new JLabel("Sample entropy (SampEn)");
		    sampleEntropyLabel.setBounds(10, 130, 200, 25);
		    
		    sampleEntropyCheckBox = new JCheckBox();
		    sampleEntropyCheckBox.setBounds(210, 130, 30, 25);
		    sampleEntropyCheckBox.setSelected(false);
		    
		    sampleEntropyMFactorLabel = new JLabel("m factor:");
		    sampleEntropyMFactorLabel.setBounds(290, 130, 100, 25);
		    
		    sampleEntropyMFactorTextField = new JTextField("2");
		    sampleEntropyMFactorTextField.setBounds(360, 130, 40, 20);
		    sampleEntropyMFactorTextField.setEnabled(false);
		    sampleEntropyMFactorTextField.setHorizontalAlignment(SwingConstants.RIGHT);
		    
		    maxSampleEntropyLabel = new JLabel("Maximum sample entropy");
		    // Indented like the other maximum variants; it reads the sample entropy m factor above
		    // it.
		    maxSampleEntropyLabel.setBounds(30, 150, 200, 25);
		    
		    maxSampleEntropyCheckBox = new JCheckBox();
		    maxSampleEntropyCheckBox.setBounds(210, 150, 30, 25);
		    maxSampleEntropyCheckBox.setSelected(false);
		    
		    fuzzyApproximateEntropyLabel = new JLabel("Fuzzy approximate entropy (FuzzyApEn)");
		    fuzzyApproximateEntropyLabel.setBounds(10, 170, 200, 25);
		    
		    fuzzyApproximateEntropyCheckBox = new JCheckBox();
		    fuzzyApproximateEntropyCheckBox.setBounds(210, 170, 30, 25);
		    fuzzyApproximateEntropyCheckBox.setSelected(false);
		    
		    fuzzyApproximateEntropyMFactorLabel = new JLabel("m factor:");
		    fuzzyApproximateEntropyMFactorLabel.setBounds(290, 170, 100, 25);
		    
		    fuzzyApproximateEntropyMFactorTextField = new JTextField("2");
		    fuzzyApproximateEntropyMFactorTextField.setBounds(360, 170, 40, 20);
		    fuzzyApproximateEntropyMFactorTextField.setEnabled(false);
		    fuzzyApproximateEntropyMFactorTextField.setHorizontalAlignment(SwingConstants.RIGHT);
		    
		    maxFuzzyApproximateEntropyLabel = new JLabel("Maximum fuzzy approximate entropy");
		    // Indented under fuzzy approximate entropy, whose m factor it shares.
		    maxFuzzyApproximateEntropyLabel.setBounds(30, 190, 200, 25);
		    
		    maxFuzzyApproximateEntropyCheckBox = new JCheckBox();
		    maxFuzzyApproximateEntropyCheckBox.setBounds(210, 190, 30, 25);
		    maxFuzzyApproximateEntropyCheckBox.setSelected(false);
		    
		    carnapEntropyLabel = new JLabel("Carnap 1D entropy");
		    carnapEntropyLabel.setBounds(10, 210, 200, 25);
		    
		    carnapEntropyCheckBox = new JCheckBox();
		    carnapEntropyCheckBox.setBounds(210, 210, 30, 25);
		    carnapEntropyCheckBox.setSelected(false);
		    
		    multiscaleSampleEntropyLabel = new JLabel("Multiscale sample entropy");
		    multiscaleSampleEntropyLabel.setBounds(10, 230, 200, 25);
		    
		    multiscaleSampleEntropyCheckBox = new JCheckBox();
		    multiscaleSampleEntropyCheckBox.setBounds(210, 230, 30, 25);
		    multiscaleSampleEntropyCheckBox.setSelected(false);
		    
		    multiscaleSampleEntropyScalesLabel = new JLabel("Scales:");
		    multiscaleSampleEntropyScalesLabel.setBounds(290, 230, 100, 25);
		    
		    // Scales default to 10 and are enabled only by the multiscale sample entropy box.
		    multiscaleSampleEntropyScalesTextField = new JTextField("10");
		    multiscaleSampleEntropyScalesTextField.setBounds(360, 230, 40, 20);
		    multiscaleSampleEntropyScalesTextField.setEnabled(false);
		    multiscaleSampleEntropyScalesTextField.setHorizontalAlignment(SwingConstants.RIGHT);
		    
		    multiscaleCarnapEntropyLabel = new JLabel("Multiscale Carnap 1D entropy");
		    multiscaleCarnapEntropyLabel.setBounds(10, 250, 200, 25);
		    
		    multiscaleCarnapEntropyCheckBox = new JCheckBox();
		    multiscaleCarnapEntropyCheckBox.setBounds(210, 250, 30, 25);
		    multiscaleCarnapEntropyCheckBox.setSelected(false);
		    
		    multiscaleCarnapEntropyScalesLabel = new JLabel("Scales:");
		    multiscaleCarnapEntropyScalesLabel.setBounds(290, 250, 100, 25);
		    
		    multiscaleCarnapEntropyScalesTextField = new JTextField("10");
		    multiscaleCarnapEntropyScalesTextField.setBounds(360, 250, 40, 20);
		    multiscaleCarnapEntropyScalesTextField.setEnabled(false);
		    multiscaleCarnapEntropyScalesTextField.setHorizontalAlignment(SwingConstants.RIGHT);
		    
		    alphabetEntropyLabel = new JLabel("Alphabet entropy");
		    alphabetEntropyLabel.setBounds(10, 270, 150, 25);
		    
		    alphabetEntropyCheckBox = new JCheckBox();
		    alphabetEntropyCheckBox.setBounds(210, 270, 30, 25);
		    alphabetEntropyCheckBox.setSelected(false);
		    
		    // Sits in the parameter column at x 280 instead of a text field, because the alphabet
		    // entropy settings live in a separate dialog.
		    alphabetEntropyParametersButton = new JButton("Parameters");
		    alphabetEntropyParametersButton.setBounds(280, 270, 100, 25);
		    
		    // The add order here does not follow the on-screen row order; only the bounds decide
		    // placement.
		    pnlEntropies.add(shannonLabel);
		    pnlEntropies.add(shannonCheckBox);
		    
		    pnlEntropies.add(correctedConditionalShannonLabel);
		    pnlEntropies.add(correctedConditionalShannonCheckBox);
		    
		    pnlEntropies.add(correlationLabel);
		    pnlEntropies.add(correlationCheckBox);
		    
		    pnlEntropies.add(shannonDivisionLabel);
		    pnlEntropies.add(shannonDivisionTextField);
		    
		    pnlEntropies.add(renyiEntropyLabel);
		    pnlEntropies.add(renyiEntropyCheckBox);
		    pnlEntropies.add(renyiEntropyOrderLabel);
		    pnlEntropies.add(renyiEntropyOrderTextField);
		    
		    pnlEntropies.add(approximateEntropyLabel);
		    pnlEntropies.add(approximateEntropyCheckBox);
		    pnlEntropies.add(approximateEntropyMFactorLabel);
		    pnlEntropies.add(approximateEntropyMFactorTextField);
		    
		    pnlEntropies.add(maxApproximateEntropyLabel);
		    pnlEntropies.add(maxApproximateEntropyCheckBox);
		    
		    pnlEntropies.add(sampleEntropyLabel);
		    pnlEntropies.add(sampleEntropyCheckBox);
		    pnlEntropies.add(sampleEntropyMFactorLabel);
		    pnlEntropies.add(sampleEntropyMFactorTextField);
		    
		    pnlEntropies.add(maxSampleEntropyLabel);
		    pnlEntropies.add(maxSampleEntropyCheckBox);
		    
		    pnlEntropies.add(fuzzyApproximateEntropyLabel);
		    pnlEntropies.add(fuzzyApproximateEntropyCheckBox);
		    pnlEntropies.add(fuzzyApproximateEntropyMFactorLabel);
		    pnlEntropies.add(fuzzyApproximateEntropyMFactorTextField);
		    
		    pnlEntropies.add(maxFuzzyApproximateEntropyLabel);
		    pnlEntropies.add(maxFuzzyApproximateEntropyCheckBox);
		    
		    pnlEntropies.add(carnapEntropyLabel);
		    pnlEntropies.add(carnapEntropyCheckBox);
		    
		    pnlEntropies.add(multiscaleSampleEntropyLabel);
		    pnlEntropies.add(multiscaleSampleEntropyCheckBox);
		    pnlEntropies.add(multiscaleSampleEntropyScalesLabel);
		    pnlEntropies.add(multiscaleSampleEntropyScalesTextField);
		    
		    pnlEntropies.add(multiscaleCarnapEntropyLabel);
		    pnlEntropies.add(multiscaleCarnapEntropyCheckBox);
		    pnlEntropies.add(multiscaleCarnapEntropyScalesLabel);
		    pnlEntropies.add(multiscaleCarnapEntropyScalesTextField);
		    
		    pnlEntropies.add(alphabetEntropyLabel);
		    pnlEntropies.add(alphabetEntropyCheckBox);
		    pnlEntropies.add(alphabetEntropyParametersButton);
		    
		panelSelection.add(pnlEntropies);
		    
		    pnlFractal = new JPanel();
		    // Three rows from y 10 to y 50; the last ends at 75, inside the 80 pixel height.
		    pnlFractal.setBounds(5, 570, 490, 80);
		    pnlFractal.setLayout(null);
		    
		    etched = BorderFactory.createEtchedBorder();
		    titled = BorderFactory.createTitledBorder(etched, "Fractal");
		    pnlFractal.setBorder(titled);
		    
		    hurstExponentLabel = new JLabel("Hurst exponent");
		    hurstExponentLabel.setBounds(10, 10, 200, 25);
		    
		    hurstExponentCheckBox = new JCheckBox();
		    hurstExponentCheckBox.setBounds(210, 10, 30, 25);
		    hurstExponentCheckBox.setSelected(false);
		    
		    higuchiFDLabel = new JLabel("Higuchi fractal dimension");
		    higuchiFDLabel.setBounds(10, 30, 200, 25);
		    
		    higuchiFDCheckBox = new JCheckBox();
		    higuchiFDCheckBox.setBounds(210, 30, 30, 25);
		    higuchiFDCheckBox.setSelected(false);
		    
		    higuchiFDKmaxLabel = new JLabel("kmax:");
		    higuchiFDKmaxLabel.setBounds(290, 30, 100, 25);
		    
		    // kmax defaults to 8 and is returned as text by getHiguchiFractalDimensionKmax.
		    higuchiFDKmaxTextField = new JTextField("8");
		    higuchiFDKmaxTextField.setBounds(360, 30, 40, 20);
		    higuchiFDKmaxTextField.setEnabled(false);
		    higuchiFDKmaxTextField.setHorizontalAlignment(SwingConstants.RIGHT);
		    
		    dfaLabel = new JLabel("Detrended fluctuation analysis");
		    dfaLabel.setBounds(10, 50, 200, 25);
		    
		    dfaCheckBox = new JCheckBox();
		    dfaCheckBox.setBounds(210, 50, 30, 25);
		    dfaCheckBox.setSelected(false);
		    
		    dfaParametersButton = new JButton("Parameters");
		    dfaParametersButton.setBounds(280, 50, 100, 25);
		    
		    pnlFractal.add(hurstExponentLabel);
		    pnlFractal.add(hurstExponentCheckBox);
		    
		    pnlFractal.add(higuchiFDLabel);
		    pnlFractal.add(higuchiFDCheckBox);
		    pnlFractal.add(higuchiFDKmaxLabel);
		    pnlFractal.add(higuchiFDKmaxTextField);
		    
		    pnlFractal.add(dfaLabel);
		    pnlFractal.add(dfaCheckBox);
		    pnlFractal.add(dfaParametersButton);
		    
		panelSelection.add(pnlFractal);
		    
		    pnlOther = new JPanel();
		    // Placed at y 655, so with height 80 it ends at 735, exactly where the OK and Cancel
		    // buttons start.
		    pnlOther.setBounds(5, 655, 490, 80);
		    pnlOther.setLayout(null);
		    
		    etched = BorderFactory.createEtchedBorder();
		    titled = BorderFactory.createTitledBorder(etched, "Other");
		    pnlOther.setBorder(titled);
		    
		    allanLabel = new JLabel("Allan factor");
		    allanLabel.setBounds(10, 10, 150, 25);
		    
		    allanCheckBox = new JCheckBox();
		    allanCheckBox.setBounds(210, 10, 30, 25);
		    allanCheckBox.setSelected(false);
		    
		    allanScaleLabel = new JLabel("Scale:");
		    allanScaleLabel.setBounds(290, 10, 100, 25);
		    
		    // Scale defaults to 10; only the Allan factor box enables it.
		    allanFactorScaleTextField = new JTextField("10");
		    allanFactorScaleTextField.setBounds(360, 10, 40, 20);
		    allanFactorScaleTextField.setEnabled(false);
		    allanFactorScaleTextField.setHorizontalAlignment(SwingConstants.RIGHT);
		    
		    multiscaleAsymmetryIndexLabel = new JLabel("Multiscale asymmetry index");
		    multiscaleAsymmetryIndexLabel.setBounds(10, 30, 200, 25);
		    
		    multiscaleAsymmetryIndexCheckBox = new JCheckBox();
		    multiscaleAsymmetryIndexCheckBox.setBounds(210, 30, 30, 25);
		    multiscaleAsymmetryIndexCheckBox.setSelected(false);
		    
		    multiscaleAsymmetryIndexScaleLabel = new JLabel("Scale:");
		    multiscaleAsymmetryIndexScaleLabel.setBounds(290, 30, 100, 25);
		    
		    multiscaleAsymmetryIndexScaleTextField = new JTextField("10");
		    multiscaleAsymmetryIndexScaleTextField.setBounds(360, 30, 40, 20);
		    multiscaleAsymmetryIndexScaleTextField.setEnabled(false);
		    multiscaleAsymmetryIndexScaleTextField.setHorizontalAlignment(SwingConstants.RIGHT);
		    
		    lempelZivLabel = new JLabel("Lempel-Ziv complexity");
		    lempelZivLabel.setBounds(10, 50, 150, 25);
		    
		    lempelZivCheckBox = new JCheckBox();
		    lempelZivCheckBox.setBounds(210, 50, 30, 25);
		    lempelZivCheckBox.setSelected(false);
		    
		    pnlOther.add(allanLabel);
		    pnlOther.add(allanCheckBox);
		    pnlOther.add(allanScaleLabel);
		    pnlOther.add(allanFactorScaleTextField);
		    
		    pnlOther.add(multiscaleAsymmetryIndexLabel);
		    pnlOther.add(multiscaleAsymmetryIndexCheckBox);
		    pnlOther.add(multiscaleAsymmetryIndexScaleLabel);
		    pnlOther.add(multiscaleAsymmetryIndexScaleTextField);
		    
		    pnlOther.add(lempelZivLabel);
		    pnlOther.add(lempelZivCheckBox);
		    
		panelSelection.add(pnlOther);
		
		
		// Buttons
		okButton = new JButton("Ok");
		okButton.setBounds(150, 735, 70, 30);
		// OK records confirmation before hiding the window. Hiding a modal dialog is what lets the
		// blocked setVisible call in showDialog return and read the flag.
		okButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				ok = true;
				setVisible(false);
			}
		});
		
		cancelButton = new JButton("Cancel");
		cancelButton.setBounds(230, 735, 70, 30);
		cancelButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Cancel clears the flag and hides the window, so the caller sees false and should
				// ignore the widget values.
				ok = false;
				setVisible(false);
			}
		});
		
		// The buttons go straight onto the outer panel at y 735, below the last group, and are
		// centered around x 225.
		panelSelection.add(okButton);
		panelSelection.add(cancelButton);
		
		
		// Listeners
		spatialFillingIndexCheckBox.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Only action events, which come from the user clicking, run this code. A
				// programmatic setSelected call would leave the field's enabled state unchanged.
				if (spatialFillingIndexCheckBox.isSelected())
				{
					spatialFillingIndexDivisionTextField.setEnabled(true);
				}
				else
				{
					spatialFillingIndexDivisionTextField.setEnabled(false);
				}
			}
		});
		
		// The next three listeners share shannonDivisionTextField. Ticking any of the three boxes
		// enables it, and unticking one disables it only when the other two are also clear.
		// Example: with Shannon and correlation ticked, unticking Shannon leaves the field enabled
		// because correlation is still ticked.
		correctedConditionalShannonCheckBox.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (correctedConditionalShannonCheckBox.isSelected())
				{
					shannonDivisionTextField.setEnabled(true);
				}
				else if (!(shannonCheckBox.isSelected() || correlationCheckBox.isSelected()))
				{
					shannonDivisionTextField.setEnabled(false);
				}
			}
		});
		
		// Same rule as the corrected conditional listener, with Shannon as the box that changed.
		shannonCheckBox.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (shannonCheckBox.isSelected())
				{
					shannonDivisionTextField.setEnabled(true);
				}
				else if (!(correctedConditionalShannonCheckBox.isSelected() || correlationCheckBox.isSelected()))
				{
					shannonDivisionTextField.setEnabled(false);
				}
			}
		});
		
		// Same rule again, with correlation entropy as the box that changed.
		correlationCheckBox.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (correlationCheckBox.isSelected())
				{
					shannonDivisionTextField.setEnabled(true);
				}
				else if (!(shannonCheckBox.isSelected() || correctedConditionalShannonCheckBox.isSelected()))
				{
					shannonDivisionTextField.setEnabled(false);
				}
			}
		});
		
		// The Renyi order has a single user, so it simply follows its check box.
		renyiEntropyCheckBox.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (renyiEntropyCheckBox.isSelected())
				{
					renyiEntropyOrderTextField.setEnabled(true);
				}
				else renyiEntropyOrderTextField.setEnabled(false);
			}
		});
		
		// Approximate entropy and its maximum variant share one m factor field. Each listener
		// disables the field only if the other box is clear, so unticking one of two ticked boxes
		// keeps it editable.
		approximateEntropyCheckBox.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (approximateEntropyCheckBox.isSelected())
				{
					approximateEntropyMFactorTextField.setEnabled(true);
				}
				else
				{
					if (!maxApproximateEntropyCheckBox.isSelected()) approximateEntropyMFactorTextField.setEnabled(false);
				}
			}
		});
		
		// Mirror of the approximate entropy listener, with the roles of the two boxes swapped.
		maxApproximateEntropyCheckBox.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (maxApproximateEntropyCheckBox.isSelected())
				{
					approximateEntropyMFactorTextField.setEnabled(true);
				}
				else
				{
					if (!approximateEntropyCheckBox.isSelected()) approximateEntropyMFactorTextField.setEnabled(false);
				}
			}
		});
		
		// Three boxes read the sample entropy m factor: plain, maximum and multiscale. Unticking
		// any one of them disables the field only when the other two are clear.
		sampleEntropyCheckBox.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (sampleEntropyCheckBox.isSelected())
				{
					sampleEntropyMFactorTextField.setEnabled(true);
				}
				else
				{
					if (!multiscaleSampleEntropyCheckBox.isSelected() && !maxSampleEntropyCheckBox.isSelected()) sampleEntropyMFactorTextField.setEnabled(false);
				}
			}
		});
		
		// The maximum sample entropy option reads the sample entropy m factor. Unchecking it keeps
		// the field enabled while plain or multiscale sample entropy is still selected.
		maxSampleEntropyCheckBox.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (maxSampleEntropyCheckBox.isSelected())
				{
					sampleEntropyMFactorTextField.setEnabled(true);
				}
				else
				{
					if (!sampleEntropyCheckBox.isSelected() && !multiscaleSampleEntropyCheckBox.isSelected()) sampleEntropyMFactorTextField.setEnabled(false);
				}
			}
		});
		
		// Fuzzy approximate entropy and its maximum variant share one m factor field, with the
		// same either-box rule as approximate entropy.
		fuzzyApproximateEntropyCheckBox.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (fuzzyApproximateEntropyCheckBox.isSelected())
				{
					fuzzyApproximateEntropyMFactorTextField.setEnabled(true);
				}
				else
				{
					if (!maxFuzzyApproximateEntropyCheckBox.isSelected()) fuzzyApproximateEntropyMFactorTextField.setEnabled(false);
				}
			}
		});
		
		// Mirror of the fuzzy approximate entropy listener.
		maxFuzzyApproximateEntropyCheckBox.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (maxFuzzyApproximateEntropyCheckBox.isSelected())
				{
					fuzzyApproximateEntropyMFactorTextField.setEnabled(true);
				}
				else
				{
					if (!fuzzyApproximateEntropyCheckBox.isSelected()) fuzzyApproximateEntropyMFactorTextField.setEnabled(false);
				}
			}
		});
		
		// Multiscale sample entropy drives two fields. Its own scales field follows the box
		// directly, while the shared m factor is released only when plain and maximum sample
		// entropy are also clear. Example: with sample entropy ticked, unticking multiscale
		// disables the scales field yet leaves the m factor enabled.
		multiscaleSampleEntropyCheckBox.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (multiscaleSampleEntropyCheckBox.isSelected())
				{
					sampleEntropyMFactorTextField.setEnabled(true);
					multiscaleSampleEntropyScalesTextField.setEnabled(true);
				}
				else
				{
					if (!sampleEntropyCheckBox.isSelected() && !maxSampleEntropyCheckBox.isSelected()) sampleEntropyMFactorTextField.setEnabled(false);
					multiscaleSampleEntropyScalesTextField.setEnabled(false);
				}
			}
		});
		
		// The Carnap scales field has no other user, so it follows its box directly.
		multiscaleCarnapEntropyCheckBox.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (multiscaleCarnapEntropyCheckBox.isSelected())
				{
					multiscaleCarnapEntropyScalesTextField.setEnabled(true);
				}
				else
				{
					multiscaleCarnapEntropyScalesTextField.setEnabled(false);
				}
			}
		});
		
		// kmax belongs to Higuchi fractal dimension alone.
		higuchiFDCheckBox.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (higuchiFDCheckBox.isSelected())
				{
					higuchiFDKmaxTextField.setEnabled(true);
					
				}
				else
				{
					higuchiFDKmaxTextField.setEnabled(false);
				}
			}
		});
		
		// The asymmetry index scale follows only its own box.
		multiscaleAsymmetryIndexCheckBox.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (multiscaleAsymmetryIndexCheckBox.isSelected())
				{
					multiscaleAsymmetryIndexScaleTextField.setEnabled(true);
				}
				else
				{
					multiscaleAsymmetryIndexScaleTextField.setEnabled(false);
				}
			}
		});
		
		// The values are copied into dfaMinimalSegmentLength and dfaBoundForAlphaLong when
		// specifyDFAParameters returns, not when this form's OK is pressed.
		dfaParametersButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				specifyDFAParameters();
				
			}
		});
		
		// The alphabet entropy settings are likewise copied at the moment the sub-dialog is
		// confirmed, independent of this form's own OK or Cancel.
		alphabetEntropyParametersButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				specifyAlphabetEntropyParameters();
				
			}
		});
		
		// The Allan scale field has no other user, so it follows its box directly.
		allanCheckBox.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (allanCheckBox.isSelected())
				{
					allanFactorScaleTextField.setEnabled(true);
					
				}
				else
				{
					allanFactorScaleTextField.setEnabled(false);
				}
			}
		});
		
		
		// JDialog
		this.add(panelSelection);
		// Set here as well, so Enter confirms even if the window is shown without going through
		// showDialog.
		this.getRootPane().setDefaultButton(okButton);
		// pack takes the window size from panelSelection's preferred 500 by 775 size, since the
		// null layouts report no size of their own.
		this.pack();
	}

	/**
	 * Shows dialog for set the DFA parameters.
	 */
	private void specifyDFAParameters()
	{
		// Created once with the stored owner frame and reused on later clicks, so the sub-dialog
		// keeps what the user typed the previous time.
		if (dialogDFA == null)
		{
			dialogDFA = new DFADialog(owner, true);
			dialogDFA.setTitle("Detrended fluctuation analysis parameters");
		}
		// The results are read right after this call returns, so this works only if the sub-dialog
		// has closed by then.
		dialogDFA.setVisible(true);
		
		// On cancel the previous values stay. A first cancel therefore leaves the initial strings
		// in place.
		if (dialogDFA.isOk())
		{
			dfaMinimalSegmentLength = dialogDFA.getMinimalSegmentLengthDFA();
			dfaBoundForAlphaLong = dialogDFA.getBoundForAlphaLong();
		}
	}
	
	/**
	 * Shows dialog for set the alphabet entropy parameters.
	 */
	private void specifyAlphabetEntropyParameters()
	{
		// Created once and reused, like the DFA sub-dialog, so earlier entries and ticks are still
		// shown on reopening.
		if (dialogAlphabetEntropy == null)
		{
			dialogAlphabetEntropy = new AlphabetEntropyDialog(owner, true);
			dialogAlphabetEntropy.setTitle("Alphabet entropy parameters");
		}
		// Results are read as soon as this call returns, gated by the sub-dialog's own isOk.
		dialogAlphabetEntropy.setVisible(true);
		
		if (dialogAlphabetEntropy.isOk())
		{
			// Eleven values are copied as one batch, the threshold string and ten flags, so a
			// confirmation replaces all of them together and a cancel replaces none.
			alphabetEntropyThreshold = dialogAlphabetEntropy.getThreshold();
			
			alphabetEntropyTotalAverageEntropy = dialogAlphabetEntropy.getUseTotalAverageEntropy();
			alphabetEntropyTotalEntropyVariance = dialogAlphabetEntropy.getUseTotalEntropyVariance();
			alphabetEntropyTotalMaximumEntropy = dialogAlphabetEntropy.getUseTotalMaximumEntropy();
			
			alphabetEntropyAverageEntropyPerLetter = dialogAlphabetEntropy.getUseAverageEntropyPerLetter();
			alphabetEntropyEntropyVariancePerLetter = dialogAlphabetEntropy.getUseEntropyVariancePerLetter();
			alphabetEntropyMaximumEntropyPerLetter = dialogAlphabetEntropy.getUseMaximumEntropyPerLetter();
			
			alphabetEntropyLetterExists = dialogAlphabetEntropy.getUseLetterExists();
			alphabetEntropyLetterCount = dialogAlphabetEntropy.getUseLetterCount();
			alphabetEntropyLetterRate = dialogAlphabetEntropy.getUseLetterRate();
			
			// The sub-dialog's getUseSimpleEntropy value is stored as the single-calculations flag
			// that getUseAlphabetEntropySingleCalculations returns.
			alphabetEntropySingleCalculations = dialogAlphabetEntropy.getUseSimpleEntropy();
		}
	}
	
	/**
	 * Gets the value which determines if the selection was confirmed with <code>OK</code>.
	 */
	public boolean isOk()
	{
		// Reports the last OK or Cancel outcome; after showDialog it equals that method's return
		// value.
		return ok;
	}

	
	

	
	
	// NONLINEAR FEATURES
	public String getPhaseSpaceDimension()
	{
		// Returns the text as typed, with no trimming or number check, so the caller must parse it
		// and handle bad input.
		return phaseSpaceDimensionTextField.getText();
	}
	
	public String getPhaseSpaceLags()
	{
		// The comma separated list is returned as one string, e.g. "1,2,3", for the caller to
		// split.
		return phaseSpaceLagsTextField.getText();
	}
	
	public boolean getUseStandardDeviationsRatio()
	{
		return standardDeviationRatioCheckBox.isSelected();
	}

	public boolean getUseCardiacSympatheticIndex()
	{
		return cardiacSympatheticIndexCheckBox.isSelected();
	}
	
	public boolean getUseCardiacVagalIndex()
	{
		return cardiacVagalIndexCheckBox.isSelected();
	}
	
	public boolean getUseSpatialFillingIndex()
	{
		return spatialFillingIndexCheckBox.isSelected();
	}

	public String getSpatialFillingIndexDivision()
	{
		// Returns the text even while the field is disabled, so the value is the last entry or the
		// default 10. Callers should check getUseSpatialFillingIndex first.
		return spatialFillingIndexDivisionTextField.getText();
	}
	
	public boolean getUseCentralTendencyMeasure()
	{
		return centralTendencyMeasureCheckBox.isSelected();
	}
	
	public boolean getUseLargestLyapunovExponent()
	{
		return largestLyapunovExponentCheckBox.isSelected();
	}
	
	public boolean getUseCorrelationDimension()
	{
		return correlationDimensionCheckBox.isSelected();
	}
	
	public boolean getUseSequentialTrendAnalysis()
	{
		return sequentialTrendAnalysisCheckBox.isSelected();
	}
	
	/**
	 * Reads the advanced sequential trend analysis box, despite the spelling of the method name.
	 */
	public boolean getUseAdvancesSequentialTrendAnalysis()
	{
		return advancedSequentialTrendAnalysisCheckBox.isSelected();
	}
	
	public boolean getUseRecurrencePlotFeatures()
	{
		return recurrencePlotCheckBox.isSelected();
	}
	
	public boolean getUseShannonEntropy()
	{
		return shannonCheckBox.isSelected();
	}
	
	public boolean getUseCorrectedConditionalEntropy()
	{
		return correctedConditionalShannonCheckBox.isSelected();
	}
	
	public boolean getUseCorrelationEntropy()
	{
		return correlationCheckBox.isSelected();
	}
	
	public String getEntropyDivision()
	{
		// The same text is meant for all three of Shannon, corrected conditional and correlation
		// entropy, since one field serves them.
		return shannonDivisionTextField.getText();
	}
	
	public boolean getUseRenyiEntropy()
	{
		return renyiEntropyCheckBox.isSelected();
	}
	
	public String getRenyiEntropyOrder()
	{
		// Returned as text with default 2, whether or not the Renyi box is ticked.
		return renyiEntropyOrderTextField.getText();
	}
	
	public boolean getUseApproximateEntropy()
	{
		return approximateEntropyCheckBox.isSelected();
	}
	
	public String getApproximateEntropyMFactor()
	{
		// Shared by approximate entropy and its maximum variant; default 2.
		return approximateEntropyMFactorTextField.getText();
	}
	
	public boolean getUseMaximumApproximateEntropy()
	{
		return maxApproximateEntropyCheckBox.isSelected();
	}
	
	public boolean getUseSampleEntropy()
	{
		return sampleEntropyCheckBox.isSelected();
	}
	
	public String getSampleEntropyMFactor()
	{
		// Shared by plain, maximum and multiscale sample entropy, so all three get the same m
		// factor.
		return sampleEntropyMFactorTextField.getText();
	}
	
	public boolean getUseMaximumSampleEntropy()
	{
		return maxSampleEntropyCheckBox.isSelected();
	}
	
	public boolean getUseFuzzyApproximateEntropy()
	{
		return fuzzyApproximateEntropyCheckBox.isSelected();
	}
	
	public String getFuzzyApproximateEntropyMFactor()
	{
		// Shared by fuzzy approximate entropy and its maximum variant; default 2.
		return fuzzyApproximateEntropyMFactorTextField.getText();
	}
	
	public boolean getUseMaximumFuzzyApproximateEntropy()
	{
		return maxFuzzyApproximateEntropyCheckBox.isSelected();
	}
	
	public boolean getUseCarnap1DEntropy()
	{
		return carnapEntropyCheckBox.isSelected();
	}
	
	public boolean getUseMultiscaleSampleEntropy()
	{
		return multiscaleSampleEntropyCheckBox.isSelected();
	}
	
	public String getMultiscaleSampleEntropyScale()
	{
		// Returned as typed, default 10, and read only when multiscale sample entropy is ticked by
		// the caller's own check.
		return multiscaleSampleEntropyScalesTextField.getText();
	}
	
	public boolean getUseMultiscaleCarnap1DEntropy()
	{
		return multiscaleCarnapEntropyCheckBox.isSelected();
	}
	
	public String getMultiscaleCarnapEntropyScale()
	{
		// Returned as typed, default 10.
		return multiscaleCarnapEntropyScalesTextField.getText();
	}
	
	public boolean getUseLempelZivComplexity()
	{
		return lempelZivCheckBox.isSelected();
	}
	
	public boolean getUseAlphabetEntropy()
	{
		return alphabetEntropyCheckBox.isSelected();
	}
	
	// Alphabet entropy parameters
	public String getAlphabetEntropyThreshold()
	{
		// Returns the copy taken at the last confirmed alphabet entropy sub-dialog, not a live
		// widget value, so it is unaffected by this form's Cancel.
		return alphabetEntropyThreshold;
	}
	
	public boolean getUseAlphabetEntropyTotalAverageEntropy()
	{
		return alphabetEntropyTotalAverageEntropy;
	}
	
	public boolean getUseAlphabetEntropyTotalEntropyVariance()
	{
		return alphabetEntropyTotalEntropyVariance;
	}
	
	public boolean getUseAlphabetEntropyTotalMaximumEntropy()
	{
		return alphabetEntropyTotalMaximumEntropy;
	}

	public boolean getUseAlphabetEntropyAverageEntropyPerLetter()
	{
		return alphabetEntropyAverageEntropyPerLetter;
	}

	public boolean getUseAlphabetEntropyEntropyVariancePerLetter()
	{
		return alphabetEntropyEntropyVariancePerLetter;
	}

	public boolean getUseAlphabetEntropyMaximumEntropyPerLetter()
	{
		return alphabetEntropyMaximumEntropyPerLetter;
	}

	public boolean getUseAlphabetEntropyLetterExists()
	{
		return alphabetEntropyLetterExists;
	}

	public boolean getUseAlphabetEntropyLetterCount()
	{
		return alphabetEntropyLetterCount;
	}
	
	public boolean getUseAlphabetEntropyLetterRate()
	{
		// Starts false until the alphabet entropy sub-dialog is confirmed once.
		return alphabetEntropyLetterRate;
	}
	
	public boolean getUseAlphabetEntropySingleCalculations()
	{
		return alphabetEntropySingleCalculations;
	}
	// END OF ALPHABET ENTROPY PARAMETERS
	
	public boolean getUseHurstExponent()
	{
		return hurstExponentCheckBox.isSelected();
	}
	
	public boolean getUseHiguchiFractalDimension()
	{
		return higuchiFDCheckBox.isSelected();
	}
	
	public String getHiguchiFractalDimensionKmax()
	{
		// Returned as text, default 8, even while the field is disabled.
		return higuchiFDKmaxTextField.getText();
	}
	
	public boolean getUseDetrendedFluctuationAnalysis()
	{
		return dfaCheckBox.isSelected();
	}
	
	// DFA parameters
	public String getDFAMinimalSegmentLength()
	{
		// Returns the copy taken at the last confirmed DFA sub-dialog; the initial value stands
		// until then.
		return dfaMinimalSegmentLength;
	}
	
	public String getDFABoundForAlphaLong()
	{
		// Updated together with the minimal segment length, so the two always come from the same
		// confirmation.
		return dfaBoundForAlphaLong;
	}
	// END OF DFA PARAMETERS
	
	public boolean getUseAllanFactor()
	{
		return allanCheckBox.isSelected();
	}
	
	public String getAllanFactorScale()
	{
		// Returned as typed, default 10.
		return allanFactorScaleTextField.getText();
	}
	
	public boolean getUseMultiscaleAsymmetryIndex()
	{
		return multiscaleAsymmetryIndexCheckBox.isSelected();
	}
	
	public String getMultiscaleAsymmetryIndexScale()
	{
		// Returned as typed, default 10, and enabled on screen only while the asymmetry index is
		// ticked.
		return multiscaleAsymmetryIndexScaleTextField.getText();
	}
		
	
	/**
	 * Shows the dialog for choosing which nonlinear features to calculate.
	 * 
	 * @param parent The parent component of the dialog, can be <code>null</code>.
	 * @param title The title of the dialog.
	 * 
	 * @return <code>True</code> if user pressed <code>OK</code>, else <code>false</code>.
	 */
	public boolean showDialog(Component parent, String title)
	{
		// Cleared first so a window closed by its title bar button, which hides a JDialog by
		// default without touching the flag, reports false instead of an earlier OK.
		ok = false;
		
		// Finds toplevel frame for showing itself as child.
		Frame owner = null;
		// A Frame parent is used as is; any other component, null included, is searched upward for
		// its enclosing frame.
		if (parent instanceof Frame)
		{
			owner = (Frame) parent;
		}
		else
		{
			// getAncestorOfClass returns null when there is no enclosing Frame.
			owner = (Frame) SwingUtilities.getAncestorOfClass(Frame.class, parent);
		}

		// Lazily creates dialog.
		if (dialog == null || dialog.getOwner() != owner)
		{
			// This dialog itself is shown, made modal, the first time and whenever the owner
			// frame differs from its own, which is fixed when it is built.
			dialog = this;
			// Turns modality on regardless of the constructor argument; the blocking setVisible
			// call below depends on it.
			setModal(true);
			// Enter presses OK in this window.
			dialog.getRootPane().setDefaultButton(okButton);
			// Packing sizes the dialog to the selection panel's fixed preferred size.
			dialog.pack();
			
			// Asks for a repaint after the repack so the resized window is redrawn.
			dialog.repaint();
		}
		// The title is set on every call, so one instance can be shown under different titles.
		dialog.setTitle(title);
		// The dialog is modal, so this call blocks until it is hidden; the flag is read only
		// after that.
		dialog.setVisible(true);
		
		// Holds whatever OK, Cancel or the reset at the top of this method left, so false unless
		// the user pressed OK this time.
		return ok;
	}
}
