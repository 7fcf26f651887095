/*
 * Collects which of eleven attributes the user wants, plus a relation name, in a panel that
 * showDialog wraps in a modal JDialog. The constructor builds a grid of labels and checkboxes,
 * checks every box and presets the name to "ECG". Ok and Cancel set the shared ok flag and hide
 * the dialog, which lets the blocked showDialog call return that flag. Once showDialog has
 * returned true, callers read getSelection and getRelationName, which report the widgets' state at
 * the moment they are called.
 */
package gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class ArffAttributesDialog extends JPanel {
	public static final long serialVersionUID  = 5235121241L;
	
	/**
	 * Created on the first showDialog call and reused while the owner frame stays the same; null
	 * until then.
	 */
	private JDialog dialog;
	
	private JPanel panelSelection;
	private JPanel panelOk;
	
	private JButton okButton;
	private JButton cancelButton;
	
	private JTextField relationNameText;
	
    private JCheckBox annotationsCheck;
    private JCheckBox dimensionCheck;
    private JCheckBox startPointCheck;
    private JCheckBox pointsCountCheck;
    private JCheckBox trailNoCheck;  
    private JCheckBox spatialCheck;
    private JCheckBox correlationCheck;
    private JCheckBox timeIntervalCheck;
    private JCheckBox ctmCheck;
    private JCheckBox apenCheck; 
    private JCheckBox mFactorCheck;
    
	/**
	 * Result of the last showing, written by the button listeners. showDialog resets it to false,
	 * so closing the window by its frame counts as a cancel.
	 */
	private boolean ok;
	
	public ArffAttributesDialog() {		
		setLayout(new BorderLayout());
		
		// Twelve rows of label and control pairs: the relation name, then the eleven attribute
		// boxes. GridLayout fills row by row, so rows appear in the order they are added here.
		panelSelection = new JPanel(new GridLayout(12, 2));
		panelSelection.add(new JLabel("Relation name: "));
		panelSelection.add(relationNameText = new JTextField("ECG"));
        panelSelection.add(new JLabel("Annotations: "));
        panelSelection.add(annotationsCheck = new JCheckBox());
        panelSelection.add(new JLabel("Dimension: "));
        panelSelection.add(dimensionCheck = new JCheckBox());
        panelSelection.add(new JLabel("Start point: "));
        panelSelection.add(startPointCheck = new JCheckBox());
        panelSelection.add(new JLabel("Points count: "));
        panelSelection.add(pointsCountCheck = new JCheckBox());
        panelSelection.add(new JLabel("Time interval T: "));
        panelSelection.add(timeIntervalCheck = new JCheckBox());
        panelSelection.add(new JLabel("Factor m: "));
        panelSelection.add(mFactorCheck = new JCheckBox());
        panelSelection.add(new JLabel("Trail number: "));
        panelSelection.add(trailNoCheck = new JCheckBox());          
        panelSelection.add(new JLabel("Spatial filling index: "));
        panelSelection.add(spatialCheck = new JCheckBox());
        panelSelection.add(new JLabel("Correlation dimension: "));
        panelSelection.add(correlationCheck = new JCheckBox());
        panelSelection.add(new JLabel("Central tendency measure (CTM): "));
        panelSelection.add(ctmCheck = new JCheckBox());
        panelSelection.add(new JLabel("Approximate entropy: "));
        panelSelection.add(apenCheck = new JCheckBox());
        
        // Every box starts checked, so getSelection returns all true unless the user unchecks
        // some.
        annotationsCheck.setSelected(true);
        dimensionCheck.setSelected(true);
        startPointCheck.setSelected(true);
        pointsCountCheck.setSelected(true);
        timeIntervalCheck.setSelected(true);
        mFactorCheck.setSelected(true);
        trailNoCheck.setSelected(true);
        spatialCheck.setSelected(true);
        correlationCheck.setSelected(true);
        ctmCheck.setSelected(true);
        apenCheck.setSelected(true);
        
        panelOk = new JPanel(new FlowLayout());
        okButton = new JButton("Ok");
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Hiding the modal dialog ends the blocking setVisible(true) call in showDialog,
                // which then returns this flag.
                ok = true;
                dialog.setVisible(false);
            }
        });
        cancelButton = new JButton("Cancel");
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ok = false;
                dialog.setVisible(false);
            }
        });
        panelOk.add(okButton);
        panelOk.add(cancelButton);
        add(panelOk, BorderLayout.SOUTH);
        add(panelSelection, BorderLayout.CENTER);
	}
	
	/**
	 * Returns the checked state of each attribute, in the order they are listed in the dialog.
	 */
	public boolean[] getSelection() {
	    // Index i matches the i-th checkbox row on screen, not the order the fields are declared
	    // in. For example, index 4 is the time interval box and index 6 the trail number box. If
	    // the rows are reordered, these indices must be changed to match.
	    boolean[] selections = new boolean[11];
	    
	    selections[0] = annotationsCheck.isSelected();
	    selections[1] = dimensionCheck.isSelected();
	    selections[2] = startPointCheck.isSelected();
	    selections[3] = pointsCountCheck.isSelected();
	    selections[4] = timeIntervalCheck.isSelected();
	    selections[5] = mFactorCheck.isSelected();
	    selections[6] = trailNoCheck.isSelected();
	    selections[7] = spatialCheck.isSelected();
	    selections[8] = correlationCheck.isSelected();
	    selections[9] = ctmCheck.isSelected();
	    selections[10] = apenCheck.isSelected();
	    
	    return selections;
	}
	
	public String getRelationName() {
		// Returns the raw text, which may be empty; no trimming or checking is done here.
		return relationNameText.getText();
	}
	
	/**
	 * Shows this panel in a modal dialog and returns true if it was closed with Ok.
	 */
	public boolean showDialog(Component parent, String title) {
        // Cleared first so that any close other than Ok reports false.
        ok = false;
        Frame owner = null;
        // Uses the parent itself when it is a Frame, otherwise its nearest Frame ancestor; owner
        // stays null if none is found.
        if (parent instanceof Frame) {
            owner = (Frame) parent;
        } else {
            owner = (Frame) SwingUtilities.getAncestorOfClass(Frame.class,
                    parent);
        }
        // Builds a dialog on first use or when the owner has changed. The old dialog is disposed
        // first, and this panel is moved into the new one.
        if (dialog == null || dialog.getOwner() != owner) {
        	if (dialog != null)
        		dialog.dispose();
        	dialog = new JDialog(owner, true);
        	dialog.add(this);
        	// Pressing Enter triggers Ok.
        	dialog.getRootPane().setDefaultButton(okButton);
        	dialog.pack();
        }
        dialog.setTitle(title);
        // Blocks, because the dialog is modal, until a button hides it or the window is closed.
        dialog.setVisible(true);
        return ok;
    }
}
