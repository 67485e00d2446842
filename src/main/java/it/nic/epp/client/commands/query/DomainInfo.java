package it.nic.epp.client.commands.query;

import it.nic.epp.client.commands.interfaces.IBaseCommand;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

import x0.ietfParamsXmlNsDomain1.AuthInfoType;
import x0.ietfParamsXmlNsDomain1.HostsType;
import x0.ietfParamsXmlNsDomain1.InfoType;
import x0.ietfParamsXmlNsEpp1.EppDocument;
import x0.ietfParamsXmlNsEppcom1.PwAuthInfoType;

/**
 * 
 * DomainInfo
 *
 */
public class DomainInfo extends InfoCommand implements IBaseCommand {
	
	/**
	 * DomainInfoHostsType
	 *
	 */
	public enum DomainInfoHostsType {
		ALL {
			@Override
			public String toString() {
				return "all";
			}
		},
		DEL {
			@Override
			public String toString() {
				return "del";
			}
		},
		SUB {
			@Override
			public String toString() {
				return "sub";
			}
		},
		NONE {
			@Override
			public String toString() {
				return "none";
			}
		};
	}

	/**
	 * Gets the domain info hosts type.
	 * 
	 * @param type
	 *            an HostsType.Enum
	 * @return the domain info hosts type
	 */
	private DomainInfoHostsType getDomainInfoHostsType(HostsType.Enum type) {
		// Any value outside the four gives null, including no hosts attribute at all.
		if (type == HostsType.ALL)
			return DomainInfoHostsType.ALL;
		else if (type == HostsType.DEL)
			return DomainInfoHostsType.DEL;
		else if (type == HostsType.SUB)
			return DomainInfoHostsType.SUB;
		else if (type == HostsType.NONE)
			return DomainInfoHostsType.NONE;

		return null;
	}

	/**
	 * Gets the hosts type.
	 * 
	 * @param type
	 *            the domain info hosts type
	 * @return the hosts type
	 */
	private HostsType.Enum getHostsType(DomainInfoHostsType type) {
		// A null type throws NullPointerException in the switch, before it can reach the null
		// return.
		switch (type) {
			case ALL:
				return HostsType.ALL;
			case DEL:
				return HostsType.DEL;
			case SUB:
				return HostsType.SUB;
			case NONE:
				return HostsType.NONE;
		}

		return null;
	}

	/**
	 * InfoType
	 */
	private InfoType domainInfo;

	/** 
	 * the password auth info
	 */
	private PwAuthInfoType pwdAuthInfo;
	
	/**
	 * Is auth info
	 */
	private boolean isAuthInfo = false;

	/**
	 * Instantiates a new domain info.
	 */
	public DomainInfo() {
		super();
		domainInfo = InfoType.Factory.newInstance();
	}

	/**
	 * Instantiates a new domain info.
	 * 
	 * @param name
	 *            a name
	 */
	public DomainInfo(String name) {
		this();
		domainInfo.addNewName().setStringValue(name);
	}

	/**
	 * Sets the name.
	 * 
	 * @param name
	 *            the name
	 */
	public void setName(String name) {
		// Creates the name element on first use so the setter works after the no-argument
		// constructor.
		if (domainInfo.getName() == null)
			domainInfo.addNewName();

		domainInfo.getName().setStringValue(name);
	}

	/**
	 * Sets the hosts type.
	 * 
	 * @param type
	 *            the domain info hosts type
	 */
	public void setHostsType(DomainInfoHostsType type) {
		// Requires a name already set; after the no-argument constructor with no setName call,
		// getName gives null and this throws.
		domainInfo.getName().setHosts(getHostsType(type));
	}

	/**
	 * Adds the auth info.
	 * 
	 * @param pw the password, a string
	 */
	private void addAuthInfo(String pw) {
		isAuthInfo = true;
		AuthInfoType authInfo = AuthInfoType.Factory.newInstance();
		authInfo.addNewPw().setStringValue(pw);
		domainInfo.setAuthInfo(authInfo);
	}

	/**
	 * Sets the auth info.
	 * 
	 * @param pw the password, a string
	 */
	public void setAuthInfo(String pw) {
		// Replaces only the password once auth info exists, so repeated calls keep a single
		// authInfo element.
		if (isAuthInfo) {
			pwdAuthInfo = PwAuthInfoType.Factory.newInstance();
			pwdAuthInfo.setStringValue(pw);
			domainInfo.getAuthInfo().setPw(pwdAuthInfo);
		} else
			addAuthInfo(pw);
	}

	/**
	 * Gets the name.
	 * 
	 * @return the name
	 */
	public String getName() {
		return domainInfo.getName().getStringValue();
	}

	/**
	 * Gets the host type.
	 * 
	 * @return the domain info hosts type
	 */
	public DomainInfoHostsType getHostType() {
		return getDomainInfoHostsType(domainInfo.getName().getHosts());
	}

	/**
	 * Gets the auth info.
	 * 
	 * @return the password, a string
	 */
	public String getAuthInfo() {
		// Without auth info this returns null instead of reading a missing element.
		if (isAuthInfo)
			return domainInfo.getAuthInfo().getPw().getStringValue();
		return null;
	}

	/**
	 * Gets the xml of the info request without printing the file.
	 * 
	 * @return a String
	 */
	@Override
	public String xmlText() {
		// The merge works on a copy, so the stored document keeps an empty info element between
		// calls.
		EppDocument eppDocCopy = (EppDocument) eppDoc.copy();

		XmlObject mergedOb = mergedXmlObject(domainInfo, new QName(
				"urn:ietf:params:xml:ns:domain-1.0", "info", "domain"));
		eppDocCopy.getEpp().getCommand().getInfo().set(mergedOb);

		return xmlText(eppDocCopy);
	}

	/**
	 * Checks if the xml file can be validated.
	 * 
	 * @return true, if successful. True if the validation was successful, false otherwise.
	 */
	@Override
	public boolean validate() {
		return (eppDoc.validate() && domainInfo.validate());
	}

}
