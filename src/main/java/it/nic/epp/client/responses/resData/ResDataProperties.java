/*
 * Holds the namespace URIs and local element names that the response readers pair into a QName to
 * find their result child, such as DOMAIN_URI with INFO_RESP_RES_DATA.
 */
package it.nic.epp.client.responses.resData;

public class ResDataProperties {
	static final public String DOMAIN_URI = "urn:ietf:params:xml:ns:domain-1.0";
	static final public String HOST_URI = "urn:ietf:params:xml:ns:host-1.0";
	static final public String CONTACT_URI = "urn:ietf:params:xml:ns:contact-1.0";

	static final public String INFO_RESP_RES_DATA = "infData";
	static final public String CHECK_RESP_RES_DATA = "chkData";
	static final public String CREATE_RESP_RES_DATA = "creData";
	static final public String TRANSFER_RESP_RES_DATA = "trnData";
	static final public String RENEW_RESP_RES_DATA = "renData";
}
