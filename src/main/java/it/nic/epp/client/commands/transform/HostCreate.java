package it.nic.epp.client.commands.transform;

import it.nic.epp.client.Properties;
import it.nic.epp.client.commands.converters.AbstractHostsConverter;
import it.nic.epp.client.commands.interfaces.IBaseCommand;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

import x0.ietfParamsXmlNsEpp1.EppDocument;
import x0.ietfParamsXmlNsHost1.AddrType;
import x0.ietfParamsXmlNsHost1.CreateType;

/**
 * This class compiles the host create request and response xml documents. The
 * request could be built in this manner:
 * 
 * HostCreate hostCreateRequest=new HostCreate("host1");
 * hostCreateRequest.addAddr(ipAddr, ipType);
 * 
 * EppSession eppSession=new EppSession();
 * 
 * HostCreate hostCreateResponse=
 * 		(HostCreate)eppSession.execute(hostCreateRequest);
 * 
 * After the request, the hostCreateResponse object could be set with a precise
 * status. Crawling these status the code could get hostCreateResponse object's
 * address in this manner:
 * 
 * AbstractHostsConverter.HostIp[] addresses=
 * 		hostCreateResponse.getAddrs();
 * 
 * This class is an extension of the class CreateCommand
 * 
 */
public class HostCreate extends CreateCommand implements IBaseCommand {

	/**
	 * Host-level create content, kept apart from the EPP <create> element and merged into it only
	 * in xmlText.
	 */
	private CreateType hostCreate;

	/**
	 * Next index for setAddrArray. It stays equal to the number of addresses added through
	 * addAddr.
	 */
	private int addrNum = 0;

	/**
	 * Set by the first addAddr. Until then every address getter returns null.
	 */
	private boolean isAddr = false;

	/**
	 * Instantiates the class with an empty <create> element
	 */
	public HostCreate() {
		hostCreate = CreateType.Factory.newInstance();
	}

	/**
	 * overwrite the <name> to create host element
	 * 
	 * @param name
	 *            hostname to create
	 */
	public HostCreate(String name) {
		this();

		hostCreate.setName(name);
	}

	/**
	 * Sets the <name> host element
	 * 
	 * @param name
	 */
	public void setName(String name) {
		hostCreate.setName(name);
	}

	/**
	 * Returns the <name> host element
	 * 
	 * @return the <name> element's value
	 */
	public String getName() {
		return hostCreate.getName();
	}

	/**
	 * Adds a <addr> array ip address element
	 * 
	 * @param ipAddr
	 *            Ip address
	 * @param type
	 *            Type of array ip address (ipv4 or ipv6)
	 * 
	 * 
	 */
	public void addAddr(String ipAddr, AbstractHostsConverter.HostIpType type) {

		AbstractHostsConverter.HostIp hostIp = new AbstractHostsConverter.HostIp(ipAddr, type);
		AddrType addrType = AbstractHostsConverter.getAddrType(hostIp);

		// Appends an empty <addr> and then replaces it at index addrNum. This works only while
		// addrNum equals the last index, so addresses must be added only through this method.
		hostCreate.addNewAddr();
		hostCreate.setAddrArray(addrNum, addrType);

		addrNum++;
		isAddr = true;
	}

	/**
	 * The value of the <addr> array ip address
	 * 
	 * @param i
	 *            position in the <addr></addr> array
	 * @return the value of the <addr> array ip address
	 */
	public AbstractHostsConverter.HostIp getAddr(int i) {

		if (!isAddr)
			return null;

		// An index past the end gives null rather than an exception. For example, with two
		// addresses, i = 2 returns null.
		if (i >= hostCreate.sizeOfAddrArray())
			return null;

		return AbstractHostsConverter.getHostIp(hostCreate.getAddrArray(i));
	}

	/**
	 * The ipAddress of the <addr> array
	 * 
	 * @param i
	 *            position in the <addr></addr> array
	 * @return the ipAddress of the <addr> array
	 */
	public String getAddrAddr(int i) {

		if (!isAddr)
			return null;

		if (i >= hostCreate.sizeOfAddrArray())
			return null;

		return hostCreate.getAddrArray(i).getStringValue();
	}

	/**
	 * The ip type of the <addr> array element ip address
	 * 
	 * @param i
	 *            position in the <addr></addr> array
	 * @return the ip type of the <addr> array element ip address
	 */
	public AbstractHostsConverter.HostIpType getAddrType(int i) {

		if (!isAddr)
			return null;

		if (i >= hostCreate.sizeOfAddrArray())
			return null;

		return AbstractHostsConverter.getHostIpType(hostCreate.getAddrArray(i)
				.getIp());
	}

	/**
	 * Gets all the <addr> array element as an array of ip address Object
	 * 
	 * @return an array of ip address object
	 */
	public AbstractHostsConverter.HostIp[] getAddrs() {

		// Returns null, not an empty array, when no address was ever added.
		if (!isAddr)
			return null;

		return AbstractHostsConverter.getHostIpArray(hostCreate.getAddrArray());
	}

	/**
	 * Returns the xml text of the EPP host create command process the fake
	 * XmlObject returned with the methods mergedXmlObject of the original
	 * hostCreate command
	 */
	@Override
	public String xmlText() {

		// Merges into a copy so that the stored document stays unchanged between calls.
		EppDocument eppDocCopy = (EppDocument) eppDoc.copy();

		XmlObject mergedCreate = mergedXmlObject(create, hostCreate, new QName(
				Properties.getString("EPPClient.urn-host-1.0"), "create",
				"host"));

		eppDocCopy.getEpp().getCommand().getCreate().set(mergedCreate);

		return xmlText(eppDocCopy);
	}

	public boolean validate() {
		// Validates the EPP document and the host-level create object.
		return eppDoc.validate() && hostCreate.validate();
	}
}
