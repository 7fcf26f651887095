package gui;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.filechooser.FileFilter;

/**
 * File filter for the file choosers: accepts directories and the files that end in one of its extensions.
 */
public class ExtensionFileFilter extends FileFilter {

	private final List<String> extensions = new ArrayList<String>();
	private String description = "";

	/**
	 * @param extension file extension with its leading dot, e.g. ".txt"
	 */
	public void addExtension(String extension) {
		extensions.add(extension.toLowerCase());
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public boolean accept(File file) {
		if (file.isDirectory())
			return true;
		String name = file.getName().toLowerCase();
		for (String extension : extensions)
			if (name.endsWith(extension))
				return true;
		return false;
	}

	@Override
	public String getDescription() {
		return description;
	}
}
