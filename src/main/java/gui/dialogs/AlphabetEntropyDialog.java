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

/**
 * A dialog for selecting parameters for calculating
 * Alphabet Entropy.
 */
public class AlphabetEntropyDialog extends JDialog {
   public static final long serialVersionUID = 5235121241L;
   /**
    * This is the window shown by showDialog, this dialog itself. It stays null until showDialog
    * is first called.
    */
   private JDialog dialog;
   private JButton okButton, cancelButton;
   /**
    * This is false until Ok is pressed. Cancel and showDialog set it back to false.
    */
   private boolean ok;
   private JPanel panelSelection = new JPanel();

   private JLabel thresholdLabel;
   private JTextField thresholdTextField;
   private JLabel thresholdMSLabel;
   private JLabel totalAverageEntropyLabel;
   private JCheckBox totalAverageEntropyCheckBox;
   private JLabel totalVarianceEntropyLabel;
   private JCheckBox totalVarianceEntropyCheckBox;
   private JLabel totalMaxEntropyLabel;
   private JCheckBox totalMaxEntropyCheckBox;
   private JLabel averageEntropyPerLetterLabel;
   private JCheckBox averageEntropyPerLetterCheckBox;
   private JLabel entropyVariancePerLetterLabel;
   private JCheckBox entropyVariancePerLetterCheckBox;
   private JLabel maxEntropyPerLetterLabel;
   private JCheckBox maxEntropyPerLetterCheckBox;
   private JLabel letterExistenceLabel;
   private JCheckBox letterExistenceCheckBox;
   private JLabel letterCountLabel;
   private JCheckBox letterCountCheckBox;
   private JLabel letterRateLabel;
   private JCheckBox letterRateCheckBox;
   private JLabel simpleEntropyLabel;
   private JCheckBox simpleEntropyCheckBox;

   /**
    * Constructor. Creates the main gui components of the dialog.
    * 
    * @param owner The parent frame for the dialog.
    * @param status True if the dialog is modal.
    */
   public AlphabetEntropyDialog(Frame owner, boolean status) {
      super(owner, status);

      // Create and configure a selection panel.
      panelSelection.setLayout(null);
      // The height of 340 leaves room for the buttons, which start at y=300 and are 30 high, so
      // they end at 330.
      panelSelection.setPreferredSize(new Dimension(370, 340));
      // threshold
      thresholdLabel = new JLabel("Threshold for no change in signal:");
      thresholdLabel.setBounds(10, 10, 250, 25);
      // The default threshold is 5 ms.
      thresholdTextField = new JTextField("5");
      thresholdTextField.setBounds(260, 10, 40, 25);
      thresholdTextField.setEnabled(true);
      thresholdTextField.setHorizontalAlignment(JTextField.RIGHT);
      thresholdMSLabel = new JLabel("ms");
      thresholdMSLabel.setBounds(310, 10, 40, 25);
      // total average entropy
      totalAverageEntropyLabel = new JLabel("Total average alphabet entropy");
      totalAverageEntropyLabel.setBounds(10, 35, 250, 25);
      totalAverageEntropyCheckBox = new JCheckBox();
      totalAverageEntropyCheckBox.setBounds(260, 35, 40, 25);
      totalAverageEntropyCheckBox.setSelected(false);
      // total entropy variance
      totalVarianceEntropyLabel = new JLabel("Total alphabet entropy variance");
      totalVarianceEntropyLabel.setBounds(10, 60, 250, 25);
      totalVarianceEntropyCheckBox = new JCheckBox();
      totalVarianceEntropyCheckBox.setBounds(260, 60, 40, 25);
      totalVarianceEntropyCheckBox.setSelected(false);
      // total maximum entropy
      totalMaxEntropyLabel = new JLabel("Total maximum alphabet entropy");
      totalMaxEntropyLabel.setBounds(10, 85, 250, 25);
      totalMaxEntropyCheckBox = new JCheckBox();
      totalMaxEntropyCheckBox.setBounds(260, 85, 40, 25);
      totalMaxEntropyCheckBox.setSelected(false);
      // average entropy per letter
      averageEntropyPerLetterLabel = new JLabel("Average alphabet entropy per letter");
      averageEntropyPerLetterLabel.setBounds(10, 110, 250, 25);
      averageEntropyPerLetterCheckBox = new JCheckBox();
      averageEntropyPerLetterCheckBox.setBounds(260, 110, 40, 25);
      averageEntropyPerLetterCheckBox.setSelected(false);
      // entropy variance per letter
      entropyVariancePerLetterLabel = new JLabel("Alphabet entropy variance per letter");
      entropyVariancePerLetterLabel.setBounds(10, 135, 250, 25);
      entropyVariancePerLetterCheckBox = new JCheckBox();
      entropyVariancePerLetterCheckBox.setBounds(260, 135, 40, 25);
      entropyVariancePerLetterCheckBox.setSelected(false);
      // maximum entropy per letter
      maxEntropyPerLetterLabel = new JLabel("Maximum alphabet entropy per letter");
      maxEntropyPerLetterLabel.setBounds(10, 160, 250, 25);
      maxEntropyPerLetterCheckBox = new JCheckBox();
      maxEntropyPerLetterCheckBox.setBounds(260, 160, 40, 25);
      maxEntropyPerLetterCheckBox.setSelected(false);
      // letter exists
      letterExistenceLabel = new JLabel("Letter exists");
      letterExistenceLabel.setBounds(10, 185, 250, 25);
      letterExistenceCheckBox = new JCheckBox();
      letterExistenceCheckBox.setBounds(260, 185, 40, 25);
      letterExistenceCheckBox.setSelected(false);
      // letter count
      letterCountLabel = new JLabel("Letter count");
      letterCountLabel.setBounds(10, 210, 250, 25);
      letterCountCheckBox = new JCheckBox();
      letterCountCheckBox.setBounds(260, 210, 40, 25);
      letterCountCheckBox.setSelected(false);
      // letter rate
      letterRateLabel = new JLabel("Letter rate");
      letterRateLabel.setBounds(10, 235, 250, 25);
      letterRateCheckBox = new JCheckBox();
      letterRateCheckBox.setBounds(260, 235, 40, 25);
      letterRateCheckBox.setSelected(false);
      // single calculation
      simpleEntropyLabel = new JLabel("Single calculation");
      // This row sits at 270 instead of 260, which leaves a gap that separates it from the
      // per-metric options above.
      simpleEntropyLabel.setBounds(10, 270, 250, 25);
      simpleEntropyCheckBox = new JCheckBox();
      simpleEntropyCheckBox.setBounds(260, 270, 40, 25);
      simpleEntropyCheckBox.setSelected(false);

      panelSelection.add(thresholdLabel);
      panelSelection.add(thresholdTextField);
      panelSelection.add(thresholdMSLabel);
      // total average entropy
      panelSelection.add(totalAverageEntropyLabel);
      panelSelection.add(totalAverageEntropyCheckBox);
      // total entropy variance
      panelSelection.add(totalVarianceEntropyLabel);
      panelSelection.add(totalVarianceEntropyCheckBox);
      // total maximum entropy
      panelSelection.add(totalMaxEntropyLabel);
      panelSelection.add(totalMaxEntropyCheckBox);
      // average entropy per letter
      panelSelection.add(averageEntropyPerLetterLabel);
      panelSelection.add(averageEntropyPerLetterCheckBox);
      // entropy variance per letter
      panelSelection.add(entropyVariancePerLetterLabel);
      panelSelection.add(entropyVariancePerLetterCheckBox);
      // maximum entropy per letter
      panelSelection.add(maxEntropyPerLetterLabel);
      panelSelection.add(maxEntropyPerLetterCheckBox);
      // letter exists
      panelSelection.add(letterExistenceLabel);
      panelSelection.add(letterExistenceCheckBox);
      // letter count
      panelSelection.add(letterCountLabel);
      panelSelection.add(letterCountCheckBox);
      // letter rate
      panelSelection.add(letterRateLabel);
      panelSelection.add(letterRateCheckBox);
      // single calculation
      panelSelection.add(simpleEntropyLabel);
      panelSelection.add(simpleEntropyCheckBox);

      // ok button
      okButton = new JButton("Ok");
      okButton.setBounds(100, 300, 70, 30);
      okButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            // ok is written before the window is hidden, because a modal show returns as soon as
            // the window hides and the caller then reads ok.
            ok = true;
            setVisible(false);
         }
      });
      // cancel button
      cancelButton = new JButton("Cancel");
      cancelButton.setBounds(180, 300, 70, 30);
      cancelButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            ok = false;
            setVisible(false);
         }
      });
      panelSelection.add(okButton);
      panelSelection.add(cancelButton);
      
      // set listener for "single calculation"
      simpleEntropyCheckBox.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            // Choosing a single calculation disables all the other metric checkboxes and clears
            // them. While it is selected, every other getUse getter returns false. The threshold
            // field stays editable.
            if (simpleEntropyCheckBox.isSelected()) {
               totalAverageEntropyCheckBox.setEnabled(false);
               totalVarianceEntropyCheckBox.setEnabled(false);
               totalMaxEntropyCheckBox.setEnabled(false);
               averageEntropyPerLetterCheckBox.setEnabled(false);
               entropyVariancePerLetterCheckBox.setEnabled(false);
               maxEntropyPerLetterCheckBox.setEnabled(false);
               letterExistenceCheckBox.setEnabled(false);
               letterCountCheckBox.setEnabled(false);
               letterRateCheckBox.setEnabled(false);
               
               totalAverageEntropyCheckBox.setSelected(false);
               totalVarianceEntropyCheckBox.setSelected(false);
               totalMaxEntropyCheckBox.setSelected(false);
               averageEntropyPerLetterCheckBox.setSelected(false);
               entropyVariancePerLetterCheckBox.setSelected(false);
               maxEntropyPerLetterCheckBox.setSelected(false);
               letterExistenceCheckBox.setSelected(false);
               letterCountCheckBox.setSelected(false);
               letterRateCheckBox.setSelected(false);
            }
            else {
               totalAverageEntropyCheckBox.setEnabled(true);
               totalVarianceEntropyCheckBox.setEnabled(true);
               totalMaxEntropyCheckBox.setEnabled(true);
               averageEntropyPerLetterCheckBox.setEnabled(true);
               entropyVariancePerLetterCheckBox.setEnabled(true);
               maxEntropyPerLetterCheckBox.setEnabled(true);
               letterExistenceCheckBox.setEnabled(true);
               letterCountCheckBox.setEnabled(true);
               letterRateCheckBox.setEnabled(true);
            }
         }
      });
      add(panelSelection);
      // Pressing Enter anywhere in the dialog triggers Ok.
      getRootPane().setDefaultButton(okButton);
      pack();
   }

   /**
    * @return True if the ok button was pressed.
    */
   public boolean isOk() {
      // This only means something after the dialog has been shown and hidden. Closing the window
      // without a button leaves the last value, and showDialog resets that value to false.
      return ok;
   }
   
   /**
    * @return A String representation of the threshold in ms.
    */
   public String getThreshold() {
      // This is the raw field text with no validation. It may be empty or non-numeric, so the
      // caller must parse it and handle failure.
      return thresholdTextField.getText();
   }
   
   /**
    * @return True if "Total average Entropy" is selected.
    */
   public boolean getUseTotalAverageEntropy() {
      return totalAverageEntropyCheckBox.isSelected();
   }
   
   /**
    * @return True if "Total Entropy Variance" is selected.
    */
   public boolean getUseTotalEntropyVariance() {
      return totalVarianceEntropyCheckBox.isSelected();
   }
   
   /**
    * @return True if "Total Max Entropy" is selected.
    */
   public boolean getUseTotalMaximumEntropy() {
      return totalMaxEntropyCheckBox.isSelected();
   }
   
   /**
    * @return True if "Average Entropy per letter" is selected.
    */
   public boolean getUseAverageEntropyPerLetter() {
      return averageEntropyPerLetterCheckBox.isSelected();
   }
   
   /**
    * @return True if "Entropy variance per letter" is selected.
    */
   public boolean getUseEntropyVariancePerLetter() {
      return entropyVariancePerLetterCheckBox.isSelected();
   }
   
   /**
    * @return True if "Max Entropy per letter" is selected.
    */
   public boolean getUseMaximumEntropyPerLetter() {
      return maxEntropyPerLetterCheckBox.isSelected();
   }
   
   /**
    * @return True if "Letter Exists" is selected.
    */
   public boolean getUseLetterExists() {
      return letterExistenceCheckBox.isSelected();
   }
   
   /**
    * @return True if "Letter Count" is selected.
    */
   public boolean getUseLetterCount() {
      return letterCountCheckBox.isSelected();
   }
   
   /**
    * @return True if "Letter Rate" is selected.
    */
   public boolean getUseLetterRate() {
      return letterRateCheckBox.isSelected();
   }
   
   /**
    * @return True if simple entropy is selected.
    */
   public boolean getUseSimpleEntropy() {
      // When this is true, the other metric getters return false whenever the user made the
      // selection through the checkbox.
      return simpleEntropyCheckBox.isSelected();
   }
      
   /**
    * Displays this dialog as a modal dialog box.
    * 
    * @param parent The parent component.
    * @param title The title for the dialog box.
    * @return True if the ok button was pressed.
    */
   public boolean showDialog(Component parent, String title) {
      // Reset first, so that closing the window without pressing Ok or Cancel returns false rather
      // than the previous result.
      ok = false;
      Frame owner = null;
      if (parent instanceof Frame) {
         owner = (Frame) parent;
      } else {
         // If parent is not inside a Frame, or is null, owner stays null.
         owner = (Frame) SwingUtilities.getAncestorOfClass(Frame.class, parent);
      }
      // This dialog itself is shown, made modal. It is set up again only on first use or when
      // the owner frame differs from its own, which is fixed when it is built. The state of the
      // checkboxes and the threshold text is kept.
      if (dialog == null || dialog.getOwner() != owner) {
         dialog = this;
         setModal(true);
         dialog.getRootPane().setDefaultButton(okButton);
         dialog.pack();
         dialog.repaint();
      }
      dialog.setTitle(title);
      
      // The dialog is modal, so this call blocks until the window is hidden. The ok value read
      // next is the one the buttons set.
      dialog.setVisible(true);
      return ok;
   }
}
