/*
 * Builds a small fixed-layout dialog that asks whether to compute a sequential spectrum and, if
 * so, its window size and optional approximate-entropy parameters d and m. Controls unlock in a
 * chain: ticking the spectrum box enables the window field and the entropy box, and ticking the
 * entropy box enables the d and m fields. Unticking the spectrum box clears and locks the whole
 * chain. showDialog blocks while the modal dialog is open and returns true only after Ok, and the
 * numeric getters parse the field text on each call.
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

public class SymbolicDynamicsDialog extends JDialog{
	public static final long serialVersionUID = 5235121241L;
	
	/**
	 * Null until showDialog first sets it to this.
	 */
	private JDialog dialog;
	
	private JButton okButton;
	private JButton cancelButton;
	
	/**
	 * True only after Ok; showDialog resets it before each showing.
	 */
	private boolean ok;
	
	private JLabel sequentialSpectrumLabel;
	private JCheckBox sequentialSpectrumCheckBox;
	
	private JLabel windowSizeLabel;
	
	private JLabel apenLabel;
	
	
	private JLabel apen_dLabel;
	private JLabel apen_mLabel;
	
	private JTextField windowSizeField;
	
	private JCheckBox apenCheckBox;	
	
	private JTextField apen_dField;
	private JTextField apen_mField;
	
	
	private JPanel panelSelection = new JPanel();
	
	public SymbolicDynamicsDialog(Frame owner, boolean status){
		super(owner,status);
		
		panelSelection.setLayout(null);
		// Null layout, so children are placed by setBounds and pack uses this fixed size.
		panelSelection.setPreferredSize(new Dimension(410,200));
		
		sequentialSpectrumLabel = new JLabel("Sequential spectrum:");
		sequentialSpectrumLabel.setBounds(10,10,130,25);
		sequentialSpectrumCheckBox = new JCheckBox();
		sequentialSpectrumCheckBox.setBounds(140,10,30,25);
		sequentialSpectrumCheckBox.setSelected(false);
				
		windowSizeLabel = new JLabel("Window size (points):");
		windowSizeLabel.setBounds(180, 10, 130, 25);
		// Defaults to a window of 100 points and stays disabled until the spectrum box is ticked.
		windowSizeField = new JTextField("100");
		windowSizeField.setBounds(320, 10, 80, 25);
		windowSizeField.setEnabled(false);
		
		apenLabel = new JLabel("Use approximate entropy");
		apenLabel.setBounds(180, 40, 130, 25);
		apenCheckBox = new JCheckBox();
		apenCheckBox.setBounds(320, 40, 30, 25);
		apenCheckBox.setSelected(false);
		// Starts disabled because the spectrum box starts cleared.
		apenCheckBox.setEnabled(false);
		
				
		apen_dLabel = new JLabel("Approximate entropy d (SD) = ");
		apen_dLabel.setBounds(180, 70, 130, 25);
		// Defaults are d = 0.2 and m = 1, both locked until the entropy box is ticked.
		apen_dField = new JTextField("0.2");
		apen_dField.setBounds(320, 70, 80, 25);
		apen_dField.setEnabled(false);
		apen_mLabel = new JLabel("Approximate entropy m = ");
		apen_mLabel.setBounds(180,100,130,25);
		apen_mField = new JTextField("1");
		apen_mField.setBounds(320, 100, 80, 25);
		apen_mField.setEnabled(false);
		
		panelSelection.add(sequentialSpectrumLabel);
		panelSelection.add(sequentialSpectrumCheckBox);
		
		panelSelection.add(windowSizeLabel);
		panelSelection.add(windowSizeField);	
		panelSelection.add(apenLabel);
		panelSelection.add(apenCheckBox);		
		panelSelection.add(apen_dLabel);
		panelSelection.add(apen_dField);
		panelSelection.add(apen_mLabel);
		panelSelection.add(apen_mField);
				
		okButton = new JButton("Ok");
		okButton.setBounds(130,160,70,30);
		okButton.addActionListener(new ActionListener(){			
			public void actionPerformed(ActionEvent e){
				ok=true;
				setVisible(false);								
			}
		});
		
		cancelButton = new JButton("Cancel");
		cancelButton.setBounds(210,160,70,30);
		cancelButton.addActionListener(new ActionListener(){			
			public void actionPerformed(ActionEvent e){
				ok=false;
				setVisible(false);								
			}
		});
		
		panelSelection.add(okButton);
		panelSelection.add(cancelButton);
		
		sequentialSpectrumCheckBox.addActionListener(new ActionListener(){			
			public void actionPerformed(ActionEvent e){
				if(sequentialSpectrumCheckBox.isSelected()){
					windowSizeField.setEnabled(true);
					apenCheckBox.setEnabled(true);
				}else{
					windowSizeField.setEnabled(false);
					apenCheckBox.setEnabled(false);
					// Clearing the entropy box keeps getUseSequentialSpectrumEntropy false
					// whenever the spectrum is switched off. setSelected fires no action event,
					// so d and m are disabled here.
					apenCheckBox.setSelected(false);
					apen_dField.setEnabled(false);
					apen_mField.setEnabled(false);
				}								
			}
		});		
		
		// Unlike the spectrum listener, clearing this box only disables d and m and keeps their
		// text.
		apenCheckBox.addActionListener(new ActionListener(){			
			public void actionPerformed(ActionEvent e){
				if(apenCheckBox.isSelected()){
					apen_dField.setEnabled(true);
					apen_mField.setEnabled(true);
				}else{
					apen_dField.setEnabled(false);
					apen_mField.setEnabled(false);
				}								
			}
		});					
		add(panelSelection);
		getRootPane().setDefaultButton(okButton);
		pack();		
	}
	
	public boolean isOk() {
		return ok;
	}
	
	public boolean getUseSequentialSpectrum(){
		return sequentialSpectrumCheckBox.isSelected();
	}
	
	/**
	 * Parses on each call, so text such as "" or "1e2" throws NumberFormatException. The text is
	 * read even while the field is disabled.
	 */
	public int getSequentialSpectrumWindowSize() throws NumberFormatException{
		return Integer.parseInt(windowSizeField.getText());
	}
	
	public boolean getUseSequentialSpectrumEntropy(){
		return apenCheckBox.isSelected();
	}
	
	/**
	 * Accepts decimal text such as "0.2" or "2"; non-numeric text throws NumberFormatException.
	 */
	public double getSequentialSpectrumApproximateEntropy_d() throws NumberFormatException{
		return Double.parseDouble(apen_dField.getText());
	}
	
	/**
	 * Integer.parseInt rejects "1.5" as well as non-numeric text, throwing NumberFormatException.
	 */
	public int getSequentialSpectrumApproximateEntropy_m() throws NumberFormatException{
		return Integer.parseInt(apen_mField.getText());
	}
	
	/**
	 * Finds the frame that owns parent for the owner comparison, forces modality, blocks at
	 * setVisible(true) until Ok, Cancel or a close hides the dialog, then returns ok.
	 */
	public boolean showDialog(Component parent, String title) {
		
		ok=false;
		Frame owner = null;
		if(parent instanceof Frame) 
			owner = (Frame)parent;
		else 
			owner = (Frame)SwingUtilities.getAncestorOfClass(Frame.class, parent);
		if(dialog == null || dialog.getOwner() != owner) {
			dialog = this;
			setModal(true);
			dialog.getRootPane().setDefaultButton(okButton);
			dialog.pack();
			dialog.repaint();
		}
		dialog.setTitle(title);
		dialog.setVisible(true);
		return ok;
	}

}
