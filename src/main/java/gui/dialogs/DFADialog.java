/*
 * Asks for two DFA settings, the minimal segment length and the bound for alpha long. Unlike the
 * panel-based dialogs, this dialog is itself the window. The constructor places the controls at
 * absolute positions and packs the window. showDialog shows it modally and reports whether Ok
 * closed it, after which the getters return the fields' raw text.
 */
package gui.dialogs;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class DFADialog extends JDialog {
	public static final long serialVersionUID  = 5235121241L;
	
	/**
	 * Refers to this same dialog after the first showDialog call; null before that.
	 */
	private JDialog dialog;
	
	private JPanel panelSelection = new JPanel();
	
	private JButton okButton;
	private JButton cancelButton;
	
	/**
	 * Reset to false by showDialog and set by the buttons. isOk returns the value from the last
	 * showing.
	 */
	private boolean ok;
    private JLabel minimalSegmentLengthLabel;
    private JTextField minimalSegmentLengthTextField;
    private JLabel boundForAlphaLongLabel;
    private JTextField boundForAlphaLongTextField;

	
	public DFADialog(Frame owner, boolean status) {
		super(owner, status);
		  
		// With no layout manager, every child needs explicit bounds. pack takes the window size
		// from this 370 by 100 preferred size, since the null layout does not compute one from the
		// children.
		panelSelection.setLayout(null);
		panelSelection.setPreferredSize(new Dimension (370, 100));
		      
		minimalSegmentLengthLabel = new JLabel("Minimal segment length for DFA calculation:");
		minimalSegmentLengthLabel.setBounds(10, 10, 300, 25);
		      
		// Defaults to "5". getMinimalSegmentLengthDFA returns the text unparsed, so whoever reads
		// it has to convert and range-check the number.
		minimalSegmentLengthTextField = new JTextField("5");
		minimalSegmentLengthTextField.setBounds(320, 10, 40, 25);
		minimalSegmentLengthTextField.setEnabled(true);	
		minimalSegmentLengthTextField.setHorizontalAlignment(JTextField.RIGHT);
		      
		boundForAlphaLongLabel = new JLabel("Bound for calculation of alpha long:");
		boundForAlphaLongLabel.setBounds(10, 40, 300, 25);
		     
		// Defaults to "13" and is returned unparsed by getBoundForAlphaLong.
		boundForAlphaLongTextField = new JTextField("13");
		boundForAlphaLongTextField.setBounds(320, 40, 40, 25);
		boundForAlphaLongTextField.setEnabled(true);
		boundForAlphaLongTextField.setHorizontalAlignment(JTextField.RIGHT);
		      
		panelSelection.add(minimalSegmentLengthLabel);
		panelSelection.add(minimalSegmentLengthTextField);
		panelSelection.add(boundForAlphaLongLabel);
		panelSelection.add(boundForAlphaLongTextField);
		      
		okButton = new JButton("Ok");
		okButton.setBounds(100, 70, 70, 30);
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ok = true;
		        // Hiding this modal dialog lets the blocked showDialog call return.
		        setVisible(false);
			}
		});
		      
		cancelButton = new JButton("Cancel");
		cancelButton.setBounds(180, 70, 70, 30);
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ok = false;
		        setVisible(false);
		    }
		});
		      
		panelSelection.add(okButton);
		panelSelection.add(cancelButton);		
		      
		add(panelSelection);	      
		getRootPane().setDefaultButton(okButton);		      
		pack();		
	}
	
	public boolean isOk() {
		return ok;
	}
	
    public String getMinimalSegmentLengthDFA() {
    	return minimalSegmentLengthTextField.getText();
    }    
    
    public String getBoundForAlphaLong() {
    	return boundForAlphaLongTextField.getText();
    }    
	
	/**
	 * Shows this dialog as a modal dialog and returns true if it was closed with Ok.
	 */
	public boolean showDialog(Component parent, String title) {
        // Cleared so that closing the window by its frame reports false.
        ok = false;
        Frame owner = null;
        if (parent instanceof Frame) {
            owner = (Frame) parent;
        } else {
            owner = (Frame) SwingUtilities.getAncestorOfClass(Frame.class,
                    parent);
        }
        // On the first call, dialog becomes this and the dialog is made modal. The owner passed to
        // the constructor is not replaced here, so later calls only repack when the owner found
        // differs from it.
        if (dialog == null || dialog.getOwner() != owner) {
        	dialog = this;
        	setModal(true);
        	dialog.getRootPane().setDefaultButton(okButton);
        	dialog.pack();
        	dialog.repaint();
        }
        dialog.setTitle(title);
        // Blocks until Ok or Cancel hides the dialog or the window is closed.
        dialog.setVisible(true);
        return ok;
    }
}
