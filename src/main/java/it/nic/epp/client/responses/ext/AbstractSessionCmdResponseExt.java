/*
 * Reads the credit amount from the extension of a login or logout response. The constructor stores
 * the extension, and getCredit looks for the first creditMsgData child in the EPP extension
 * namespace, returning null when there is none.
 */
package it.nic.epp.client.responses.ext;

import it.nic.itnicEPP.extepp20.CreditMsgDataType;

import java.math.BigDecimal;

import javax.xml.namespace.QName;

import x0.ietfParamsXmlNsEpp1.ResponseType;

/**
 * Abstract extension for login and logout
 * <br /><br />
 * 
 *
 */
public abstract class AbstractSessionCmdResponseExt extends AbstractResponseExt implements ResponseExt{
	
	/**
	 * Constructor
	 * @param response
	 */
	public AbstractSessionCmdResponseExt(ResponseType response){
		setResponseExtension(response);
	}
	
	/**
	 * Gets credit
	 * @return
	 */
	public BigDecimal getCredit(){
		// The search runs on every call; nothing is cached.
		QName qName = new QName(ExtProperties.EPP_EXT_URI,ExtProperties.LOGIN_RESP_EXT_DATA);
		if(responseExtension.selectChildren(qName).length == 0){
			return null;
		}
		CreditMsgDataType creditMsgData = (CreditMsgDataType)responseExtension.selectChildren(qName)[0];
		// Only the first matching element is read, and its credit value is wrapped in a new
		// BigDecimal on each call.
		return new BigDecimal(creditMsgData.getCredit());
	}
}
