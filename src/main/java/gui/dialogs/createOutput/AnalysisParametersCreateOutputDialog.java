/*
 * Modal dialog that asks which of four time-based or point-based options to use when creating
 * analysis-parameter output. The caller builds it and calls showDialog, which blocks until Ok or
 * Cancel hides the dialog and then returns whether Ok was pressed; the getters then read the
 * checkbox states. The ok flag is shared by the button listeners and showDialog, which clears it
 * before each showing. Ticking the start-time box clears both point-based boxes, and ticking the
 * start-point box clears both time-based boxes.
 */
package gui.dialogs.createOutput;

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
import javax.swing.SwingUtilities;

public class AnalysisParametersCreateOutputDialog extends JDialog {

    public final static long serialVersionUID = 5235121241L;

    /**
     * Assigned only to this instance, on the first showDialog call; later calls compare its owner
     * with the caller's frame.
     */
    private JDialog dialog;
    private JButton okButton;
    private JButton cancelButton;
    /**
     * True only when Ok was pressed during the latest showing; a window close leaves it false.
     */
    private boolean ok;

    private JLabel useStartTimeLabel;
    private JCheckBox useStartTimeCheckBox;

    private JLabel segmentLengthSecondsLabel;
    private JCheckBox segmentLengthSecondsCheckBox;


    private JCheckBox useStartPointCheckBox;
    private JLabel useStartPointLabel;

    private JLabel segmentLengthPointsLabel;
    private JCheckBox segmentLengthPointsCheckBox;

    private JPanel panelSelection = new JPanel();

    public AnalysisParametersCreateOutputDialog(Frame owner, boolean status) {
        super(owner, status);

        // With no layout manager every child is placed by its setBounds call, and pack sizes the
        // dialog from the 250x160 preferred size alone.
        panelSelection.setLayout(null);
        panelSelection.setPreferredSize(new Dimension(250, 160));

        // labels and checkboxes
        useStartTimeLabel = new JLabel("Use start time");
        useStartTimeLabel.setBounds(10, 10, 100, 25);
        useStartTimeCheckBox = new JCheckBox();
        useStartTimeCheckBox.setBounds(110, 10, 30, 25);
        // The defaults select the time-based pair and leave the point-based pair off, which
        // already fits the exclusion rule set up below.
        useStartTimeCheckBox.setSelected(true);

        segmentLengthSecondsLabel = new JLabel("Use segment length in seconds");
        segmentLengthSecondsLabel.setBounds(10, 35, 200, 25);
        segmentLengthSecondsCheckBox = new JCheckBox();
        segmentLengthSecondsCheckBox.setBounds(210, 35, 30, 25);
        segmentLengthSecondsCheckBox.setSelected(true);

        useStartPointLabel = new JLabel("Use start point");
        useStartPointLabel.setBounds(10, 65, 100, 25);
        useStartPointCheckBox = new JCheckBox();
        useStartPointCheckBox.setBounds(110, 65, 30, 25);
        useStartPointCheckBox.setSelected(false);

        segmentLengthPointsLabel = new JLabel("Use segment length in points");
        segmentLengthPointsLabel.setBounds(10, 90, 200, 25);
        segmentLengthPointsCheckBox = new JCheckBox();
        segmentLengthPointsCheckBox.setBounds(210, 90, 30, 25);
        segmentLengthPointsCheckBox.setSelected(false);

        panelSelection.add(useStartTimeLabel);
        panelSelection.add(useStartTimeCheckBox);
        panelSelection.add(segmentLengthSecondsLabel);
        panelSelection.add(segmentLengthSecondsCheckBox);
        panelSelection.add(useStartPointLabel);
        panelSelection.add(useStartPointCheckBox);
        panelSelection.add(segmentLengthPointsLabel);
        panelSelection.add(segmentLengthPointsCheckBox);

        // buttons
        okButton = new JButton("Ok");
        // Placed at y=120, just below the last checkbox row, which spans 90 to 115.
        okButton.setBounds(80, 120, 70, 30);
        okButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // Set before hiding, because hiding is what unblocks showDialog, which then
                // returns this value.
                ok = true;
                setVisible(false);
            }
        });

        cancelButton = new JButton("Cancel");
        cancelButton.setBounds(160, 120, 70, 30);
        cancelButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                ok = false;
                setVisible(false);
            }
        });
        panelSelection.add(okButton);
        panelSelection.add(cancelButton);

        add(panelSelection);
        // Pressing Enter anywhere in the dialog activates Ok.
        getRootPane().setDefaultButton(okButton);
        pack();

        // time based and point based options exclude each other
        useStartTimeCheckBox.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // Acts only when the box becomes ticked; unticking it leaves the other boxes as
                // they are. setSelected fires no ActionEvent, so clearing the other boxes does not
                // run their listeners in turn.
                if (useStartTimeCheckBox.isSelected()) {
                    useStartPointCheckBox.setSelected(false);
                    segmentLengthPointsCheckBox.setSelected(false);
                }
            }
        });

        useStartPointCheckBox.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                if (useStartPointCheckBox.isSelected()) {
                    useStartTimeCheckBox.setSelected(false);
                    segmentLengthSecondsCheckBox.setSelected(false);
                }
            }
        });
    }

    /**
     * Reports the result of the most recent showing; before any showing it is false.
     */
    public boolean isOk() {
        return ok;
    }

    /**
     * Reads the checkbox live, so the value reflects the user's choice once showDialog has
     * returned.
     */
    public boolean getUseStartTime() {
        return useStartTimeCheckBox.isSelected();
    }

    public boolean getUseStartPoint() {
        return useStartPointCheckBox.isSelected();
    }

    public boolean getUseSegmentLengthInSeconds() {
        return segmentLengthSecondsCheckBox.isSelected();
    }

    public boolean getUseSegmentLengthInPoints() {
        return segmentLengthPointsCheckBox.isSelected();
    }

    public boolean showDialog(Component parent, String title) {
        // Cleared first so that closing the window, which only hides it, makes this call return
        // false.
        ok = false;
        Frame owner = null;
        // The owner is the parent itself when it is a Frame, otherwise its nearest Frame ancestor,
        // or null when there is none.
        if (parent instanceof Frame) {
            owner = (Frame) parent;
        } else {
            owner = (Frame) SwingUtilities.getAncestorOfClass(Frame.class, parent);
        }

        // This dialog itself is shown, made modal, and set up again only when the owner differs
        // from its own. Otherwise it is reused, and the checkboxes keep their last states.
        if (dialog == null || dialog.getOwner() != owner) {
            dialog = this;
            setModal(true);
            dialog.getRootPane().setDefaultButton(okButton);
            dialog.pack();
            dialog.repaint();
        }
        dialog.setTitle(title);
        // The dialog is modal, so this call blocks until it is hidden, and ok is read only
        // afterwards.
        dialog.setVisible(true);
        return ok;
    }
}
