/*
 * Part of the EPP server stand-in (see EppServer): the contact objects. It is not part of the client.
 */
package it.nic.epp.stub;

/**
 * ContactService: the contact objects of the stand-in and their commands.
 */
public class ContactService implements ObjectService {

	private final EppServer server;

	/**
	 * Makes the service.
	 * 
	 * @param server
	 *            the stand-in it belongs to
	 */
	public ContactService(EppServer server) {
		this.server = server;
	}

	@Override
	public Answer handle(Command command) {
		return new Answer(2101);
	}

	/**
	 * Tells if a contact exists.
	 * 
	 * @param id
	 *            the contact id
	 * @return true if it exists
	 */
	public boolean exists(String id) {
		return false;
	}
}
