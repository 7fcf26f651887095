/*
 * Builds a modal Swing dialog where the user picks which nonlinear features to compute, and then
 * answers queries about those choices. The constructor lays out four titled panels (Phase space,
 * Entropies, Fractal, Other) with absolute positions, plus Ok and Cancel. Each checkbox's live
 * state is the answer to one getter. A few checkboxes switch a text field on and off. The
 * Parameters button opens a nested alphabet entropy dialog, and its choices are copied into
 * boolean fields only when that dialog ends with Ok. showDialog clears the result flag, sets the
 * title and blocks until the dialog is hidden, after which the caller reads the getters.
 */
package gui.dialogs.createOutput;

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
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/**
 * The instance is itself the window that showDialog displays; no separate JDialog is built.
 */
public class NonlinearFeaturesCreateOutputDialog extends JDialog {

	/**
	 * JDialog is Serializable through Component, so this fixed id is what serialization compares
	 * when reading back a stored instance of this class.
	 */
	public static final long serialVersionUID = 5235121241L;
	
	/**
	 * Window used by showDialog. It is null until the first showDialog call and is only ever set
	 * to this dialog.
	 */
	private JDialog dialog;
	private JButton okButton, cancelButton;      
    /**
     * Result of the latest showing: set true only by the Ok listener, and false by Cancel and at
     * the start of showDialog. Closing through the window frame runs neither listener, because
     * JDialog hides on close by default, so ok stays false then.
     */
    private boolean ok;
    private JPanel panelSelection, pnlPhaseSpace, pnlEntropies, pnlFractal, pnlOther;
    private JLabel phaseSpaceDimensionLabel,standardDeviationRatioLabel,cardiacSympatheticIndexLabel, cardiacVagalIndexLabel, spatialFillingIndexLabel, centralTendencyMeasureLabel, largestLyapunovExponentLabel, correlationDimensionLabel, sequentialTrendAnalysisLabel, advancedSequentialTrendAnalysisLabel,
					  correctedConditionalShannonLabel, renyiEntropyLabel, approximateEntropyLabel, approximateEntropyMFactorLabel, maxApproximateEntropyLabel, sampleEntropyLabel, sampleEntropyMFactorLabel, multiscaleSampleEntropyLabel, alphabetEntropyLabel,
					  hurstExponentLabel, higuchiFDLabel, dfaLabel,
					  allanLabel, multiscaleAsymmetryIndexLabel, lempelZivLabel;
    
    private JCheckBox standardDeviationRatioCheckBox, cardiacSympatheticIndexCheckBox, cardiacVagalIndexCheckBox, spatialFillingIndexCheckBox, centralTendencyMeasureCheckBox, largestLyapunovExponentCheckBox, correlationDimensionCheckBox,sequentialTrendAnalysisCheckBox, advancedSequentialTrendAnalysisCheckBox,
					  correctedConditionalShannonCheckBox, renyiEntropyCheckBox, approximateEntropyCheckBox, maxApproximateEntropyCheckBox, sampleEntropyCheckBox, multiscaleSampleEntropyCheckBox, alphabetEntropyCheckBox, 
					  hurstExponentCheckBox, higuchiFDCheckBox, dfaCheckBox,
					  allanCheckBox, multiscaleAsymmetryIndexCheckBox, lempelZivCheckBox;
    
    /**
     * Frame passed to the constructor, used as the owner of the nested alphabet entropy dialog.
     * showDialog declares a local variable of the same name that shadows it.
     */
    private Frame owner;
    
    /**
     * Alphabet entropy sub-options, all false until the nested dialog is confirmed with Ok. They
     * are not tied to alphabetEntropyCheckBox, so they keep their values even when that box is
     * unchecked.
     */
    private boolean alphabetEntropyTotalAverageEntropy = false, alphabetEntropyTotalEntropyVariance = false, alphabetEntropyTotalMaximumEntropy = false,
    		alphabetEntropyAverageEntropyPerLetter = false, alphabetEntropyEntropyVariancePerLetter = false, alphabetEntropyMaximumEntropyPerLetter = false,
    		alphabetEntropyLetterExists = false, alphabetEntropyLetterCount = false, alphabetEntropySingleCalculations = false;
    
    /**
     * Created on the first Parameters click and then reused, so its own control states carry over
     * between openings.
     */
    private AlphabetEntropyCreateOutputDialog dialogAlphabetEntropyCreateOutput;
    private JLabel phaseSpaceLagsLabel;
    private JCheckBox phaseSpaceDimensionCheckBox;
    private JCheckBox phaseSpaceLagsCheckBox;
    private JCheckBox sampleEntropyMFactorCheckBox;
    private JCheckBox approximateEntropyMFactorCheckBox;
    private JLabel multiscaleSampleEntropyScalesLabel;
    private JTextField multiscaleSampleEntropyScalesTextField;
    /**
     * Holds the comma-separated lags as raw text, enabled only while phaseSpaceLagsCheckBox is
     * selected.
     */
    private JTextField phaseSpaceLagsTextField;
    private JLabel maxSampleEntropyLabel;
    private JCheckBox maxSampleEntropyCheckBox;
	/**
	 * Declared as Component but assigned a JLabel, which works because only setBounds and
	 * container add are called on it.
	 */
	private Component recurrencePlotLabel;
	private JCheckBox recurrencePlotCheckBox;
	private JButton alphabetEntropyParametersButton;
	/**
	 * No initializer, so it starts false by Java's default for fields, like the explicitly
	 * initialized flags above.
	 */
	private boolean alphabetEntropyLetterRate;
	private JLabel fuzzyApproximateEntropyLabel;
	private JCheckBox fuzzyApproximateEntropyCheckBox;
	private JLabel fuzzyApproximateEntropyMFactorLabel;
	private JCheckBox fuzzyApproximateEntropyMFactorCheckBox;
	private JLabel maxFuzzyApproximateEntropyLabel;
	private JCheckBox maxFuzzyApproximateEntropyCheckBox;
	private JLabel shannonLabel;
	private JCheckBox shannonCheckBox;
	private JLabel correlationLabel;
	private JCheckBox correlationCheckBox;
	private JLabel carnapEntropyLabel;
	private JCheckBox carnapEntropyCheckBox;
	private JLabel multiscaleCarnapEntropyLabel;
	private JCheckBox multiscaleCarnapEntropyCheckBox;
	private JLabel multiscaleCarnapEntropyScalesLabel;
	/**
	 * Scale count as raw text, enabled only while multiscaleCarnapEntropyCheckBox is selected.
	 */
	private JTextField multiscaleCarnapEntropyScalesTextField;
	
	/**
	 * status is passed to JDialog as the modality flag. Every control is created, positioned and
	 * wired here, so all getters can be called right after construction, and they return the
	 * defaults: unchecked boxes and the preset texts.
	 */
	public NonlinearFeaturesCreateOutputDialog(Frame owner, boolean status) {
		super(owner, status);
		
		this.owner = owner;
		
		panelSelection = new JPanel();
		// With a null layout, each child needs explicit setBounds, or it has zero size and stays
		// invisible.
		panelSelection.setLayout (null);
		// A null-layout panel computes no preferred size of its own, so pack relies on this value.
		// 780 covers the Other panel ending at 650+85=735 and the buttons ending at 740+30=770.
		panelSelection.setPreferredSize(new Dimension(500, 780));
		
		pnlPhaseSpace = new JPanel();
		// Coordinates are relative to panelSelection. This panel spans y 5 to 265, and the
		// Entropies panel starts right below at 265.
		pnlPhaseSpace.setBounds(5, 5, 490, 260);
		pnlPhaseSpace.setLayout(null);
		// The etched and titled variables are reassigned for each later panel, so each panel gets
		// its own border objects.
		Border etched = BorderFactory.createEtchedBorder();        	
        Border titled = BorderFactory.createTitledBorder(etched, "Phase space");
        pnlPhaseSpace.setBorder(titled);
        
        // space is both the left margin and the y of the first row inside a panel.
        int space = 10;
        // Vertical step between rows: row n sits at y = 10 + 20n. For example, the recurrence plot
        // row (n=11) is at 230 and ends at 255, inside the panel's height of 260.
        int rowCounter = 20;
        
        phaseSpaceDimensionLabel = new JLabel("Phase space dimension");
        phaseSpaceDimensionLabel.setBounds(space, space, 150, 25);
        phaseSpaceDimensionCheckBox = new JCheckBox();
        // Checkboxes in this panel share the column at x=360, except the lags row, which uses its
        // own positions.
        phaseSpaceDimensionCheckBox.setBounds(360, space, 30, 25);
        phaseSpaceDimensionCheckBox.setSelected(false);
        
        phaseSpaceLagsLabel = new JLabel("Phase space lag(s), comma separated: ");
        // The lags row puts its checkbox at x=250 and the text field at x=300, so the 230-wide
        // label ends at 240, just before the checkbox.
        phaseSpaceLagsLabel.setBounds(space, space + rowCounter, 230, 25);
        
        phaseSpaceLagsCheckBox = new JCheckBox();
        phaseSpaceLagsCheckBox.setBounds(250, space + rowCounter, 30, 25);
        phaseSpaceLagsCheckBox.setSelected(false);
        
        // Starts with "1" and disabled. The field is only enabled by the lags checkbox listener
        // below.
        phaseSpaceLagsTextField = new JTextField("1");
        phaseSpaceLagsTextField.setBounds(300, space + rowCounter, 60, 20);
        phaseSpaceLagsTextField.setEnabled(false);
        phaseSpaceLagsTextField.setHorizontalAlignment(JTextField.RIGHT);
        
        standardDeviationRatioLabel = new JLabel("Standard deviation ratio SD1/SD2");
        standardDeviationRatioLabel.setBounds(space, space + rowCounter * 2, 200, 25);
        standardDeviationRatioCheckBox = new JCheckBox();
        standardDeviationRatioCheckBox.setBounds(360, space + rowCounter * 2, 30, 25);
        standardDeviationRatioCheckBox.setSelected(false);
        
        cardiacSympatheticIndexLabel = new JLabel("Cardiac sympathetic index (CSI)");
        cardiacSympatheticIndexLabel.setBounds(space, space + rowCounter * 3, 200, 25);
        cardiacSympatheticIndexCheckBox = new JCheckBox();
        cardiacSympatheticIndexCheckBox.setBounds(360, space + rowCounter * 3, 30, 25);
        cardiacSympatheticIndexCheckBox.setSelected(false);
        
        cardiacVagalIndexLabel = new JLabel("Cardiac vagal index (CVI)");
        cardiacVagalIndexLabel.setBounds(space, space + rowCounter * 4, 200, 25);
        cardiacVagalIndexCheckBox = new JCheckBox();
        cardiacVagalIndexCheckBox.setBounds(360, space + rowCounter * 4, 30, 25);
        cardiacVagalIndexCheckBox.setSelected(false);
        
        spatialFillingIndexLabel = new JLabel("Spatial filling index (SFI)");
        spatialFillingIndexLabel.setBounds(space, space + rowCounter * 5, 200, 25);
        spatialFillingIndexCheckBox = new JCheckBox();
        spatialFillingIndexCheckBox.setBounds(360, space + rowCounter * 5, 30, 25);
        spatialFillingIndexCheckBox.setSelected(false);
        
        centralTendencyMeasureLabel = new JLabel("Central tendency measure (CTM) for second order difference space");
        // The 350-wide label starts at x=10 and ends exactly at x=360, where this row's checkbox
        // begins.
        centralTendencyMeasureLabel.setBounds(space, space + rowCounter * 6, 350, 25);
        centralTendencyMeasureCheckBox = new JCheckBox();
        centralTendencyMeasureCheckBox.setBounds(360, space + rowCounter * 6, 30, 25);
        centralTendencyMeasureCheckBox.setSelected(false);
        
        largestLyapunovExponentLabel = new JLabel("Largest Lyapunov exponent (LLE)");
        largestLyapunovExponentLabel.setBounds(space, space + rowCounter * 7, 200, 25);
        largestLyapunovExponentCheckBox = new JCheckBox();
        largestLyapunovExponentCheckBox.setBounds(360, space + rowCounter * 7, 30, 25);
        largestLyapunovExponentCheckBox.setSelected(false);
       
        correlationDimensionLabel = new JLabel("Correlation dimenstion (D2)");
        correlationDimensionLabel.setBounds(space, space + rowCounter * 8, 200, 25);
        correlationDimensionCheckBox = new JCheckBox();
        correlationDimensionCheckBox.setBounds(360, space + rowCounter * 8, 30, 25);
        correlationDimensionCheckBox.setSelected(false);
        
        sequentialTrendAnalysisLabel = new JLabel("Sequential trend analysis (STA)");
        sequentialTrendAnalysisLabel.setBounds(space, space + rowCounter * 9, 200, 25);
        sequentialTrendAnalysisCheckBox = new JCheckBox();
        sequentialTrendAnalysisCheckBox.setBounds(360, space + rowCounter * 9, 30, 25);
        sequentialTrendAnalysisCheckBox.setSelected(false);
        
        advancedSequentialTrendAnalysisLabel = new JLabel("Advanced sequential trend analysis (ASTA)");
        advancedSequentialTrendAnalysisLabel.setBounds(space, space + rowCounter * 10, 250, 25);
        advancedSequentialTrendAnalysisCheckBox = new JCheckBox();
        advancedSequentialTrendAnalysisCheckBox.setBounds(360, space + rowCounter * 10, 30, 25);
        advancedSequentialTrendAnalysisCheckBox.setSelected(false);
        
        recurrencePlotLabel = new JLabel("Recurrence plot features");
        recurrencePlotLabel.setBounds(space, space + rowCounter * 11, 200, 25);
        recurrencePlotCheckBox = new JCheckBox();
        recurrencePlotCheckBox.setBounds(360, space + rowCounter * 11, 30, 25);
        recurrencePlotCheckBox.setSelected(false);
        
        // Components are added to the panel only after their bounds are set; a null layout never
        // repositions them.
        pnlPhaseSpace.add(phaseSpaceDimensionLabel);
        pnlPhaseSpace.add(phaseSpaceDimensionCheckBox);
        pnlPhaseSpace.add(phaseSpaceLagsLabel);
        pnlPhaseSpace.add(phaseSpaceLagsCheckBox);
        pnlPhaseSpace.add(phaseSpaceLagsTextField);
        pnlPhaseSpace.add(standardDeviationRatioLabel);
        pnlPhaseSpace.add(standardDeviationRatioCheckBox);
        pnlPhaseSpace.add(cardiacSympatheticIndexLabel);
        pnlPhaseSpace.add(cardiacSympatheticIndexCheckBox);
        pnlPhaseSpace.add(cardiacVagalIndexLabel);
        pnlPhaseSpace.add(cardiacVagalIndexCheckBox);
        pnlPhaseSpace.add(spatialFillingIndexLabel);
        pnlPhaseSpace.add(spatialFillingIndexCheckBox);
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
        
        panelSelection.add(pnlPhaseSpace);
        
        // Keeps the lags field's enabled state matching the checkbox on each user click. Calling
        // setSelected in code fires no ActionEvent, so the field would not follow such a change.
        phaseSpaceLagsCheckBox.addActionListener(new ActionListener() {			
			@Override
			public void actionPerformed(ActionEvent e) {
				if (phaseSpaceLagsCheckBox.isSelected()) {
					phaseSpaceLagsTextField.setEnabled(true);
				}
				else {
					phaseSpaceLagsTextField.setEnabled(false);
				}			
			}
		});
        
        //----------------------------------------------       
        
        pnlEntropies = new JPanel();
		// Spans y 265 to 565. The Fractal panel starts at 570.
		pnlEntropies.setBounds(5, 265, 490, 300);
		pnlEntropies.setLayout(null);
		etched = BorderFactory.createEtchedBorder();        	
        titled = BorderFactory.createTitledBorder(etched, "Entropies");
        pnlEntropies.setBorder(titled);
        
        // Same 20-pixel step as above, reassigned here before the Entropies rows.
        rowCounter = 20;
        // rowOffset is incremented after each full row, so a row can be inserted without
        // renumbering the rows after it. The last row, alphabet entropy, is row 13: y = 10 + 20*13
        // = 270, ending at 295 inside the 300-high panel.
        int rowOffset = 0;
        
        shannonLabel = new JLabel("Shannon entropy");
        shannonLabel.setBounds(space, space + rowCounter * rowOffset, 250, 25);
        shannonCheckBox = new JCheckBox();
        // Checkboxes in the Entropies panel use the column at x=210, not 360.
        shannonCheckBox.setBounds(210, space + rowCounter * rowOffset, 30, 25);
        shannonCheckBox.setSelected(false);     
        rowOffset++;
        
        correctedConditionalShannonLabel = new JLabel("Corrected conditional Shannon entropy");
        correctedConditionalShannonLabel.setBounds(space, space + rowCounter * rowOffset, 250, 25);
        correctedConditionalShannonCheckBox = new JCheckBox();
        correctedConditionalShannonCheckBox.setBounds(210, space + rowCounter * rowOffset, 30, 25);
        correctedConditionalShannonCheckBox.setSelected(false);
        rowOffset++;
        
        correlationLabel = new JLabel("Correlation entropy");
        correlationLabel.setBounds(space, space + rowCounter * rowOffset, 250, 25);
        correlationCheckBox = new JCheckBox();
        correlationCheckBox.setBounds(210, space + rowCounter * rowOffset, 30, 25);
        correlationCheckBox.setSelected(false);
        rowOffset++;
        
        renyiEntropyLabel = new JLabel("Renyi entropy");
        renyiEntropyLabel.setBounds(space, space + rowCounter * rowOffset, 200, 25);
        renyiEntropyCheckBox = new JCheckBox();
        renyiEntropyCheckBox.setBounds(210, space + rowCounter * rowOffset, 30, 25);
        renyiEntropyCheckBox.setSelected(false);
        rowOffset++;
        
        approximateEntropyLabel = new JLabel("Approximate entropy (ApEn)");
        approximateEntropyLabel.setBounds(space, space + rowCounter * rowOffset, 200, 25);
        approximateEntropyCheckBox = new JCheckBox();
        approximateEntropyCheckBox.setBounds(210, space + rowCounter * rowOffset, 30, 25);
        // rowOffset is not incremented here, so the m factor label and checkbox share the ApEn row
        // at x 290 and 360.
        approximateEntropyCheckBox.setSelected(false);
        
        approximateEntropyMFactorLabel = new JLabel("m factor:");
        approximateEntropyMFactorLabel.setBounds(290, space + rowCounter * rowOffset, 100, 25);
        approximateEntropyMFactorCheckBox = new JCheckBox();
        // The m factor control is a checkbox, not a number field, so
        // getUseApproximateEntropyMFactor returns a boolean only.
        approximateEntropyMFactorCheckBox.setBounds(360, space + rowCounter * rowOffset, 40, 20);
        approximateEntropyMFactorCheckBox.setSelected(false);
        rowOffset++;
        
        maxApproximateEntropyLabel = new JLabel("Maximum approximate entropy");
        // space + 20 indents the maximum row under the ApEn row it belongs to. The same offset is
        // used for the maximum sample and fuzzy rows.
        maxApproximateEntropyLabel.setBounds(space + 20, space + rowCounter * rowOffset, 200, 25);
        maxApproximateEntropyCheckBox = new JCheckBox();
        maxApproximateEntropyCheckBox.setBounds(210, space + rowCounter * rowOffset, 30, 25);
        maxApproximateEntropyCheckBox.setSelected(false);
        rowOffset++;
        
        sampleEntropyLabel = new JLabel("Sample entropy (SampEn)");
        sampleEntropyLabel.setBounds(space, space + rowCounter * rowOffset, 200, 25);
        sampleEntropyCheckBox = new JCheckBox();
        sampleEntropyCheckBox.setBounds(210, space + rowCounter * rowOffset, 30, 25);
        sampleEntropyCheckBox.setSelected(false);
        
        sampleEntropyMFactorLabel = new JLabel("m factor:");
        sampleEntropyMFactorLabel.setBounds(290, space + rowCounter * rowOffset, 100, 25);
        sampleEntropyMFactorCheckBox = new JCheckBox();
        sampleEntropyMFactorCheckBox.setBounds(360, space + rowCounter * rowOffset, 40, 20);
        sampleEntropyMFactorCheckBox.setSelected(false);
        rowOffset++;
        
        maxSampleEntropyLabel = new JLabel("Maximum sample entropy");
        maxSampleEntropyLabel.setBounds(space + 20, space + rowCounter * rowOffset, 200, 25);
        maxSampleEntropyCheckBox = new JCheckBox();
        maxSampleEntropyCheckBox.setBounds(210, space + rowCounter * rowOffset, 30, 25);
        maxSampleEntropyCheckBox.setSelected(false);
        rowOffset++; 
        
        fuzzyApproximateEntropyLabel = new JLabel("Fuzzy approximate entropy (FuzzyApEn)");
        fuzzyApproximateEntropyLabel.setBounds(space, space + rowCounter * rowOffset, 200, 25);
        fuzzyApproximateEntropyCheckBox = new JCheckBox();
        fuzzyApproximateEntropyCheckBox.setBounds(210, space + rowCounter * rowOffset, 30, 25);
        fuzzyApproximateEntropyCheckBox.setSelected(false);
        
        fuzzyApproximateEntropyMFactorLabel = new JLabel("m factor:");
        fuzzyApproximateEntropyMFactorLabel.setBounds(290, space + rowCounter * rowOffset, 100, 25);
        fuzzyApproximateEntropyMFactorCheckBox = new JCheckBox();
        fuzzyApproximateEntropyMFactorCheckBox.setBounds(360, space + rowCounter * rowOffset, 40, 20);
        fuzzyApproximateEntropyMFactorCheckBox.setSelected(false);
        rowOffset++;
        
        maxFuzzyApproximateEntropyLabel = new JLabel("Maximum fuzzy approximate entropy");
        maxFuzzyApproximateEntropyLabel.setBounds(space + 20, space + rowCounter * rowOffset, 200, 25);
        maxFuzzyApproximateEntropyCheckBox = new JCheckBox();
        maxFuzzyApproximateEntropyCheckBox.setBounds(210, space + rowCounter * rowOffset, 30, 25);
        maxFuzzyApproximateEntropyCheckBox.setSelected(false);
        rowOffset++;
        
        carnapEntropyLabel = new JLabel("Carnap 1D entropy");
        carnapEntropyLabel.setBounds(space, space + rowCounter * rowOffset, 200, 25);
        carnapEntropyCheckBox = new JCheckBox();
        carnapEntropyCheckBox.setBounds(210, space + rowCounter * rowOffset, 30, 25);
        carnapEntropyCheckBox.setSelected(false);
        rowOffset++;
        
        multiscaleSampleEntropyLabel = new JLabel("Multiscale sample entropy");
        multiscaleSampleEntropyLabel.setBounds(space, space + rowCounter * rowOffset, 200, 25);
        multiscaleSampleEntropyCheckBox = new JCheckBox();
        multiscaleSampleEntropyCheckBox.setBounds(210, space + rowCounter * rowOffset, 30, 25);
        multiscaleSampleEntropyCheckBox.setSelected(false);
        
        multiscaleSampleEntropyScalesLabel = new JLabel("Scales:");
        multiscaleSampleEntropyScalesLabel.setBounds(290, space + rowCounter * rowOffset, 100, 25);
        // Default text "10", disabled until the multiscale sample entropy box is ticked.
        // getMultiscaleSampleEntropyScales returns this text unparsed, whether or not the field is
        // enabled.
        multiscaleSampleEntropyScalesTextField = new JTextField("10");
        multiscaleSampleEntropyScalesTextField.setBounds(360, space + rowCounter * rowOffset, 40, 20);
        multiscaleSampleEntropyScalesTextField.setEnabled(false);
        multiscaleSampleEntropyScalesTextField.setHorizontalAlignment(JTextField.RIGHT);
        rowOffset++;
        
        multiscaleCarnapEntropyLabel = new JLabel("Multiscale Carnap 1D entropy");
        multiscaleCarnapEntropyLabel.setBounds(space, space + rowCounter * rowOffset, 200, 25);
        multiscaleCarnapEntropyCheckBox = new JCheckBox();
        multiscaleCarnapEntropyCheckBox.setBounds(210, space + rowCounter * rowOffset, 30, 25);
        multiscaleCarnapEntropyCheckBox.setSelected(false);
        
        multiscaleCarnapEntropyScalesLabel = new JLabel("Scales:");
        multiscaleCarnapEntropyScalesLabel.setBounds(290, space + rowCounter * rowOffset, 100, 25);
        // Same default "10" and gating as the sample entropy scales field, driven by the Carnap
        // checkbox listener below.
        multiscaleCarnapEntropyScalesTextField = new JTextField("10");
        multiscaleCarnapEntropyScalesTextField.setBounds(360, space + rowCounter * rowOffset, 40, 20);
        multiscaleCarnapEntropyScalesTextField.setEnabled(false);
        multiscaleCarnapEntropyScalesTextField.setHorizontalAlignment(JTextField.RIGHT);
        rowOffset++;
        
        alphabetEntropyLabel = new JLabel("Alphabet entropy");
        alphabetEntropyLabel.setBounds(space, space + rowCounter * rowOffset, 150, 25);
        alphabetEntropyCheckBox = new JCheckBox();
        alphabetEntropyCheckBox.setBounds(210, space + rowCounter * rowOffset, 30, 25);
        alphabetEntropyCheckBox.setSelected(false);
        
        // The Parameters button is never disabled, so the nested dialog can be opened whether or
        // not alphabetEntropyCheckBox is ticked.
        alphabetEntropyParametersButton = new JButton("Parameters");
        alphabetEntropyParametersButton.setBounds(280, space + rowCounter * rowOffset, 100, 25);

        pnlEntropies.add(shannonLabel);
        pnlEntropies.add(shannonCheckBox);
        pnlEntropies.add(correctedConditionalShannonLabel);
        pnlEntropies.add(correctedConditionalShannonCheckBox);
        pnlEntropies.add(correlationLabel);
        pnlEntropies.add(correlationCheckBox);
        pnlEntropies.add(renyiEntropyLabel);
        pnlEntropies.add(renyiEntropyCheckBox);
        pnlEntropies.add(approximateEntropyLabel);
        pnlEntropies.add(approximateEntropyCheckBox);
        pnlEntropies.add(approximateEntropyMFactorLabel);
        pnlEntropies.add(approximateEntropyMFactorCheckBox);
        pnlEntropies.add(maxApproximateEntropyLabel);
        pnlEntropies.add(maxApproximateEntropyCheckBox);
        pnlEntropies.add(sampleEntropyLabel);
        pnlEntropies.add(sampleEntropyCheckBox);
        pnlEntropies.add(sampleEntropyMFactorLabel);
        pnlEntropies.add(sampleEntropyMFactorCheckBox);
        pnlEntropies.add(maxSampleEntropyLabel);
        pnlEntropies.add(maxSampleEntropyCheckBox);
        pnlEntropies.add(fuzzyApproximateEntropyLabel);
        pnlEntropies.add(fuzzyApproximateEntropyCheckBox);
        pnlEntropies.add(fuzzyApproximateEntropyMFactorLabel);
        pnlEntropies.add(fuzzyApproximateEntropyMFactorCheckBox);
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
        
        // Added after pnlPhaseSpace. With null layout the add order only matters for painting
        // overlaps, and these panels do not overlap.
        panelSelection.add(pnlEntropies);
		
        // Enables the sample entropy scales field only while its checkbox is selected by a user
        // click.
        multiscaleSampleEntropyCheckBox.addActionListener(new ActionListener() {			
			@Override
			public void actionPerformed(ActionEvent e) {
				if (multiscaleSampleEntropyCheckBox.isSelected()) {
					multiscaleSampleEntropyScalesTextField.setEnabled(true);
				}
				else {
					multiscaleSampleEntropyScalesTextField.setEnabled(false);
				}
				
			}
		});
		
        // Same gating for the Carnap scales field. Each listener touches only its own field.
        multiscaleCarnapEntropyCheckBox.addActionListener(new ActionListener() {			
			@Override
			public void actionPerformed(ActionEvent e) {
				if (multiscaleCarnapEntropyCheckBox.isSelected()) {
					multiscaleCarnapEntropyScalesTextField.setEnabled(true);
				}
				else {
					multiscaleCarnapEntropyScalesTextField.setEnabled(false);
				}
				
			}
		});
        
        //----------------------------------------------
        
        pnlFractal = new JPanel();
		// Spans y 570 to 650. Its three rows sit at y 10, 30 and 50, with the last ending at 75.
		pnlFractal.setBounds(5, 570, 490, 80);
		pnlFractal.setLayout(null);
		etched = BorderFactory.createEtchedBorder();        	
		titled = BorderFactory.createTitledBorder(etched, "Fractal");
		pnlFractal.setBorder(titled);
	        
        // rowOffset restarts at 0 for the new panel, while rowCounter is still 20 from the
        // Entropies section.
        rowOffset = 0;
	    
	    hurstExponentLabel = new JLabel("Hurst exponent");
	    hurstExponentLabel.setBounds(space, space + rowCounter * rowOffset, 200, 25);
	    hurstExponentCheckBox = new JCheckBox();
	    hurstExponentCheckBox.setBounds(360, space + rowCounter * rowOffset, 30, 25);
	    hurstExponentCheckBox.setSelected(false);
	    rowOffset++;
	    
	    higuchiFDLabel = new JLabel("Higuchi fractal dimension");
	    higuchiFDLabel.setBounds(space, space + rowCounter * rowOffset, 200, 25);
	    higuchiFDCheckBox = new JCheckBox();
	    higuchiFDCheckBox.setBounds(360, space + rowCounter * rowOffset, 30, 25);
	    higuchiFDCheckBox.setSelected(false);
	    rowOffset++;  
	    
	    dfaLabel = new JLabel("Detrended fluctuation analysis");
	    dfaLabel.setBounds(space, space + rowCounter * rowOffset, 200, 25);
	    dfaCheckBox = new JCheckBox();
	    dfaCheckBox.setBounds(360, space + rowCounter * rowOffset, 30, 25);
	    dfaCheckBox.setSelected(false);
	    
	    pnlFractal.add(hurstExponentLabel);
	    pnlFractal.add(hurstExponentCheckBox);
	    pnlFractal.add(higuchiFDLabel);
	    pnlFractal.add(higuchiFDCheckBox);
	    pnlFractal.add(dfaLabel);
	    pnlFractal.add(dfaCheckBox);
	    
	    panelSelection.add(pnlFractal);
	    
	    //----------------------------------------------
	    
	    pnlOther = new JPanel();
	    // Starts at y 650, where the Fractal panel ends, and reaches 735, above the buttons at
	    // 740.
	    pnlOther.setBounds(5, 650, 490, 85);
		pnlOther.setLayout(null);
		etched = BorderFactory.createEtchedBorder();        	
		titled = BorderFactory.createTitledBorder(etched, "Other");
		pnlOther.setBorder(titled);
	        
        // Reset again, so the Allan, asymmetry and Lempel-Ziv rows land at y 10, 30 and 50 inside
        // this panel.
        rowOffset = 0;
	    
	    allanLabel = new JLabel("Allan factor");
	    allanLabel.setBounds(space, space + rowCounter * rowOffset, 150, 25);
	    allanCheckBox = new JCheckBox();
	    allanCheckBox.setBounds(360, space + rowCounter * rowOffset, 30, 25);
	    allanCheckBox.setSelected(false);
	    rowOffset++;
	    
	    multiscaleAsymmetryIndexLabel = new JLabel("Multiscale asymmetry index");
	    multiscaleAsymmetryIndexLabel.setBounds(space, space + rowCounter * rowOffset, 200, 25);
	    multiscaleAsymmetryIndexCheckBox = new JCheckBox();
	    multiscaleAsymmetryIndexCheckBox.setBounds(360, space + rowCounter * rowOffset, 30, 25);
	    multiscaleAsymmetryIndexCheckBox.setSelected(false);
	    rowOffset++;  
	    
	    lempelZivLabel = new JLabel("Lempel-Ziv complexity");
	    lempelZivLabel.setBounds(space, space + rowCounter * rowOffset, 150, 25);
	    lempelZivCheckBox = new JCheckBox();
	    lempelZivCheckBox.setBounds(360, space + rowCounter * rowOffset, 30, 25);
	    lempelZivCheckBox.setSelected(false);
	    
	    pnlOther.add(allanLabel);
	    pnlOther.add(allanCheckBox);
	    pnlOther.add(multiscaleAsymmetryIndexLabel);
	    pnlOther.add(multiscaleAsymmetryIndexCheckBox);
	    pnlOther.add(lempelZivLabel);
	    pnlOther.add(lempelZivCheckBox);
	    
	    panelSelection.add(pnlOther);
        
        //----------------------------------------------
        
        okButton = new JButton("Ok");
        // Ok spans x 150 to 220 and Cancel spans x 230 to 300, both on panelSelection below all
        // four panels.
        okButton.setBounds(150, 740, 70, 30);
        okButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // ok is set before hiding, because hiding lets the blocked setVisible(true) in
                // showDialog return and read it.
                ok = true;
                setVisible(false);
            }
        });
        
        cancelButton = new JButton("Cancel");
        cancelButton.setBounds(230, 740, 70, 30);
        cancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Cancel only records the result. The checkboxes keep whatever the user changed,
                // so getters still report those states after a cancel.
                ok = false;
                setVisible(false);
            }
        });
        
        panelSelection.add(okButton);
        panelSelection.add(cancelButton);
        
        // Runs on the event thread. Because the nested dialog is modal, this click handler blocks
        // until that dialog is closed.
        alphabetEntropyParametersButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				specifyAlphabetEntropyParameters();				
			}
		});
	     
        // Adds panelSelection to the dialog's content pane, the one container pack measures.
        add(panelSelection);

        // Pressing Enter anywhere in the dialog triggers the Ok listener.
        getRootPane().setDefaultButton(okButton);

        // Sizes the dialog from panelSelection's preferred 500x780 plus window decorations.
        pack();	
	}
	
	/**
	 * Opens the alphabet entropy parameters dialog and, on Ok, copies its ten choices into this
	 * dialog's fields. On any other close, the fields keep their earlier values.
	 */
	private void specifyAlphabetEntropyParameters() {
		if (dialogAlphabetEntropyCreateOutput == null) {
			// Uses the constructor's owner and modal true, so the following setVisible(true)
			// blocks until that dialog is hidden.
			dialogAlphabetEntropyCreateOutput = new AlphabetEntropyCreateOutputDialog(owner, true);
			dialogAlphabetEntropyCreateOutput.setTitle("Alphabet entropy parameters");
		}
		dialogAlphabetEntropyCreateOutput.setVisible(true);
		// Read only after setVisible returns, so it reflects the user's choice in that showing.
		if (dialogAlphabetEntropyCreateOutput.isOk()) {
			alphabetEntropyTotalAverageEntropy = dialogAlphabetEntropyCreateOutput.getUseTotalAverageEntropy();
			alphabetEntropyTotalEntropyVariance = dialogAlphabetEntropyCreateOutput.getUseTotalEntropyVariance();
			alphabetEntropyTotalMaximumEntropy = dialogAlphabetEntropyCreateOutput.getUseTotalMaximumEntropy();
			alphabetEntropyAverageEntropyPerLetter = dialogAlphabetEntropyCreateOutput.getUseAverageEntropyPerLetter();
			alphabetEntropyEntropyVariancePerLetter = dialogAlphabetEntropyCreateOutput.getUseEntropyVariancePerLetter();
			alphabetEntropyMaximumEntropyPerLetter = dialogAlphabetEntropyCreateOutput.getUseMaximumEntropyPerLetter();
			alphabetEntropyLetterExists = dialogAlphabetEntropyCreateOutput.getUseLetterExists();
			alphabetEntropyLetterCount = dialogAlphabetEntropyCreateOutput.getUseLetterCount();
			alphabetEntropyLetterRate = dialogAlphabetEntropyCreateOutput.getUseLetterRate();
			alphabetEntropySingleCalculations = dialogAlphabetEntropyCreateOutput.getUseSimpleEntropy();			
		}
	}

	/**
	 * Returns the latest recorded result. Before any showing it is false, the default for the
	 * field.
	 */
	public boolean isOk() {
		return ok;
	}
	
	/**
	 * Getters of this kind read the checkbox live, so they report the current state even after
	 * Cancel. Callers should act on them only after a true result.
	 */
	public boolean getUsePhaseSpaceDimension() {
		return phaseSpaceDimensionCheckBox.isSelected();
	}
		
	public boolean getUsePhaseSpaceLags() {
		return phaseSpaceLagsCheckBox.isSelected();
	}
	
	/**
	 * Returns the raw comma-separated text, unparsed and even when the lags checkbox is off. The
	 * caller must parse it and check getUsePhaseSpaceLags.
	 */
	public String getPhaseSpaceLags() {
		return phaseSpaceLagsTextField.getText();
	}

	public boolean getUseStandardDeviationsRatio() {
		return standardDeviationRatioCheckBox.isSelected();
	}
	
	public boolean getUseCardiacSympatheticIndex() {
		return cardiacSympatheticIndexCheckBox.isSelected();
	}
	
	public boolean getUseCardiacVagalIndex() {
		return cardiacVagalIndexCheckBox.isSelected();
	}
	
	public boolean getUseSpatialFillingIndex() {
		return spatialFillingIndexCheckBox.isSelected();
	}
	
	public boolean getUseCentralTendencyMeasure() {
		return centralTendencyMeasureCheckBox.isSelected();
	}
	
	public boolean getUseLargestLyapunovExponent() {
		return largestLyapunovExponentCheckBox.isSelected();
	}
	
	public boolean getUseCorrelationDimension() {
		return correlationDimensionCheckBox.isSelected();
	}
	
	public boolean getUseSequentialTrendAnalysis() {
		return sequentialTrendAnalysisCheckBox.isSelected();
	}
	
	public boolean getUseAdvancesSequentialTrendAnalysis() {
		return advancedSequentialTrendAnalysisCheckBox.isSelected();
	}
	
	public boolean getUseRecurrencePlotFeatures() {
		return recurrencePlotCheckBox.isSelected();
	}
	
	public boolean getUseShannonEntropy() {
		return shannonCheckBox.isSelected();
	}
	
	public boolean getUseCorrectedConditionalEntropy() {
		return correctedConditionalShannonCheckBox.isSelected();
	}
	
	public boolean getUseCorrelationEntropy() {
		return correlationCheckBox.isSelected();
	}
	
	public boolean getUseRenyiEntropy() {
		return renyiEntropyCheckBox.isSelected();
	}
	
	public boolean getUseApproximateEntropy() {
		return approximateEntropyCheckBox.isSelected();
	}
	
	/**
	 * The m factor option is a checkbox in this dialog, so only an on or off choice is reported,
	 * never a value.
	 */
	public boolean getUseApproximateEntropyMFactor() {
		return approximateEntropyMFactorCheckBox.isSelected();
	}
	
	public boolean getUseMaximumApproximateEntropy() {
		return maxApproximateEntropyCheckBox.isSelected();
	}
	
	public boolean getUseSampleEntropy() {
		return sampleEntropyCheckBox.isSelected();
	}
	
	public boolean getUseSampleEntropyMFactor() {
		return sampleEntropyMFactorCheckBox.isSelected();
	}
	
	public boolean getUseMaximumSampleEntropy() {
		return maxSampleEntropyCheckBox.isSelected();
	}
	
	public boolean getUseFuzzyApproximateEntropy() {
		return fuzzyApproximateEntropyCheckBox.isSelected();
	}
	
	public boolean getUseFuzzyApproximateEntropyMFactor() {
		return fuzzyApproximateEntropyMFactorCheckBox.isSelected();
	}
	
	public boolean getUseMaximumFuzzyApproximateEntropy() {
		return maxFuzzyApproximateEntropyCheckBox.isSelected();
	}
	
	public boolean getUseCarnap1DEntropy() {
		return carnapEntropyCheckBox.isSelected();
	}
	
	public boolean getUseMultiscaleSampleEntropy() {
		return multiscaleSampleEntropyCheckBox.isSelected();
	}
	
	/**
	 * Raw field text, defaulting to "10", with no numeric check here.
	 */
	public String getMultiscaleSampleEntropyScales() {
		return multiscaleSampleEntropyScalesTextField.getText();
	}
	
	public boolean getUseMultiscaleCarnap1DEntropy() {
		return multiscaleCarnapEntropyCheckBox.isSelected();
	}
	
	/**
	 * Raw Carnap scales text, defaulting to "10", unparsed, like the sample entropy scales.
	 */
	public String getMultiscaleCarnap1DEntropyScales() {
		return multiscaleCarnapEntropyScalesTextField.getText();
	}
	
	/**
	 * Reports only the main checkbox. The sub-options below come from the stored fields, not from
	 * this box.
	 */
	public boolean getUseAlphabetEntropy() {
		return alphabetEntropyCheckBox.isSelected();
	}
	
	/**
	 * The alphabet entropy getters return values copied at the last Ok of the nested dialog, not
	 * live component state.
	 */
	public boolean getUseAlphabetEntropyTotalAverageEntropy() {
		return alphabetEntropyTotalAverageEntropy;
	}
	
	public boolean getUseAlphabetEntropyTotalEntropyVariance() {
		return alphabetEntropyTotalEntropyVariance;
	}

	public boolean getUseAlphabetEntropyTotalMaximumEntropy() {
		return alphabetEntropyTotalMaximumEntropy;
	}
	
	public boolean getUseAlphabetEntropyAverageEntropyPerLetter() {
		return alphabetEntropyAverageEntropyPerLetter;
	}
	
	public boolean getUseAlphabetEntropyEntropyVariancePerLetter() {
		return alphabetEntropyEntropyVariancePerLetter;
	}
	
	public boolean getUseAlphabetEntropyMaximumEntropyPerLetter() {
		return alphabetEntropyMaximumEntropyPerLetter;
	}
	
	public boolean getUseAlphabetEntropyLetterExists() {
		return alphabetEntropyLetterExists;
	}
	
	public boolean getUseAlphabetEntropyLetterCount() {
		return alphabetEntropyLetterCount;
	}
	
	public boolean getUseAlphabetEntropyLetterRate() {
		return alphabetEntropyLetterRate;
	}
	
	public boolean getUseAlphabetEntropySingleCalculations() {
		return alphabetEntropySingleCalculations;
	}
	
	/**
	 * The Fractal and Other getters below read their checkboxes live, like the phase space ones.
	 */
	public boolean getUseHurstExponent() {
		return hurstExponentCheckBox.isSelected();
	}
	
	public boolean getUseHiguchiFractalDimension() {
		return higuchiFDCheckBox.isSelected();
	}
	
	public boolean getUseDetrendedFluctuationAnalysis() {
		return dfaCheckBox.isSelected();
	}
	
	public boolean getUseAllanFactor() {
		return allanCheckBox.isSelected();
	}
	
	public boolean getUseMultiscaleAsymmetryIndex() {
		return multiscaleAsymmetryIndexCheckBox.isSelected();
	}
	
	public boolean getUseLempelZivComplexity() {
		return lempelZivCheckBox.isSelected();
	}
	
	/**
	 * Resets ok so that the result reflects only this showing. The dialog is modal, so
	 * setVisible(true) blocks until it is hidden, and ok is read only after that; ok is true only
	 * if the Ok button was pressed during this showing.
	 */
	public boolean showDialog(final Component parent, final String title) {

        ok = false;

        // Resolves the owning frame: either the parent itself or its nearest Frame ancestor.
        // getAncestorOfClass returns null when there is no such ancestor.
        Frame owner = null;
        // A parent that is itself a Frame is used directly. Otherwise the search walks up its
        // containers.
        if (parent instanceof Frame) {
            owner = (Frame) parent;
        } else {
            owner = (Frame) SwingUtilities.
                getAncestorOfClass(Frame.class, parent);
        }

        // Shows this dialog itself, made modal, and sets it up only on first use or when the
        // resolved owner differs from its own; otherwise it is reused, so its packed size and the
        // checkbox states persist between calls.
        if (dialog == null || dialog.getOwner() != owner) {
            // dialog becomes this, and getOwner then always returns the Frame fixed at
            // construction. So whenever the resolved owner differs from it, this block runs again
            // on every call.
            dialog = this;
            // Forces modality even if the constructor got status false, so setVisible below blocks
            // and ok is final when read.
            setModal(true);
            dialog.getRootPane().setDefaultButton(okButton);
            // Repacks to the preferred size, resetting any size the user gave the window in an
            // earlier showing.
            dialog.pack();
            dialog.repaint();
        }
        
        // The title is replaced on every call, independent of whether the setup block ran.
        dialog.setTitle(title);
        // Blocks until Ok, Cancel or the window's close control hides the dialog.
        dialog.setVisible(true);

        // Returns true only when Ok ended this showing. The getters can then be read for the
        // selected features.
        return ok;
    }
}
