package it.nic.epp.client.responses.ext;

import x0.ietfParamsXmlNsEpp1.ResponseType;

/**
 * Extension for logout 
 * <br /><br />
 * 
 *
 */
public class LogoutResponseExt extends AbstractSessionCmdResponseExt{
	
	/**
	 * Constructor
	 * @param response
	 */	
	public LogoutResponseExt(ResponseType response){
		// Logout shares login's creditMsgData reader through the same base class.
		super(response);
	}	
}
