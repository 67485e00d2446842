/*
 * Part of the EPP server stand-in (see EppServer): the host objects. It is not part of the client.
 */
package it.nic.epp.stub;

/**
 * HostService: the host objects of the stand-in and their commands.
 */
public class HostService implements ObjectService {

	private final EppServer server;

	/**
	 * Makes the service.
	 * 
	 * @param server
	 *            the stand-in it belongs to
	 */
	public HostService(EppServer server) {
		this.server = server;
	}

	@Override
	public Answer handle(Command command) {
		return new Answer(2101);
	}

	/**
	 * Tells if a host exists.
	 * 
	 * @param name
	 *            the host name
	 * @return true if it exists
	 */
	public boolean exists(String name) {
		return false;
	}
}
