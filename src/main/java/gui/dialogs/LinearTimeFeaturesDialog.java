/*
 * Builds a fixed-layout dialog of check boxes and two text fields where the user picks which
 * listed measures to compute and sets two parameters, then reports the choices through getters.
 * Callers invoke showDialog, which blocks while the modal window is open and returns true only
 * when Ok closed it. After that, the getters read the live state of the components. Three
 * listeners tie dependent controls to a parent box: the pNNX box enables the seven threshold
 * boxes, and the Fano and SDANN boxes each enable their text field.
 */
package gui.dialogs;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class LinearTimeFeaturesDialog extends JDialog {
	
	public static final long serialVersionUID = 5235121241L;
	/**
	 * Null until showDialog runs. The setup block there reruns whenever this is null or its owner
	 * differs from the frame found for the caller's component.
	 */
	private JDialog dialog;
	
	private JButton okButton;
	private JButton cancelButton;
	/**
	 * Result of the last showing, true only after Ok. showDialog resets it to false, so closing
	 * the window by its frame leaves it false.
	 */
	private boolean ok;
	/**
	 * Uses absolute positioning through a null layout, so every child needs setBounds, and pack
	 * sizes the dialog from this panel's fixed preferred size.
	 */
	private JPanel panelSelection = new JPanel();
	
	private JLabel meanRRIntervalLabel;
	private JCheckBox meanRRIntervalCheckBox;
	
	private JLabel sdnnLabel;
	private JCheckBox sdnnCheckBox;
	
	private JLabel rmssdLabel;
	private JCheckBox rmssdCheckBox;
	
	/**
	 * Typed as Component because only setBounds and add are applied to it.
	 */
	private Component pnnxLabel;
	private JCheckBox pnnxCheckBox;
	
	private JLabel pnn5Label;
	private JCheckBox pnn5CheckBox;
	
	private JLabel pnn10Label;
	private JCheckBox pnn10CheckBox;
	
	private JLabel pnn15Label;
	private JCheckBox pnn15CheckBox;
	
	private JLabel pnn20Label;
	private JCheckBox pnn20CheckBox;
	
	private JLabel pnn30Label;
	private JCheckBox pnn30CheckBox;
	
	private JLabel pnn40Label;
	private JCheckBox pnn40CheckBox;
	
	private JLabel pnn50Label;
	private JCheckBox pnn50CheckBox;
	
	private JLabel hrvTriangularIndexLabel;
	private JCheckBox hrvTriangularIndexCheckBox;
	
	private JLabel tinnLabel;
	private JCheckBox tinnCheckBox;
	
	private JLabel fanoLabel;
	private JCheckBox fanoCheckBox;
	
	private JLabel sdsdLabel;
	private JCheckBox sdsdCheckBox;
	
	private JLabel fanoScaleLabel;
	/**
	 * Holds free text. getFanoFactorScale returns it unparsed, and nothing here checks that it is
	 * numeric.
	 */
	private JTextField fanoFactorScaleTextField;
	
	private JLabel cvrrLabel;
	private JCheckBox cvrrCheckBox;
	
	private JLabel autocorrelationCoefficientLabel;
	private JCheckBox autocorrelationCoefficientCheckBox;
	
	private JLabel sdannLabel;
	private JCheckBox sdannCheckBox;
	
	private JLabel sdannSubsegmentNumberLabel;
	private JTextField sdannSubsegmentNumberTextField;	
	
	/**
	 * status is passed to JDialog as its modal flag, but showDialog forces modality on regardless.
	 * Labels sit at x 10 and boxes at x 160, with a row step of 30 pixels.
	 */
	public LinearTimeFeaturesDialog(Frame owner, boolean status) {
		super(owner,status);
		
		panelSelection.setLayout(null);
		panelSelection.setPreferredSize(new Dimension(430,490));
				
		meanRRIntervalLabel = new JLabel("Mean RR interval");
		meanRRIntervalLabel.setBounds(10,10,150,25);
		
		meanRRIntervalCheckBox = new JCheckBox();
		meanRRIntervalCheckBox.setBounds(160,10,30,25);
		// Mean RR and SDNN start selected; every other box starts cleared.
		meanRRIntervalCheckBox.setSelected(true);
		
		sdnnLabel = new JLabel("SDNN");
		sdnnLabel.setBounds(10,40,150,25);
		
		sdnnCheckBox = new JCheckBox();
		sdnnCheckBox.setBounds(160,40,30,25);
		sdnnCheckBox.setSelected(true);
		
		rmssdLabel = new JLabel("RMSSD");
		rmssdLabel.setBounds(10,70,150,25);
		
		rmssdCheckBox = new JCheckBox();
		rmssdCheckBox.setBounds(160,70,30,25);
		rmssdCheckBox.setSelected(false);
		
		pnnxLabel = new JLabel("pNNX");
		pnnxLabel.setBounds(10,100,150,25);
		pnnxCheckBox = new JCheckBox();
		pnnxCheckBox.setBounds(160,100,30,25);
		pnnxCheckBox.setSelected(false);		
		
		// Threshold boxes form two columns to the right of the pNNX row: 5 to 20 ms at x 200 and
		// 30 to 50 ms at x 300, 25 pixels apart. They start disabled until pNNX is ticked.
		pnn5Label = new JLabel("5 ms");
		pnn5Label.setBounds(200,100,50,25);
		pnn5CheckBox = new JCheckBox();
		pnn5CheckBox.setBounds(255,100,30,25);
		pnn5CheckBox.setSelected(false);
		pnn5CheckBox.setEnabled(false);
		
		pnn10Label = new JLabel("10 ms");
		pnn10Label.setBounds(200,125,50,25);
		pnn10CheckBox = new JCheckBox();
		pnn10CheckBox.setBounds(255,125,30,25);
		pnn10CheckBox.setSelected(false);
		pnn10CheckBox.setEnabled(false);
		
		pnn15Label = new JLabel("15 ms");
		pnn15Label.setBounds(200,150,50,25);
		pnn15CheckBox = new JCheckBox();
		pnn15CheckBox.setBounds(255,150,30,25);
		pnn15CheckBox.setSelected(false);
		pnn15CheckBox.setEnabled(false);
		
		pnn20Label = new JLabel("20 ms");
		pnn20Label.setBounds(200,175,50,25);
		pnn20CheckBox = new JCheckBox();
		pnn20CheckBox.setBounds(255,175,30,25);
		pnn20CheckBox.setSelected(false);
		pnn20CheckBox.setEnabled(false);
		
		pnn30Label = new JLabel("30 ms");
		pnn30Label.setBounds(300,100,50,25);
		pnn30CheckBox = new JCheckBox();
		pnn30CheckBox.setBounds(355,100,30,25);
		pnn30CheckBox.setSelected(false);
		pnn30CheckBox.setEnabled(false);
		
		pnn40Label = new JLabel("40 ms");
		pnn40Label.setBounds(300,125,50,25);
		pnn40CheckBox = new JCheckBox();
		pnn40CheckBox.setBounds(355,125,30,25);
		pnn40CheckBox.setSelected(false);
		pnn40CheckBox.setEnabled(false);
		
		pnn50Label = new JLabel("50 ms");
		pnn50Label.setBounds(300,150,50,25);
		pnn50CheckBox = new JCheckBox();
		pnn50CheckBox.setBounds(355,150,30,25);
		pnn50CheckBox.setSelected(false);
		pnn50CheckBox.setEnabled(false);
	
		// SDSD starts at y 220, below the lowest threshold row, which ends at 175 + 25 = 200.
		sdsdLabel = new JLabel("SDSD"); 
		sdsdLabel.setBounds(10,220,150,25);
		sdsdCheckBox = new JCheckBox();
		sdsdCheckBox.setBounds(160,220,30,25);
		sdsdCheckBox.setSelected(false);
		
		sdannLabel = new JLabel("SDANN");
		sdannLabel.setBounds(10,250,150,25);
		sdannCheckBox = new JCheckBox();
		sdannCheckBox.setBounds(160,250,30,25);
		sdannCheckBox.setSelected(false);
		
		sdannSubsegmentNumberLabel = new JLabel("Number of subsegments:");
		sdannSubsegmentNumberLabel.setBounds(210,250,200,25);
		// Defaults to 20 subsegments and is disabled until the SDANN box is ticked.
		// getSDANNNumberOfSubsegments still returns its text while it is disabled.
		sdannSubsegmentNumberTextField = new JTextField("20");
		sdannSubsegmentNumberTextField.setBounds(370,250,40,20);
		sdannSubsegmentNumberTextField.setEnabled(false);
		sdannSubsegmentNumberTextField.setHorizontalAlignment(4);
		
		hrvTriangularIndexLabel = new JLabel("HRV triangular index");
		hrvTriangularIndexLabel.setBounds(10,280,150,25);
		hrvTriangularIndexCheckBox = new JCheckBox();
		hrvTriangularIndexCheckBox.setBounds(160,280,30,25);
		hrvTriangularIndexCheckBox.setSelected(false);
		
		tinnLabel = new JLabel("TINN");
		tinnLabel.setBounds(10,310,150,25);
		tinnCheckBox = new JCheckBox();
		tinnCheckBox.setBounds(160,310,30,25);
		tinnCheckBox.setSelected(false);
		
		fanoLabel = new JLabel("Fano factor");
		fanoLabel.setBounds(10,340,150,25);
		fanoCheckBox = new JCheckBox();
		fanoCheckBox.setBounds(160,340,30,25);
		fanoCheckBox.setSelected(false);
		
		fanoScaleLabel = new JLabel("Scale:");
		fanoScaleLabel.setBounds(210, 340, 100, 25);
		fanoFactorScaleTextField = new JTextField("10");
		fanoFactorScaleTextField.setBounds(320, 340, 40, 20);
		fanoFactorScaleTextField.setEnabled(false);
		fanoFactorScaleTextField.setHorizontalAlignment(4);
		
		cvrrLabel = new JLabel("CVRR");
		cvrrLabel.setBounds(10,370,150,25);
		cvrrCheckBox = new JCheckBox();
		cvrrCheckBox.setBounds(160,370,30,25);
		cvrrCheckBox.setSelected(false);
		
		autocorrelationCoefficientLabel = new JLabel("Autocorrelation coefficient");
		autocorrelationCoefficientLabel.setBounds(10,400,150,25);
		autocorrelationCoefficientCheckBox = new JCheckBox();
		autocorrelationCoefficientCheckBox.setBounds(210,400,30,25);
		autocorrelationCoefficientCheckBox.setSelected(false);
					
		panelSelection.add(meanRRIntervalLabel);
		panelSelection.add(meanRRIntervalCheckBox);
		panelSelection.add(sdnnLabel);
		panelSelection.add(sdnnCheckBox);
		panelSelection.add(rmssdLabel);
		panelSelection.add(rmssdCheckBox);
		panelSelection.add(pnnxLabel);
		panelSelection.add(pnnxCheckBox);		
		panelSelection.add(pnn5Label);
		panelSelection.add(pnn5CheckBox);		
		panelSelection.add(pnn10Label);
		panelSelection.add(pnn10CheckBox);		
		panelSelection.add(pnn15Label);
		panelSelection.add(pnn15CheckBox);		
		panelSelection.add(pnn20Label);
		panelSelection.add(pnn20CheckBox);		
		panelSelection.add(pnn30Label);
		panelSelection.add(pnn30CheckBox);		
		panelSelection.add(pnn40Label);
		panelSelection.add(pnn40CheckBox);		
		panelSelection.add(pnn50Label);
		panelSelection.add(pnn50CheckBox);
		
		panelSelection.add(sdsdLabel);
		panelSelection.add(sdsdCheckBox);
		panelSelection.add(hrvTriangularIndexLabel);
		panelSelection.add(hrvTriangularIndexCheckBox);
		panelSelection.add(tinnLabel);
		panelSelection.add(tinnCheckBox);
		panelSelection.add(fanoLabel);
		panelSelection.add(fanoCheckBox);
		panelSelection.add(cvrrLabel);
		panelSelection.add(cvrrCheckBox);
		panelSelection.add(autocorrelationCoefficientLabel);
		panelSelection.add(autocorrelationCoefficientCheckBox);
		panelSelection.add(fanoScaleLabel);
		panelSelection.add(fanoFactorScaleTextField);
		panelSelection.add(sdannLabel);
		panelSelection.add(sdannCheckBox);
		panelSelection.add(sdannSubsegmentNumberLabel);
		panelSelection.add(sdannSubsegmentNumberTextField);
		
				
		okButton = new JButton("Ok");
		// Ok and Cancel share the row at y 450, inside the 490-pixel panel height.
		okButton.setBounds(100,450,70,30);
		okButton.addActionListener(new ActionListener(){			
			public void actionPerformed(ActionEvent e){
				// Hiding the modal dialog lets the blocked setVisible(true) in showDialog return,
				// and showDialog then reads this flag.
				ok=true;
				setVisible(false);								
			}
		});
		
		cancelButton = new JButton("Cancel");
		cancelButton.setBounds(180,450,70,30);
		cancelButton.addActionListener(new ActionListener(){			
			public void actionPerformed(ActionEvent e){
				ok=false;
				setVisible(false);								
			}
		});
		
		panelSelection.add(okButton);
		panelSelection.add(cancelButton);
		
		// Disabling leaves each threshold box's selection as it was. For example, after ticking 10
		// ms and then clearing pNNX, getUsePNN10 still returns true while getUsePNNX returns
		// false.
		pnnxCheckBox.addActionListener(new ActionListener(){			
			public void actionPerformed(ActionEvent e){
				if(pnnxCheckBox.isSelected()){
					pnn5CheckBox.setEnabled(true);
					pnn10CheckBox.setEnabled(true);
					pnn15CheckBox.setEnabled(true);
					pnn20CheckBox.setEnabled(true);
					pnn30CheckBox.setEnabled(true);
					pnn40CheckBox.setEnabled(true);
					pnn50CheckBox.setEnabled(true);
				}else{
					pnn5CheckBox.setEnabled(false);
					pnn10CheckBox.setEnabled(false);
					pnn15CheckBox.setEnabled(false);
					pnn20CheckBox.setEnabled(false);
					pnn30CheckBox.setEnabled(false);
					pnn40CheckBox.setEnabled(false);
					pnn50CheckBox.setEnabled(false);
				}								
			}
		});	
		
		// Only toggles whether the scale field is enabled. Its text is kept, so getFanoFactorScale
		// returns the last entered value either way.
		fanoCheckBox.addActionListener(new ActionListener(){			
			public void actionPerformed(ActionEvent e){
				if(fanoCheckBox.isSelected()){
					fanoFactorScaleTextField.setEnabled(true);
				}else{
					fanoFactorScaleTextField.setEnabled(false);
				}								
			}
		});
		
		// Same pattern for SDANN: the subsegment count is locked or unlocked but never reset.
		sdannCheckBox.addActionListener(new ActionListener(){			
			public void actionPerformed(ActionEvent e){
				if(sdannCheckBox.isSelected()){
					sdannSubsegmentNumberTextField.setEnabled(true);
				}else{
					sdannSubsegmentNumberTextField.setEnabled(false);
				}								
			}
		});
		
		
		
		add(panelSelection);
		// Lets Enter trigger Ok while the dialog has focus.
		getRootPane().setDefaultButton(okButton);
		pack();
	}

	/**
	 * Reflects the last showing, and is false before any showing.
	 */
	public boolean isOk() {
		return ok;
	}
	
	public boolean getUseMeanRR(){
		return meanRRIntervalCheckBox.isSelected();
	}
	
	public boolean getUseSDNN(){
		return sdnnCheckBox.isSelected();
	}
	
	public boolean getUseRMSSD(){
		return rmssdCheckBox.isSelected();
	}
	
	public boolean getUsePNNX(){
		return pnnxCheckBox.isSelected();
	}
	
	public boolean getUsePNN5(){
		return pnn5CheckBox.isSelected();
	}
	
	public boolean getUsePNN10(){
		return pnn10CheckBox.isSelected();
	}
	
	public boolean getUsePNN15(){
		return pnn15CheckBox.isSelected();
	}
	
	public boolean getUsePNN20(){
		return pnn20CheckBox.isSelected();
	}
	
	public boolean getUsePNN30(){
		return pnn30CheckBox.isSelected();
	}
	
	public boolean getUsePNN40(){
		return pnn40CheckBox.isSelected();
	}
	
	public boolean getUsePNN50(){
		return pnn50CheckBox.isSelected();
	}
	
	public boolean getUseSDSD(){
		return sdsdCheckBox.isSelected();
	}
	
	public boolean getUseSDANN(){
		return sdannCheckBox.isSelected();
	}
	
	/**
	 * Returns the raw text, "20" by default or whatever was typed, with no parsing.
	 */
	public String getSDANNNumberOfSubsegments(){
		return sdannSubsegmentNumberTextField.getText();
	}
	
	public boolean getUseHRVTriangularIndex(){
		return hrvTriangularIndexCheckBox.isSelected();
	}
	
	public boolean getUseTINN(){
		return tinnCheckBox.isSelected();
	}
	
	public boolean getUseFanoFactor(){
		return fanoCheckBox.isSelected();
	}
	
	public boolean getUseCVRR(){
		return cvrrCheckBox.isSelected();
	}
	
	public boolean getUseAutocorrelationCoefficient(){
		return autocorrelationCoefficientCheckBox.isSelected();
	}
	
	/**
	 * Returns the raw text, "10" by default, even while the field is disabled.
	 */
	public String getFanoFactorScale(){
		return fanoFactorScaleTextField.getText();
	}
	
	/**
	 * Finds the owning frame: parent itself if it is a Frame, otherwise its nearest Frame
	 * ancestor, which is null when there is none. The modal display blocks at setVisible(true)
	 * until Ok, Cancel or a close hides the dialog.
	 */
	public boolean showDialog(Component parent, String title) {
		
		// Cleared first, so a close by any route other than Ok yields false.
		ok=false;
		Frame owner = null;
		if(parent instanceof Frame) 
			owner = (Frame)parent;
		else 
			owner = (Frame)SwingUtilities.getAncestorOfClass(Frame.class, parent);
		// The computed owner is only compared with the owner given at construction and is never
		// applied. The block sets modality, the default button and the size, and reruns on each
		// call while the two differ.
		if(dialog == null || dialog.getOwner() != owner) {
			dialog = this;
			setModal(true);
			dialog.getRootPane().setDefaultButton(okButton);
			dialog.pack();
			dialog.repaint();
		}
		// The title is set on every call, so one instance can be shown again under a different
		// title.
		dialog.setTitle(title);
		dialog.setVisible(true);
		return ok;
	}
}
