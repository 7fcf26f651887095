/*
 * Builds a dialog with four lines of text about the application above an Ok button that hides it.
 */
package gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class AboutDialog extends JDialog {

	public static final long serialVersionUID = 2312412412L;

	private JPanel content = new JPanel();
	private JButton okButton;

	/**
	 * The status flag is passed to JDialog as its modal setting.
	 */
	public AboutDialog(Frame owner, boolean status) {

		super(owner, status);

		// Four rows and one column, one label per row in the order they are added.
		content.setLayout(new GridLayout(4, 1));

		Font f = new Font("Arial", Font.PLAIN, 14);

		JLabel s = new JLabel(
				"HRVFrame - a framework for heart rate variability analysis");
		s.setFont(f);

		JLabel s1 = new JLabel("Constructed by: Jane Doe");
		s1.setFont(f);

		JLabel s2 = new JLabel(
				"Faculty of Engineering, Example University");
		s2.setFont(f);

		JLabel s3 = new JLabel("e-mail: jane.doe@mail.example");
		s3.setFont(f);

		content.add(s);
		content.add(s1);
		content.add(s2);
		content.add(s3);
		add(content, BorderLayout.CENTER);

		okButton = new JButton("Ok");
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Hiding rather than disposing keeps the dialog, so it can be shown again.
				AboutDialog.this.setVisible(false);
			}
		});
		add(okButton, BorderLayout.SOUTH);
	}
}
