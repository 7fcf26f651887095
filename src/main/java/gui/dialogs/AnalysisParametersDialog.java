package gui.dialogs;

import gui.ExtensionFileFilter;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Used to show to the user the analysis parameters.
 * 
 */
public class AnalysisParametersDialog extends JDialog
{

	public static final long serialVersionUID = 5235121241L;
	private JDialog dialog;
	private JButton okButton, cancelButton;
	private boolean ok;
	
	
	private JLabel useStartTimeLabel, startTimeLabel, segmentLengthSecondsLabel;
	private JCheckBox useStartTimeCheckBox;
	private JTextField startTimeTextField, segmentLengthSecondsTextField;
	private JLabel secondsStartTimeLabel, secondsSegmentLengthLabel;
	
	private AbstractButton useStartPointCheckBox;
	private Component useStartPointLabel;
	private JLabel segmentLengthPointsLabel;
	private JTextField startPointTextField, segmentLengthPointsTextField;
	private JLabel pointsSegmentLengthLabel;
	private Component startPointLabel;
	private JLabel untilEndOfRecordLabel;
	private JCheckBox untilEndOfRecordCheckBox;
	private JLabel learnFromBeatsLabel;
	private JCheckBox learnFromBeatsCheckBox;
	private JLabel qrsArtifactLabel;
	private JCheckBox qrsArtifactCheckBox;
	private JLabel disregardNonBeatsLabel;
	private JCheckBox disregardNonBeatsCheckBox;
	private JLabel extractRRintervalLabel;
	private JCheckBox extractRRintervalCheckBox;
	private JLabel extractRRintervalDifferenceLabel;
	private JCheckBox extractRRintervalDifferenceCheckBox;
	private JLabel useDefaultPrioritiesLabel;
	private JCheckBox useDefaultPrioritiesCheckBox;
	private Component useFollowingPrioritiesLabel;
	private JTextField useFollowingPrioritiesTextField;
	private JButton useFollowingPrioritiesButton;
	private JPanel panelSelection;

	private JFileChooser priorityFileChooser;
	private ExtensionFileFilter filter2;
	private String priorityDirectoryOpened = "";
	
	private JLabel specifyRhythmLabel;
	private JComboBox specifyRhythmComboBox;
	/**
	 * getRhythm hands these entries to callers verbatim. Renaming one changes the value callers
	 * receive, and reordering changes the initial selection, which is the first entry.
	 */
	private final String[] rhythms = {
		    "Normal",
		    "PAC",
		    "PVC",
		    "Compensated_couplet",
		    "Decompensated_couplet",
		    "PVC_and_PAC",
		    "Fusion",
		    "Ventricular_ectopy",
		    "LBBB",
		    "RBBB",
		    "Ventricular_flutter",
		    "Atrial_flutter",
		    "Ventricular_tachycardia",
		    "Atrial_fibrillation",
		    "Wandering_atrial_pacemaker",
		    "Supraventricular_tachyarrhythmia",
		    "2nd_degree_block",
		    "Junction_rhythm",
		    "Ventricular_bigeminy",
		    "Ventricular_trigeminy",
		    "Atrial_bigeminy",
		    "Atrial_trigeminy",
		    "Paced_rhythm",
		    "Sinus_bradycardia",
		    "Preexcitation_WPW",
		    "Idioventricular_rhythm",
		    "Arrhythmia",
		    "Congestive_heart_failure"
	};
	private JCheckBox specifyRhythmCheckBox;
	
	
	private JLabel unknownRhythmLabel; 
	private JCheckBox unknownRhythmCheckBox;
	

	private JLabel phaseSpaceLabel;
	private JCheckBox phaseSpaceCheckBox;

	private JLabel RRintervalsOnlyLabel;
	private JCheckBox RRintervalsOnlyCheckBox;

	private JLabel interpolateEctopicLabel;
	private JCheckBox interpolateEctopicCheckBox;

	
	/**
	 * Used to show to the user the analysis parameters.
	 * @param owner Dialog owner.
	 * @param modal If is it a modal dialog.
	 */
	public AnalysisParametersDialog(Frame owner, boolean modal)
	{
		super(owner, modal);

		panelSelection = new JPanel();
		// With a null layout every child is placed only by its setBounds call, and the panel would
		// otherwise report its current size as preferred. The explicit 420 x 610 is what pack()
		// sizes the dialog to. The rightmost widget ends at 380 + 40 = 420, and the Ok/Cancel row
		// ends at 570 + 30 = 600, so both fit.
		panelSelection.setLayout (null);
		panelSelection.setPreferredSize(new Dimension (420, 610));
		
		// start time
		useStartTimeLabel = new JLabel ("Use start time");
		useStartTimeLabel.setBounds (10, 10, 100, 25);
		
		useStartTimeCheckBox= new JCheckBox ();
		useStartTimeCheckBox.setBounds (110, 10, 30, 25);
		useStartTimeCheckBox.setSelected (true);

		startTimeLabel = new JLabel ("Start time:");
		startTimeLabel.setBounds (150, 10, 100, 25);

		segmentLengthSecondsLabel = new JLabel ("Segment length:");
		segmentLengthSecondsLabel.setBounds (250, 10, 100, 25);

		startTimeTextField = new JTextField ("0");
		startTimeTextField.setBounds (150, 40, 70, 25);
		startTimeTextField.setEditable (true);
		
		segmentLengthSecondsTextField = new JTextField ("30");
		segmentLengthSecondsTextField.setBounds (250, 40, 70, 25);
		segmentLengthSecondsTextField.setEditable (true);

		secondsStartTimeLabel = new JLabel ("s");
		secondsStartTimeLabel.setBounds (225, 40, 40, 25);
		
		secondsSegmentLengthLabel = new JLabel ("s");
		secondsSegmentLengthLabel.setBounds (325, 40, 40, 25);
		
		
		// start point
		useStartPointLabel = new JLabel ("Use start point");
		useStartPointLabel.setBounds (10, 80, 100, 25);
		
		useStartPointCheckBox = new JCheckBox ();
		useStartPointCheckBox.setBounds (110, 80, 30, 25);
		useStartPointCheckBox.setSelected (false);

		startPointLabel = new JLabel ("Start point:");
		startPointLabel.setBounds (150, 80, 100, 25);

		segmentLengthPointsLabel = new JLabel ("Segment length:");
		segmentLengthPointsLabel.setBounds (250, 80, 100, 25);

		startPointTextField = new JTextField ("0");
		startPointTextField.setBounds (150, 110, 70, 25);
		// The point fields start locked because start time is the default mode. Their editable
		// state must match whichever of the two boxes is selected, since the listeners only run on
		// clicks.
		startPointTextField.setEditable (false);
	
		segmentLengthPointsTextField = new JTextField ("30");
		segmentLengthPointsTextField.setBounds (250, 110, 70, 25);
		segmentLengthPointsTextField.setEditable (false);

		pointsSegmentLengthLabel = new JLabel ("points");
		pointsSegmentLengthLabel.setBounds (325, 110, 40, 25);
		
		// Until end of record
		untilEndOfRecordLabel = new JLabel ("Until end of record");
		untilEndOfRecordLabel.setBounds (10, 150, 150, 25);

		untilEndOfRecordCheckBox = new JCheckBox ();
		// Until end of record has no listener. It is reported independently of the segment length
		// fields, which keep their own editable state while it is checked.
		untilEndOfRecordCheckBox.setBounds (165,150, 40, 25);
		untilEndOfRecordCheckBox.setSelected (true);

		
		// Learn rhythm from beats
		learnFromBeatsLabel = new JLabel ("Learn rhythm from beats");
		learnFromBeatsLabel.setBounds(10,  190,  250,  25);

		learnFromBeatsCheckBox = new JCheckBox();
		learnFromBeatsCheckBox.setBounds(265, 190, 40, 25);
		learnFromBeatsCheckBox.setSelected (true);
		
		// Specify rhythm in records
		specifyRhythmLabel = new JLabel ("Specify rhythm in records");
		specifyRhythmLabel.setBounds(10, 215,  250,  25);
		
		specifyRhythmCheckBox = new JCheckBox ();
		specifyRhythmCheckBox.setBounds(205, 215, 40, 25);
		specifyRhythmCheckBox.setSelected(false);
		
		specifyRhythmComboBox = new JComboBox (rhythms);
		specifyRhythmComboBox.setBounds(260, 215, 150, 25);
		specifyRhythmComboBox.setEnabled(false);
		
		unknownRhythmLabel = new JLabel ("Rhythm unknown (or testing)");
		unknownRhythmLabel.setBounds(10, 240, 250, 25);
		unknownRhythmCheckBox = new JCheckBox ();
		unknownRhythmCheckBox.setBounds(265, 240, 40, 25);
		unknownRhythmCheckBox.setSelected (false);
		
		RRintervalsOnlyLabel = new JLabel ("RR interval durations only");
		RRintervalsOnlyLabel.setBounds(10, 270, 250, 25);
		RRintervalsOnlyCheckBox = new JCheckBox ();
		RRintervalsOnlyCheckBox.setBounds(265, 270, 40, 25);
		RRintervalsOnlyCheckBox.setSelected (false);
		
		// consider QRS-like artifacts as QRS complexes
		qrsArtifactLabel = new JLabel ("Consider QRS-like artifacts as QRS complexes");
		qrsArtifactLabel.setBounds(10, 300,  250,  25);

		qrsArtifactCheckBox = new JCheckBox();
		qrsArtifactCheckBox.setBounds(265, 300, 40, 25);
		qrsArtifactCheckBox.setSelected (false);
		
		// Disregard non-beat annotations for RR interval series
		disregardNonBeatsLabel = new JLabel ("Disregard non-beat annotations for RR interval series");
		disregardNonBeatsLabel.setBounds(10,  330,  250,  25);

		disregardNonBeatsCheckBox = new JCheckBox();
		disregardNonBeatsCheckBox.setBounds(265, 330, 40, 25);
		disregardNonBeatsCheckBox.setSelected (true);

		// interpolate ectopic beats
		interpolateEctopicLabel = new JLabel ("Interpolate ectopic beats");
		interpolateEctopicLabel.setBounds(10,  360,  250,  25);

		interpolateEctopicCheckBox = new JCheckBox();
		interpolateEctopicCheckBox.setBounds(265, 360, 40, 25);
		interpolateEctopicCheckBox.setSelected (true);
		
		// RR interval series
		extractRRintervalLabel = new JLabel ("Extract RR interval series (in seconds)");
		extractRRintervalLabel.setBounds(10,  400,  250,  25);

		extractRRintervalCheckBox = new JCheckBox();
		extractRRintervalCheckBox.setBounds(265, 400, 40, 25);
		extractRRintervalCheckBox.setSelected (false);

		phaseSpaceLabel = new JLabel ("Phase space:");
		phaseSpaceLabel.setBounds(310,  400, 100, 25);

		phaseSpaceCheckBox = new JCheckBox();
		phaseSpaceCheckBox.setBounds(380, 400, 40, 25);
		phaseSpaceCheckBox.setSelected (false);
		// phaseSpace starts disabled because both extraction boxes start cleared.
		phaseSpaceCheckBox.setEnabled (false);
		
		// RR interval difference series
		extractRRintervalDifferenceLabel = new JLabel ("Extract RR interval difference series (in seconds)");
		extractRRintervalDifferenceLabel.setBounds(10,  430,  250,  25);

		extractRRintervalDifferenceCheckBox = new JCheckBox();
		extractRRintervalDifferenceCheckBox.setBounds(265, 430, 40, 25);
		extractRRintervalDifferenceCheckBox.setSelected (false);

		// use default cardiac rhythm priorities
		useDefaultPrioritiesLabel = new JLabel ("Use default cardiac rhythm priorities");
		useDefaultPrioritiesLabel.setBounds(10,  460,  250,  25);

		useDefaultPrioritiesCheckBox = new JCheckBox();
		useDefaultPrioritiesCheckBox.setBounds(265, 460, 40, 25);
		// Default priorities start selected, which matches the file field and Browse starting
		// disabled. These initial states must be kept in step, since the listener only corrects
		// them on a click.
		useDefaultPrioritiesCheckBox.setSelected (true);
		
		// use following priorities file
		useFollowingPrioritiesLabel = new JLabel ("Use the following priorities file:");
		useFollowingPrioritiesLabel.setBounds(50, 490, 200, 25);

		useFollowingPrioritiesTextField = new JTextField();
		useFollowingPrioritiesTextField.setBounds(50, 520, 250, 25);
		useFollowingPrioritiesTextField.setEditable (false);
		
		useFollowingPrioritiesButton = new JButton ("Browse");
		useFollowingPrioritiesButton.setBounds(305, 520, 80, 30);
		useFollowingPrioritiesButton.setEnabled (false);
		
		
		panelSelection.add(useStartTimeLabel);
		panelSelection.add (useStartTimeCheckBox);
		panelSelection.add(startTimeLabel);
		panelSelection.add(segmentLengthSecondsLabel);
		panelSelection.add(startTimeTextField);
		panelSelection.add(segmentLengthSecondsTextField);
		panelSelection.add(secondsStartTimeLabel);
		panelSelection.add(secondsSegmentLengthLabel);
		
		panelSelection.add(useStartPointLabel);
		panelSelection.add (useStartPointCheckBox);
		panelSelection.add(startPointLabel);
		panelSelection.add(segmentLengthPointsLabel);
		panelSelection.add(startPointTextField);
		panelSelection.add(segmentLengthPointsTextField);
		panelSelection.add(pointsSegmentLengthLabel);
		
		panelSelection.add(untilEndOfRecordLabel);
		panelSelection.add(untilEndOfRecordCheckBox);
		
		panelSelection.add(learnFromBeatsLabel);
		panelSelection.add(learnFromBeatsCheckBox);

		panelSelection.add(specifyRhythmLabel);
		panelSelection.add(specifyRhythmComboBox);
		panelSelection.add(specifyRhythmCheckBox);
		
		panelSelection.add(unknownRhythmLabel);
		panelSelection.add(unknownRhythmCheckBox);
		
		panelSelection.add(RRintervalsOnlyLabel);
		panelSelection.add(RRintervalsOnlyCheckBox);
		
		panelSelection.add(qrsArtifactLabel);
		panelSelection.add(qrsArtifactCheckBox);

		panelSelection.add(disregardNonBeatsLabel);
		panelSelection.add(disregardNonBeatsCheckBox);

		panelSelection.add(interpolateEctopicLabel);
		panelSelection.add(interpolateEctopicCheckBox);

		panelSelection.add(extractRRintervalLabel);
		panelSelection.add(extractRRintervalCheckBox);

		panelSelection.add(phaseSpaceLabel);
		panelSelection.add(phaseSpaceCheckBox);

		panelSelection.add(extractRRintervalDifferenceLabel);
		panelSelection.add(extractRRintervalDifferenceCheckBox);

		panelSelection.add(useDefaultPrioritiesLabel);
		panelSelection.add(useDefaultPrioritiesCheckBox);
		
		panelSelection.add(useFollowingPrioritiesLabel);
		panelSelection.add(useFollowingPrioritiesTextField);
		panelSelection.add(useFollowingPrioritiesButton);
		
		
		okButton = new JButton ("Ok");
		okButton.setBounds (100, 570, 70, 30);
		okButton.addActionListener (
			new ActionListener ()
			{
				public void actionPerformed(ActionEvent e)
				{
					// Ok and Cancel only record the choice and hide this dialog. The choice is
					// read afterwards through isOk or showDialog.
					ok = true;
					AnalysisParametersDialog.this.setVisible (false);
				}
			}
		);
		
		cancelButton = new JButton ("Cancel");
		cancelButton.setBounds (180, 570, 70, 30);
		cancelButton.addActionListener (
			new ActionListener ()
			{
				public void actionPerformed(ActionEvent e)
				{
					ok = false;
					AnalysisParametersDialog.this.setVisible (false);
				}
			}
		);
		
		panelSelection.add(okButton);
		panelSelection.add(cancelButton);
		
		useStartTimeCheckBox.addActionListener(new ActionListener()
		  {
		    public void actionPerformed(ActionEvent e)
		    {
		    	if (useStartTimeCheckBox.isSelected() == true)
		    	{
		    		startTimeTextField.setEditable (true);
					segmentLengthSecondsTextField.setEditable (true);
					
					startPointTextField.setEditable (false);
					segmentLengthPointsTextField.setEditable (false);
					// setSelected does not fire ActionEvents, so the start point listener does not
					// run here. That is why its fields are locked directly above instead.
					// Selecting one mode always clears the other, but clearing one never selects
					// the other, so both modes can end up off.
					useStartPointCheckBox.setSelected (false);
		    	}
		    	else
		    	{
		    		startTimeTextField.setEditable (false);
		    		segmentLengthSecondsTextField.setEditable (false);
		    	}
		    }
		  });		

		useStartPointCheckBox.addActionListener(new ActionListener()
		  {
		    public void actionPerformed(ActionEvent e)
		    {
		    	if (useStartPointCheckBox.isSelected() == true)
		    	{
		    		startPointTextField.setEditable (true);
		    		segmentLengthPointsTextField.setEditable (true);
					
		    		startTimeTextField.setEditable (false);
					segmentLengthSecondsTextField.setEditable (false);
					// This mirrors the start time listener. Checking start point clears start time
					// and locks the seconds fields itself, since the setSelected call below does
					// not trigger that listener.
					useStartTimeCheckBox.setSelected (false);
		    	}
		    	else
		    	{
		    		startPointTextField.setEditable (false);
		    		segmentLengthPointsTextField.setEditable (false);
		    	}
		    }
		  });		

		
		learnFromBeatsCheckBox.addActionListener(new ActionListener()
		  {
		    public void actionPerformed(ActionEvent e)
		    {
		    	// learnFromBeats, specifyRhythm, unknownRhythm and RRintervalsOnly act as one
		    	// group. Checking any one clears the other three, so at most one is selected after
		    	// a user click. Unchecking one leaves the group empty, and nothing reselects a
		    	// default.
		    	if (learnFromBeatsCheckBox.isSelected() == true)
		    	{
					specifyRhythmComboBox.setEnabled(false);
					specifyRhythmCheckBox.setSelected (false);
					unknownRhythmCheckBox.setSelected (false);
					RRintervalsOnlyCheckBox.setSelected (false);
		    	}
		    }
		  });		

		specifyRhythmCheckBox.addActionListener(new ActionListener()
		  {
		    public void actionPerformed(ActionEvent e)
		    {
		    	if (specifyRhythmCheckBox.isSelected() == true)
		    	{
					learnFromBeatsCheckBox.setSelected (false);
					unknownRhythmCheckBox.setSelected (false);
					RRintervalsOnlyCheckBox.setSelected (false);
					
					// The combo is enabled only while specifyRhythm is checked. Every other group
					// member disables it when checked.
					specifyRhythmComboBox.setEnabled(true);
		    	}
		    	else
		    		specifyRhythmComboBox.setEnabled(false);
		    }
		  });		

		
		unknownRhythmCheckBox.addActionListener(new ActionListener()
		  {
		    public void actionPerformed(ActionEvent e)
		    {
		    	if (unknownRhythmCheckBox.isSelected() == true)
		    	{
					specifyRhythmComboBox.setEnabled(false);
		    		specifyRhythmCheckBox.setSelected (false);
					learnFromBeatsCheckBox.setSelected (false);
					RRintervalsOnlyCheckBox.setSelected (false);
		    	}
		    }
		  });		

		RRintervalsOnlyCheckBox.addActionListener(new ActionListener()
		  {
		    public void actionPerformed(ActionEvent e)
		    {
		    	if (RRintervalsOnlyCheckBox.isSelected() == true)
		    	{
					specifyRhythmComboBox.setEnabled(false);
		    		specifyRhythmCheckBox.setSelected (false);
					learnFromBeatsCheckBox.setSelected (false);
					unknownRhythmCheckBox.setSelected (false);
		    	}
		    }
		  });		

		
		useDefaultPrioritiesCheckBox.addActionListener(new ActionListener()
		  {
		    public void actionPerformed(ActionEvent e)
		    {
		    	if (useDefaultPrioritiesCheckBox.isSelected() == true)
		    	{
		    		useFollowingPrioritiesTextField.setEditable (false);
		    		useFollowingPrioritiesButton.setEnabled (false);
		    	}
		    	else
		    	{
		    		useFollowingPrioritiesTextField.setEditable (true);
		    		useFollowingPrioritiesButton.setEnabled (true);
		    	}
		    }
		  });		

		useFollowingPrioritiesButton.addActionListener(new ActionListener()
		  {
		    public void actionPerformed(ActionEvent e)
		    {
		    	// This repeats the guard of the listener above, so the chooser opens only while
		    	// default priorities are off, whatever the button's enabled state.
		    	if (useDefaultPrioritiesCheckBox.isSelected() == false)
		    		selectPrioritiesFile ();
		    }
		  });		
		

		extractRRintervalCheckBox.addActionListener(new ActionListener()
		  {
		    public void actionPerformed(ActionEvent e)
		    {
		    	// phaseSpace stays enabled while either extraction box is checked.
		    	if (extractRRintervalCheckBox.isSelected() || extractRRintervalDifferenceCheckBox.isSelected())
		    		phaseSpaceCheckBox.setEnabled (true);
		    	else
		    		phaseSpaceCheckBox.setEnabled (false);
		    }
		  });		

		extractRRintervalDifferenceCheckBox.addActionListener(new ActionListener()
		  {
		    public void actionPerformed(ActionEvent e)
		    {
		    	if (extractRRintervalCheckBox.isSelected() || extractRRintervalDifferenceCheckBox.isSelected())
		    		phaseSpaceCheckBox.setEnabled (true);
		    	else
		    		phaseSpaceCheckBox.setEnabled (false);
		    }
		  });		
		
		add (panelSelection);

		// Enter pressed anywhere in the dialog triggers Ok.
		getRootPane().setDefaultButton (okButton);
		
		pack();
	}

	/**
	 * Gets if the dialog has been closed by pressing the Ok button.
	 * @return If the dialog has been closed by pressing the Ok button.
	 */
	public boolean isOk()
	{
		return this.ok;
	}

	/**
	 * Gets if the value of the "Use start time" selection.
	 * @return Value of the "Use start time" selection.
	 */
	public boolean getUseStartTime()
	{
		return this.useStartTimeCheckBox.isSelected();
	}
	

	/**
	 * Gets if the value of the "Use start point" selection.
	 * @return Value of the "Use start point" selection.
	 */
	public boolean getUseStartPoint()
	{
		return this.useStartPointCheckBox.isSelected();
	}
	
	/**
	 * Gets if the value of the "Until end of record" selection.
	 * @return Value of the "Until end of record" selection.
	 */
	public boolean getUntilEndOfRecord()
	{
		return this.untilEndOfRecordCheckBox.isSelected();
	}
	

	/**
	 * Gets if the value of the "Learn from beats" selection.
	 * @return Value of the "Learn from beats" selection.
	 */
	public boolean getLearnFromBeats()
	{
		return this.learnFromBeatsCheckBox.isSelected();
	}
	
	/**
	 * Gets if the value of the "Use specified rhythm" selection.
	 * @return Value of the "Use specified rhythm" selection.
	 */
	public boolean getUseSpecifiedRhythm()
	{
		return this.specifyRhythmCheckBox.isSelected();
	}

	/**
	 * Gets if the value of the "Use unknown/test rhythm" selection.
	 * @return Value of the "Use unknown/test rhythm" selection.
	 */
	public boolean getUseUnknownOrTestSegments()
	{
		return this.unknownRhythmCheckBox.isSelected();
	}

	/**
	 * Gets if the value of the "Use RR intervals only" selection.
	 * @return Value of the "Use RR intervals only" selection.
	 */
	public boolean getUseRRintervalsOnly()
	{
		return this.RRintervalsOnlyCheckBox.isSelected();
	}
	
	/**
	 * Gets the value of the selected rhythm.
	 * @return Value of the selected rhythm.
	 */
	public String getRhythm()
	{
		// This returns the combo's current entry even when the combo is disabled and specifyRhythm
		// is off. Since the list is non-empty it starts at "Normal", so callers should check
		// getUseSpecifiedRhythm first.
		return this.specifyRhythmComboBox.getSelectedItem().toString();	
	}
	
	/**
	 * Gets if the value of the "Consider QRS-like artifacts as QRS complexes" selection.
	 * @return Value of the "Consider QRS-like artifacts as QRS complexes" selection.
	 */
	public boolean getQRSArtifactAsQRSComplex()
	{
		return this.qrsArtifactCheckBox.isSelected();
	}

	/**
	 * Gets if the value of the "Disregard non-beat annotations for RR interval series" selection.
	 * @return Value of the "Disregard non-beat annotations for RR interval series" selection.
	 */
	public boolean getDisregardNonBeats()
	{
		return this.disregardNonBeatsCheckBox.isSelected();
	}

	/**
	 * Gets if the value of the "Interpolate ectopic beats" selection.
	 * @return Value of the "Interpolate ectopic beats" selection.
	 */
	public boolean getInterpolateEctopicBeats()
	{
		return this.interpolateEctopicCheckBox.isSelected();
	}
	
	/**
	 * Gets if the value of the "Extract RR interval series (in seconds)" selection.
	 * @return Value of the "Extract RR interval series (in seconds)" selection.
	 */
	public boolean getExtractRRintervalSeries()
	{
		return this.extractRRintervalCheckBox.isSelected();
	}

	/**
	 * Gets if the value of the "Phase space" selection.
	 * @return Value of the "Phase space" selection.
	 */
	public boolean getPhaseSpace()
	{
		// A tick counts only while the box is enabled, that is while either series is extracted.
		return this.phaseSpaceCheckBox.isSelected() && this.phaseSpaceCheckBox.isEnabled();
	}

	
	/**
	 * Gets if the value of the "Extract RR interval difference series (in seconds)" selection.
	 * @return Value of the "Extract RR interval difference series (in seconds)" selection.
	 */
	public boolean getExtractRRintervalDifferenceSeries()
	{
		return this.extractRRintervalDifferenceCheckBox.isSelected();
	}

	/**
	 * Gets if the value of the "Use default cardiac rhythm priorities" selection.
	 * @return Value of the "Use default cardiac rhythm priorities" selection.
	 */
	public boolean getUseDefaultCardiacRhythmProperties()
	{
		return this.useDefaultPrioritiesCheckBox.isSelected();
	}

	
	/**
	 * Gets the start time, in seconds.
	 * @return Start time, in seconds.
	 */
	public String getStartTimeInSeconds()
	{
		// All four range getters return the raw field text unparsed. Callers do the numeric
		// conversion and must handle empty or non-numeric input.
		return this.startTimeTextField.getText();
	}
	
	/**
	 * Gets the segment length, in seconds.
	 * @return Segment length, in seconds.
	 */
	public String getSegmentLengthInSeconds()
	{
		return this.segmentLengthSecondsTextField.getText();
	}

	/**
	 * Gets the start point.
	 * @return Start point.
	 */
	public String getStartPoint()
	{
		return this.startPointTextField.getText();
	}
	
	/**
	 * Gets the segment length, in points.
	 * @return Segment length, in points.
	 */
	public String getSegmentLengthInPoints()
	{
		return this.segmentLengthPointsTextField.getText();
	}

	
	
	/**
	 * Gets the priorities file path.
	 * @return Priorities file path.
	 */
	public String getPrioritiesFilePath()
	{
		// This returns the field text as it stands. It is empty until a file is chosen, and it is
		// still returned while default priorities are selected.
		return this.useFollowingPrioritiesTextField.getText();
	}
	
	private void selectPrioritiesFile ()
	{
		// The chooser is built once and reused, so its filter and titles are configured only on
		// first use.
		if(priorityFileChooser == null) 
		{
			priorityFileChooser= new JFileChooser();
			
			filter2 = new ExtensionFileFilter();
			filter2.addExtension(".txt");
			filter2.setDescription("Priority file format (.txt)");
			
			priorityFileChooser.setApproveButtonText("Save");
			priorityFileChooser.setFileFilter(filter2);
			priorityFileChooser.setDialogTitle("Create a new .arff file ...");
			// With the accept-all filter turned off, filter2 is the only filter offered.
			priorityFileChooser.setAcceptAllFileFilterUsed(false);
		}

		// priorityDirectoryOpened is only read here. While it is empty, the chooser starts in the
		// working directory.
		if (priorityDirectoryOpened.equals(""))
			priorityFileChooser.setCurrentDirectory(new File("."));
		else
			priorityFileChooser.setCurrentDirectory(new File(priorityDirectoryOpened));

		int rezultat = priorityFileChooser.showOpenDialog(this);
		
		// Cancelling or closing the chooser leaves the path already in the field unchanged.
		if (rezultat == JFileChooser.APPROVE_OPTION)
			useFollowingPrioritiesTextField.setText (priorityFileChooser.getSelectedFile().getPath());

	}
	
	/**
	 * Shows this dialog.
	 * @param parent Parent component.
	 * @param title Dialog title.
	 * @return Value returned by the dialog.
	 */
	public boolean showDialog(Component parent, String title)
	{
		// Results
		ok = false;

		// Get the owner frame
		Frame owner = null;
		// When parent is neither a Frame nor inside one, owner ends up null.
		if (parent instanceof Frame)
			owner = (Frame) parent;
		else
			owner = (Frame) SwingUtilities.getAncestorOfClass(
				Frame.class, parent);

		// Set dialog
		if (dialog == null || dialog.getOwner() != owner)
		{
			// This dialog itself is shown, made modal; a window's owner is fixed when it is built.
			dialog = this;
			setModal(true);
			dialog.getRootPane().setDefaultButton(okButton);
			dialog.pack();
			dialog.repaint();
		}

		// Set title
		dialog.setTitle(title);
		
		// Show dialog
		dialog.setVisible(true);
		
		// The dialog is modal, so setVisible(true) above returns only once it is hidden,
		// and ok is read after that point. ok was reset to false at the start, so a choice from an
		// earlier showing does not carry over.
		return ok;
	}
	
}
