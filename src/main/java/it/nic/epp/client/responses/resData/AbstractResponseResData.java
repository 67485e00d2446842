package it.nic.epp.client.responses.resData;

import x0.ietfParamsXmlNsEpp1.ExtAnyType;
import x0.ietfParamsXmlNsEpp1.ResponseType;

public class AbstractResponseResData {
	
	protected ExtAnyType responseResData;
	
	/**
	 * @param response the (parsed) ResponseType instance to be used.
	 */
	public void setResponseResData(ResponseType response) {
		// Keeps only the resData element; subclasses look up their own child element in it.
		this.responseResData = response.getResData();
	}
	
}
