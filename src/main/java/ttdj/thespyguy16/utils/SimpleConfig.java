package ttdj.thespyguy16.utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * A YAML settings file whose keys may carry comments. The values live in a YamlConfiguration, and
 * saveConfig writes them under the header with each key's comment as # lines above it.
 */
public class SimpleConfig {
	private final File file;
	private final String[] header;
	private final Map<String, String[]> comments = new HashMap<String, String[]>();
	private YamlConfiguration values = new YamlConfiguration();

	public SimpleConfig(File file, String[] header) {
		this.file = file;
		this.header = header;
		if (file.exists()) {
			reloadConfig();
		}
	}

	public void set(String path, Object value) {
		values.set(path, value);
	}

	public void set(String path, Object value, String comment) {
		set(path, value, new String[] { comment });
	}

	public void set(String path, Object value, String[] comment) {
		values.set(path, value);
		comments.put(path, comment);
	}

	public String getString(String path) {
		return values.getString(path);
	}

	public int getInt(String path) {
		return values.getInt(path);
	}

	public double getDouble(String path) {
		return values.getDouble(path);
	}

	public boolean getBoolean(String path) {
		return values.getBoolean(path);
	}

	public List<?> getList(String path) {
		return values.getList(path);
	}

	public List<String> getStringList(String path) {
		return values.getStringList(path);
	}

	/** Reads the file again, replacing every value held. */
	public void reloadConfig() {
		values = YamlConfiguration.loadConfiguration(file);
	}

	/**
	 * Writes the header, then the values, putting each key's comment above it at the key's indent.
	 * A key's path is found from the keys above it that are indented less.
	 */
	public void saveConfig() {
		StringBuilder text = new StringBuilder();
		for (String line : header) {
			text.append("# ").append(line).append('\n');
		}
		text.append('\n');
		List<String> parents = new ArrayList<String>();
		List<Integer> indents = new ArrayList<Integer>();
		for (String line : values.saveToString().split("\n")) {
			String trimmed = line.trim();
			int indent = line.length() - trimmed.length();
			if (!trimmed.startsWith("- ") && trimmed.contains(":")) {
				while (!indents.isEmpty() && indents.get(indents.size() - 1) >= indent) {
					indents.remove(indents.size() - 1);
					parents.remove(parents.size() - 1);
				}
				parents.add(trimmed.substring(0, trimmed.indexOf(':')));
				indents.add(indent);
				String[] comment = comments.get(String.join(".", parents));
				if (comment != null) {
					text.append(indent == 0 ? "\n" : "");
					for (String commentLine : comment) {
						text.append(line, 0, indent).append("# ").append(commentLine).append('\n');
					}
				}
			}
			text.append(line).append('\n');
		}
		try {
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
