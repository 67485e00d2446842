package it.nic.epp.client.commands.interfaces;

/**
 * 
 * IEppRequest
 *
 */
public interface IEppRequest {
	
	/**
	 * Gets the xml request.
	 * 
	 * @return the xml
	 */
	public String toString();

	/**
	 * Gets the xml file of a request.
	 * 
	 * @return the xml
	 */
	public String xmlText();

	/**
	 * Checks if the xml file can be validated.
	 * 
	 * @return true, if successful. True if the validation was successful, false
	 *         otherwise.
	 */
	public boolean validate();
}
