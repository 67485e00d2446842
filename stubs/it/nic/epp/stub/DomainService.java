/*
 * Part of the EPP server stand-in (see EppServer): the domain objects. It is not part of the client.
 */
package it.nic.epp.stub;

/**
 * DomainService: the domain objects of the stand-in and their commands.
 */
public class DomainService implements ObjectService {

	private final EppServer server;

	/**
	 * Makes the service.
	 * 
	 * @param server
	 *            the stand-in it belongs to
	 */
	public DomainService(EppServer server) {
		this.server = server;
	}

	@Override
	public Answer handle(Command command) {
		return new Answer(2101);
	}

	/**
	 * Tells if a domain links a contact (as registrant, admin, tech or billing).
	 * 
	 * @param id
	 *            the contact id
	 * @return true if one does
	 */
	public boolean linksContact(String id) {
		return false;
	}

	/**
	 * Tells if a domain names a host object in its ns.
	 * 
	 * @param name
	 *            the host name
	 * @return true if one does
	 */
	public boolean linksHost(String name) {
		return false;
	}
}
