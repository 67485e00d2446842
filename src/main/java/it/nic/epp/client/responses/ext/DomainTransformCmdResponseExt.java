package it.nic.epp.client.responses.ext;

import x0.ietfParamsXmlNsEpp1.ResponseType;

/**
 * Extension for Domains transform commands
 * <br /><br />
 * 
 *
 */
public class DomainTransformCmdResponseExt extends AbstractChgStatusMsgDataExt{
	
	/**
	 * Constructor
	 * @param response
	 */
	public DomainTransformCmdResponseExt(ResponseType response){
		// The chgStatusMsgData readers, including the DNS warning fallback, are all inherited.
		super(response);
	}
}
