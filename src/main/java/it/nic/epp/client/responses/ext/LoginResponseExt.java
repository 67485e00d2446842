package it.nic.epp.client.responses.ext;

import x0.ietfParamsXmlNsEpp1.ResponseType;

/**
 * Extension for login 
 * <br /><br />
 * 
 *
 */
public class LoginResponseExt extends AbstractSessionCmdResponseExt{
	
	/**
	 * Constructor
	 * @param response
	 */
	public LoginResponseExt(ResponseType response){
		// Credit from creditMsgData is read through the inherited getCredit.
		super(response);
	}		
}
