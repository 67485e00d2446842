package it.nic.epp.client.commands;

import it.nic.epp.client.commands.interfaces.IBaseCommand;

import x0.ietfParamsXmlNsEpp1.CommandType;

/**
 * 
 * BaseCommand
 * 
 *
 */
public abstract class BaseCommand extends BaseRequest implements IBaseCommand {
	
	/**
	 * command
	 */
	protected CommandType command;
	/**
	 * Instantiates a new base command.
	 */
	public BaseCommand() {
		// The epp element and its command child are created once here, so every subclass
		// constructor can append its own verb element to this command.
		command = eppDoc.addNewEpp().addNewCommand();
	}
	
	/**
	 * Sets the clTRID (= client transaction ID). Optional element.
	 * 
	 * @param clTRID
	 *            the client's transaction identifier.
	 */
	public void setClTRID(String clTRID) {
		command.setClTRID(clTRID);
	}
	
	/**
	 * Gets the clTRID (= client transaction ID).
	 * 
	 * @return the client's transaction identifier.
	 */
	public String getClTRID() {
		return command.getClTRID();
	}
}
