package it.nic.epp.client;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * 
 * Properties: the client's settings, read from the resource bundle
 * it/nic/epp/client/eppclient.properties.
 *
 */
public class Properties {

	private static final String BUNDLE_NAME = "it.nic.epp.client.eppclient";

	/**
	 * Loaded once, when the class initializes; a missing bundle makes that fail, and every later
	 * use of Properties fails with it.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Properties() {
	}

	/**
	 * Gets the value of a setting. A system property of the same name takes
	 * precedence, so that one run can use another account or server.
	 * 
	 * @param key
	 *            the setting's name
	 * @return its value, or the key between exclamation marks when the bundle
	 *         lacks it
	 */
	public static String getString(String key) {
		// A system property wins even when it is empty, so clearing it is the only way back to the
		// bundle's value.
		String value = System.getProperty(key);
		if (value != null)
			return value;
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key gives a marker rather than null, e.g. key foo gives "!foo!", so
			// callers never get null here.
			return '!' + key + '!';
		}
	}
}
