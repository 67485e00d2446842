/*
 * Reads the new registrant and the new auth info password from the trade element in the extension
 * of a transfer or trade response. The constructor stores the extension. getTrade finds the first
 * trade child in the domain extension namespace. Both public getters walk trade/transferTrade down
 * to their value and return null at the first missing level.
 */
package it.nic.epp.client.responses.ext;

import it.nic.itnicEPP.extdom20.TradeType;

import javax.xml.namespace.QName;

import x0.ietfParamsXmlNsEpp1.ResponseType;

/**
 * Abstract extension for transfer and trade
 * <br /><br />
 * 
 *
 */
public class AbstractTransferTradeDataExt extends AbstractResponseExt implements ResponseExt{

	/**
	 * Constructor
	 * @param response
	 */
	public AbstractTransferTradeDataExt(ResponseType response){
		setResponseExtension(response);
	}
	
	/**
	 * Gets trade
	 * @return
	 */
	protected TradeType getTrade(){
		// Searches the stored extension again on each call; when there is no trade child, the
		// result is null.
		QName qName = new QName(ExtProperties.DOMAIN_EXT_URI,ExtProperties.DOMAIN_TRANSFER_TRADE_EXT_DATA);
		if(responseExtension.selectChildren(qName).length == 0){
			return null;
		}
		TradeType trade = (TradeType) responseExtension.selectChildren(qName)[0];
		return trade;
	}
	
	/**
	 * Gets trade/transferTrade/newRegistrant
	 * @return
	 */
	public String getNewRegistrant(){
		// The short-circuit order makes sure getTransferTrade is called only on a trade that isn't
		// null; each getTrade call repeats the search.
		if(this.getTrade() == null || this.getTrade().getTransferTrade() == null){
			return null;
		}
		return this.getTrade().getTransferTrade().getNewRegistrant();
	}
	
	/**
	 * Gets trade/transferTrade/newAuthInfo
	 * @return
	 */
	public String getNewAuthInfo(){
		// Three levels are guarded in order: the trade, then transferTrade, then newAuthInfo.
		if(this.getTrade() == null || this.getTrade().getTransferTrade() == null
				|| this.getTrade().getTransferTrade().getNewAuthInfo() == null){
			return null;
		}
		// Returns the text content of the pw element inside newAuthInfo.
		return this.getTrade().getTransferTrade().getNewAuthInfo().getPw().getStringValue();
	}
}
