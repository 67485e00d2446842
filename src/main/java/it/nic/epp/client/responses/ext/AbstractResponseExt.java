package it.nic.epp.client.responses.ext;

import x0.ietfParamsXmlNsEpp1.ExtAnyType;
import x0.ietfParamsXmlNsEpp1.ResponseType;

/**
 * Abstract responseExt class
 * <br /><br />
 * 
 *
 */
public abstract class AbstractResponseExt {
	
	/**
	 * Response extension
	 */
	protected ExtAnyType responseExtension;
	
	/**
	 * Sets response extension
	 * @param response
	 */
	public void setResponseExtension(ResponseType response){
		// Every reader selects its children from this extension element, so it must be set first.
		this.responseExtension = response.getExtension();
	}
}
