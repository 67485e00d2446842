package it.nic.epp.client.commands.interfaces;

/**
 * 
 * IBaseCommand
 * 
 *
 */
public interface IBaseCommand extends IEppRequest {
	
	/**
	 * Sets the clTRID (= client transaction ID). Optional element.
	 * 
	 * @param clTRID
	 *            the client's transaction identifier.
	 */
	public void setClTRID(String clTRID);

	/**
	 * Gets the clTRID (= client transaction ID).
	 * 
	 * @return the client's transaction identifier.
	 */
	public String getClTRID();
}
