package it.nic.epp.client.responses.ext;

import x0.ietfParamsXmlNsEpp1.ResponseType;

/**
 * Extension for Domains transfer 
 * <br /><br />
 * 
 *
 */
public class DomainTransferResponseExt extends AbstractTransferTradeDataExt{

	/**
	 * Constructor
	 * @param response
	 */
	public DomainTransferResponseExt(ResponseType response) {
		// Reads the transfer response's trade data through the inherited getters.
		super(response);
	}
}
