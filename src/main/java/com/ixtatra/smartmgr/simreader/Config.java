package com.ixtatra.smartmgr.simreader;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

/**
 * The program's folder and its settings file, simreader.properties in that folder.
 */
public class Config {

	/**
	 * The program's folder (the working directory), ending in a file separator.
	 */
	public static final String path = System.getProperty("user.dir") + File.separator;

	private static final Properties properties = new Properties();

	static {
		try (Reader reader = new InputStreamReader(Files.newInputStream(Paths.get(path + "simreader.properties")),
				StandardCharsets.UTF_8)) {
			properties.load(reader);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static String getProperty(String key) {
		return properties.getProperty(key);
	}
}
