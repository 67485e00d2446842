/*
 * Part of the EPP server stand-in (see EppServer): what each object kind answers. It is not part
 * of the client.
 */
package it.nic.epp.stub;

/**
 * ObjectService: the commands on one kind of object (contact, domain, host).
 */
public interface ObjectService {

	/**
	 * Runs a command on this service's objects.
	 * 
	 * @param command
	 *            the command
	 * @return the answer
	 */
	Answer handle(Command command);
}
