package it.nic.epp.client.responses;

import java.util.Calendar;

import org.apache.xmlbeans.XmlException;

import x0.ietfParamsXmlNsEpp1.GreetingType;
import x0.ietfParamsXmlNsEpp1.SvcMenuType;
import x0.ietfParamsXmlNsEpp1.VersionType;

/**
 * The <code>Greeting</code> class contains an EPP Greeting response.
 * 
 */
public class Greeting extends BaseResponse {

	/**
	 * The default constructor.
	 */
	public Greeting() {
		super();
	}

	/**
	 * A constructor with an <code>xml response</code> to be parsed.
	 * 
	 * @throws XmlException
	 *             if an error occurs while parsing.
	 */
	public Greeting(String xmlResponse) throws XmlException {
		super(xmlResponse);
	}

	/**
	 * Returns the <code>GreetingType</code> of the Greeting response.
	 */
	private GreetingType getGreetingType() {
		// Throws when the document holds a response instead of a greeting.
		return eppDocument.getEpp().getGreeting();
	}

	/**
	 * Returns the ServerID from the Greeting response.
	 */
	public String getSvID() {
		return getGreetingType().getSvID();
	}

	/**
	 * Returns the ServerDate from Greeting response.
	 */
	public Calendar getSvDate() {
		return getGreetingType().getSvDate();
	}

	/**
	 * Returns a <code>SvcMenuType</code> object of Greeting response.
	 */
	private SvcMenuType getSvcMenu() {
		return getGreetingType().getSvcMenu();
	}

	// **************************************************************************
	// VERSIONS

	/**
	 * Returns the version array from <code>SvcMenu</code> of the
	 * Greeting response.
	 */
	public String[] getVersions() {

		// The array is sized from the same version array it is then filled from, so the two counts
		// always match.
		String[] versions = new String[getSvcMenu().sizeOfVersionArray()];
		VersionType.Enum[] versionArray = getSvcMenu().getVersionArray();

		int i = 0;
		for (VersionType.Enum version : versionArray)
			versions[i++] = version.toString();

		return versions;
	}

	/**
	 * Returns the version, from the version array of
	 * <code>SvcMenu</code> of the Greeting response, at the specified position.
	 * 
	 * @param i
	 *            the position that is being queried
	 * @return null if there is no version at the specified position
	 */
	public String getVersion(int i) {

		// Only the upper bound is checked; a negative i reaches the XMLBeans getter.
		if (i >= getSvcMenu().sizeOfVersionArray())
			return null;

		return getSvcMenu().getVersionArray(i).toString();

	}

	// **************************************************************************
	// LANGUAGES

	/**
	 * Returns the language array from <code>SvcMenu</code> of the
	 * Greeting response.
	 */
	public String[] getLangs() {
		return getSvcMenu().getLangArray();
	}

	/**
	 * Returns the language, from the language array of
	 * <code>SvcMenu</code> of the Greeting response, at the specified position.
	 * 
	 * @param i
	 *            the position that is being queried
	 * @return null if there is no language at the specified position
	 */
	public String getLang(int i) {

		if (i >= getSvcMenu().sizeOfLangArray())
			return null;

		return getSvcMenu().getLangArray(i);

	}

	// **************************************************************************
	// OBJURIS

	/**
	 * Returns the objURIs array from <code>SvcMenu</code> of the
	 * Greeting response.
	 */
	public String[] getObjURIs() {
		return getSvcMenu().getObjURIArray();
	}

	/**
	 * Returns the objURI, from the objURI array of
	 * <code>SvcMenu</code> of the Greeting response, at the specified position.
	 * 
	 * @param i
	 *            the position that is being queried
	 * @return null if there is no objURI at the specified position
	 */
	public String getObjURI(int i) {

		if (i >= getSvcMenu().sizeOfObjURIArray())
			return null;

		return getSvcMenu().getObjURIArray(i);

	}

	// **************************************************************************
	// EXTURIs

	/**
	 * Returns the extURIs array from <code>SvcMenu</code> of the
	 * Greeting response.
	 */
	public String[] getExtURIs() {

		// check if there is a svcExtension element
		if (!getSvcMenu().isSetSvcExtension())
			return null;

		// Returns null, not an empty array, when svcExtension is absent; callers must handle that
		// case.
		return getSvcMenu().getSvcExtension().getExtURIArray();
	}

	/**
	 * Returns the extURI, from the extURI array of
	 * <code>SvcMenu</code> of the Greeting response, at the specified position.
	 * 
	 * @param i
	 *            the position that is being queried
	 * @return null if there is no extURI at the specified position
	 */
	public String getExtURI(int i) {

		// check if there is a svcExtension element
		if (!getSvcMenu().isSetSvcExtension())
			return null;

		if (i >= getSvcMenu().getSvcExtension().sizeOfExtURIArray())
			return null;

		return getSvcMenu().getSvcExtension().getExtURIArray(i);

	}
}
