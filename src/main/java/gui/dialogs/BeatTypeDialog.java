/*
 * Offers a fixed list of ECG beat descriptions in a combo box inside a modal dialog and turns the
 * chosen description into a short label. showDialog blocks until Ok hides the dialog or the window
 * is closed. getSelectedBeat then maps whatever the combo box currently shows.
 */
package gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class BeatTypeDialog extends JPanel {
	public static final long serialVersionUID  = 52315142142L;

	private JPanel panel;
	private JComboBox beatTypeBox;
	/**
	 * Set true only by Ok. There is no cancel button, so closing the window leaves the false that
	 * showDialog set before showing.
	 */
	private boolean ok;
	private JButton okButton;
	private JDialog dialog;

	public BeatTypeDialog() {
		setLayout(new BorderLayout());
		panel = new JPanel(new FlowLayout());
		panel.add(new JLabel("Select ECG beat type: "));
		// A combo box built from an array starts with its first entry, "Normal", selected.
		panel.add(beatTypeBox = new JComboBox(new String[]{"Normal", "Atrial arrhythmia",
				"Premature ventricular contraction", "Supraventricular arrhythmia",
				"Nodal premature beat arrhythmia", "Fusion beat arrhythmia",
				"Congestive heart failure", "Unknown"}));

		okButton = new JButton("Ok");
		okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ok = true;
                dialog.setVisible(false);
            }
        });
		add(okButton, BorderLayout.SOUTH);
		add(panel, BorderLayout.CENTER);
	}

	/**
	 * Maps the selected beat description to its annotation label, or "" if nothing is selected.
	 */
	public String getSelectedBeat() {
		// An index of -1 means no item is selected, which yields the empty string.
		if (beatTypeBox.getSelectedIndex() != -1) {
			String beat = beatTypeBox.getSelectedItem().toString();

			// Each description maps to its label. For example, "Premature ventricular contraction"
			// becomes "Ventricular_arrhythmia" and "Unknown" becomes "_". A text that matches none
			// of the branches is returned unchanged.
			if (beat.equals("Normal")) {
				beat = "Normal";
			} else if (beat.equals("Atrial arrhythmia")) {
				beat = "Atrial_arrhythmia";
			} else if (beat.equals("Premature ventricular contraction")) {
				beat = "Ventricular_arrhythmia";
			} else if (beat.equals("Supraventricular arrhythmia")) {
				beat = "Supraventricular_arrhythmia";
			} else if (beat.equals("Nodal premature beat arrhythmia")) {
				beat = "Junction_arrhythmia";
			} else if (beat.equals("Fusion beat arrhythmia")) {
				beat = "Fusion_arrhythmia";
			} else if (beat.equals("Congestive heart failure")) {
				beat = "CHF";
			} else if (beat.equals("Unknown")) {
				beat = "_";
			}

			return beat;
		} else {
			return "";
		}
	}

	/**
	 * Shows this panel in a modal dialog and returns true if it was closed with Ok.
	 */
	public boolean showDialog(Component parent, String title) {
        // Cleared so that closing the window reports false.
        ok = false;
        Frame owner = null;
        if (parent instanceof Frame) {
            owner = (Frame) parent;
        } else {
            owner = (Frame) SwingUtilities.getAncestorOfClass(Frame.class,
                    parent);
        }
        // Builds the dialog on first use or when the owner has changed, disposing the old one
        // first. Enter is bound to Ok.
        if (dialog == null || dialog.getOwner() != owner) {
        	if (dialog != null)
        		dialog.dispose();
        	dialog = new JDialog(owner, true);
        	dialog.add(this);
        	dialog.getRootPane().setDefaultButton(okButton);
        	dialog.pack();
        }
        dialog.setTitle(title);
        // Blocks until Ok hides the modal dialog or the window is closed.
        dialog.setVisible(true);
        return ok;
    }
}
