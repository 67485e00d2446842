package it.nic.epp.client.responses;

import it.nic.epp.client.responses.ext.ContactInfoResponseExt;
import it.nic.epp.client.responses.ext.DomainInfoResponseExt;
import it.nic.epp.client.responses.ext.DomainTransferResponseExt;
import it.nic.epp.client.responses.ext.DomainTransformCmdResponseExt;
import it.nic.epp.client.responses.ext.ExtProperties;
import it.nic.epp.client.responses.ext.LoginResponseExt;
import it.nic.epp.client.responses.ext.LogoutResponseExt;
import it.nic.epp.client.responses.ext.PollingResponseExt;
import it.nic.epp.client.responses.ext.ResponseExt;
import it.nic.epp.client.responses.resData.ContactCheckResponseResData;
import it.nic.epp.client.responses.resData.ContactCreateResponseResData;
import it.nic.epp.client.responses.resData.ContactInfoResponseResData;
import it.nic.epp.client.responses.resData.ContactTransferResponseResData;
import it.nic.epp.client.responses.resData.DomainCheckResponseResData;
import it.nic.epp.client.responses.resData.DomainCreateResponseResData;
import it.nic.epp.client.responses.resData.DomainInfoResponseResData;
import it.nic.epp.client.responses.resData.DomainRenewResponseResData;
import it.nic.epp.client.responses.resData.DomainTransferResponseResData;
import it.nic.epp.client.responses.resData.HostCheckResponseResData;
import it.nic.epp.client.responses.resData.HostCreateResponseResData;
import it.nic.epp.client.responses.resData.HostInfoResponseResData;
import it.nic.epp.client.responses.resData.PollingResponseResData;
import it.nic.epp.client.responses.resData.ResDataProperties;
import it.nic.epp.client.responses.resData.ResponseResData;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlException;

import x0.ietfParamsXmlNsEpp1.ErrValueType;
import x0.ietfParamsXmlNsEpp1.ExtErrValueType;
import x0.ietfParamsXmlNsEpp1.MsgQType;
import x0.ietfParamsXmlNsEpp1.ResponseType;
import x0.ietfParamsXmlNsEpp1.ResultType;

/**
 * The <code>CommandResponse</code> class contains an EPP Response that provides
 * methods to extract information from a command response.
 * 
 */
public class CommandResponse extends BaseResponse {

	/**
	 * Root response element, refreshed from eppDocument after each parse so it always matches the
	 * parsed document.
	 */
	private ResponseType response;
	/**
	 * Stays null when the response has no extension or none of the known extension elements is
	 * found.
	 */
	private ResponseExt responseExtension;
	/**
	 * Stays null when the response has no resData or none of the known resData elements is found.
	 */
	private ResponseResData responseResData;

	/**
	 * The default constructor.
	 */
	public CommandResponse() {
		super();

		// Set to an empty ResponseType that is not attached to eppDocument; it has no result, so
		// result getters called on it fail.
		response = ResponseType.Factory.newInstance();
	}

	/**
	 * A constructor with an xml <code>response</code> to be parsed.
	 * 
	 * @param xmlResponse
	 *            The xml response to be parsed.
	 * @throws XmlException
	 *             if an error occurs while parsing.
	 */
	public CommandResponse(String xmlResponse) throws XmlException {
		super(xmlResponse);
		// Must be set before setResData and setResponseExtension run, because both read response
		// and its result code.
		response = eppDocument.getEpp().getResponse();
		setResData();
		setResponseExtension();
	}

	/**
	 * Parses the parameter <code>xmlFile</code> that contains the xml response.
	 * 
	 * @param xmlFile
	 *            a file reference to be parsed.
	 * @throws XmlException
	 *             if an error occurs while parsing.
	 * @throws IOException
	 *             if an error occurs while parsing.
	 */
	@Override
	public void parse(File xmlFile) throws XmlException, IOException {

		super.parse(xmlFile);
		// Same order as the constructor: refresh response first, then choose the typed views.
		response = eppDocument.getEpp().getResponse();
		setResData();
		setResponseExtension();
	}

	/**
	 * Picks one extension wrapper from the first matching element, checked in a fixed order.
	 * Because of the early returns, a response carrying several known elements gets the wrapper of
	 * the earliest check only.
	 */
	private void setResponseExtension() {

		// A view left from an earlier parse must not outlive it.
		responseExtension = null;
		// Check if the response has extension
		if (response.getExtension() == null)
			return;

		// Checks for LoginResponseExt
		QName creditMsgData = new QName(ExtProperties.EPP_EXT_URI, ExtProperties.LOGIN_RESP_EXT_DATA);
		// creditMsgData can come with logout, poll or login results, so the result code decides
		// the wrapper: 1500 gives logout, 1301 gives polling, and any other code gives login.
		if (response.getExtension().selectChildren(creditMsgData).length != 0) {

			if (getResultCode() == 1500)
				responseExtension = new LogoutResponseExt(response);
			else if (getResultCode() == 1301)
				responseExtension = new PollingResponseExt(response);
			else
				responseExtension = new LoginResponseExt(response);
			return;
		}

		// checks for ContactInfoResponseExt
		QName contactInfData = new QName(ExtProperties.CONTACT_EXT_URI, ExtProperties.CONTACT_INFO_RESP_EXT_DATA);
		// Contact info extension; checked before the domain ones, whose infData differs from it by
		// namespace only.
		if (response.getExtension().selectChildren(contactInfData).length != 0) {
			responseExtension = new ContactInfoResponseExt(response);
			return;
		}

		// checks for DomainInfoResponseExt
		QName ownStatusData = new QName(ExtProperties.DOMAIN_EXT_URI, ExtProperties.DOMAIN_INFO_RESP_EXT_STATUS_DATA);
		QName rgpStatusData = new QName(ExtProperties.RGP_EXT_URI, ExtProperties.DOMAIN_INFO_RESP_EXT_STATUS_DATA);
		QName nsToValidateData = new QName(ExtProperties.DOMAIN_EXT_URI, ExtProperties.DOMAIN_INFO_RESP_EXT_NS_TO_VALIDATE_DATA);

		// Any one of the three elements is enough to treat the response as a domain info response.
		if (response.getExtension().selectChildren(ownStatusData).length != 0
				|| response.getExtension().selectChildren(rgpStatusData).length != 0
				|| response.getExtension().selectChildren(nsToValidateData).length != 0) {
			responseExtension = new DomainInfoResponseExt(response);
			return;
		}

		// Checks for DomainTransferResponseExt
		QName trade = new QName(ExtProperties.DOMAIN_EXT_URI, ExtProperties.DOMAIN_TRANSFER_TRADE_EXT_DATA);

		if (response.getExtension().selectChildren(trade).length != 0) {

			// A trade element inside a 1301 poll answer is a queued message, not a direct transfer
			// reply.
			if (getResultCode() == 1301)
				responseExtension = new PollingResponseExt(response);
			else
				responseExtension = new DomainTransferResponseExt(response);

			return;
		}

		// Checks for PollingResponseExt
		QName dlgMsgData = new QName(ExtProperties.DOMAIN_EXT_URI, ExtProperties.POLLING_RESP_DELEGATION_MSG_EXT_DATA);
		QName simpleMsgData = new QName(ExtProperties.DOMAIN_EXT_URI, ExtProperties.POLLING_RESP_SIMPLE_MSG_EXT_DATA);
		QName dnsErrorMsgData = new QName(ExtProperties.DOMAIN_EXT_URI, ExtProperties.POLLING_RESP_DNS_ERROR_MSG_EXT_DATA);
		QName passwdReminder = new QName(ExtProperties.EPP_EXT_URI, ExtProperties.POLLING_RESP_PASSWD_REMINDER_MSG_EXT_DATA);
		QName dnsWarningMsgData = new QName(ExtProperties.DOMAIN_EXT_URI, ExtProperties.POLLING_RESP_DNS_WARNING_MSG_EXT_DATA);
		QName delayedDebitAndRefundMsgData = new QName(ExtProperties.DOMAIN_EXT_URI,
				ExtProperties.POLLING_RESP_DELAYED_DEBIT_AND_REFUND_MSG_EXT_DATA);
		QName refundRenewsForBulkTransferMsgData = new QName(ExtProperties.DOMAIN_EXT_URI,
				ExtProperties.POLLING_RESP_REFUND_RENEWS_FOR_BULK_TRANSFER_MSG_EXT_DATA);
		QName wrongNamespaceReminder = new QName(ExtProperties.EPP_EXT_URI, ExtProperties.POLLING_RESP_WRONG_NAMESPACE_REMINDER_MSG_EXT_DATA);

		// Any of these message elements makes this a polling response, whatever the result code.
		if (response.getExtension().selectChildren(dlgMsgData).length != 0
				|| response.getExtension().selectChildren(simpleMsgData).length != 0
				|| response.getExtension().selectChildren(dnsErrorMsgData).length != 0
				|| response.getExtension().selectChildren(passwdReminder).length != 0
				|| response.getExtension().selectChildren(dnsWarningMsgData).length != 0
				|| response.getExtension().selectChildren(delayedDebitAndRefundMsgData).length != 0
				|| response.getExtension().selectChildren(refundRenewsForBulkTransferMsgData).length != 0
				|| response.getExtension().selectChildren(wrongNamespaceReminder).length != 0) {
			responseExtension = new PollingResponseExt(response);
			return;
		}

		// Checks for DomainTransformCmdResponseExt
		QName chgStatusMsgData = new QName(ExtProperties.DOMAIN_EXT_URI, ExtProperties.DOMAIN_TRANSFORM_CMD_RESP_EXT_DATA);

		if (response.getExtension().selectChildren(chgStatusMsgData).length != 0) {

			// chgStatusMsgData under code 1301 is a poll message; under any other code it is the
			// reply to a domain transform command.
			if (getResultCode() == 1301)
				responseExtension = new PollingResponseExt(response);
			else
				responseExtension = new DomainTransformCmdResponseExt(response);

			return;
		}

	}

	/**
	 * Same first-match rule as the extension check: the first qualified name found under resData
	 * sets the wrapper, and later checks are skipped.
	 */
	private void setResData() {

		// A view left from an earlier parse must not outlive it.
		responseResData = null;
		// Check if the response has resData
		if (response.getResData() == null)
			return;

		// Checks for ContactInfoResResData
		QName qName = new QName(ResDataProperties.CONTACT_URI, ResDataProperties.INFO_RESP_RES_DATA);
		if (response.getResData().selectChildren(qName).length != 0) {
			responseResData = new ContactInfoResponseResData(response);
			return;
		}

		// Checks for DomainInfoResResData
		qName = new QName(ResDataProperties.DOMAIN_URI, ResDataProperties.INFO_RESP_RES_DATA);
		if (response.getResData().selectChildren(qName).length != 0) {
			responseResData = new DomainInfoResponseResData(response);
			return;
		}

		// Checks for HostInfoResResData
		qName = new QName(ResDataProperties.HOST_URI, ResDataProperties.INFO_RESP_RES_DATA);
		if (response.getResData().selectChildren(qName).length != 0) {
			responseResData = new HostInfoResponseResData(response);
			return;
		}

		// Checks for ContactCheckResResData
		qName = new QName(ResDataProperties.CONTACT_URI, ResDataProperties.CHECK_RESP_RES_DATA);
		if (response.getResData().selectChildren(qName).length != 0) {
			responseResData = new ContactCheckResponseResData(response);
			return;
		}

		// Checks for DomainCheckResResData
		qName = new QName(ResDataProperties.DOMAIN_URI, ResDataProperties.CHECK_RESP_RES_DATA);
		if (response.getResData().selectChildren(qName).length != 0) {
			responseResData = new DomainCheckResponseResData(response);
			return;
		}

		// Checks for HostCheckResResData
		qName = new QName(ResDataProperties.HOST_URI, ResDataProperties.CHECK_RESP_RES_DATA);
		if (response.getResData().selectChildren(qName).length != 0) {
			responseResData = new HostCheckResponseResData(response);
			return;
		}

		// Checks for ContactCreateResResData
		qName = new QName(ResDataProperties.CONTACT_URI, ResDataProperties.CREATE_RESP_RES_DATA);
		if (response.getResData().selectChildren(qName).length != 0) {
			responseResData = new ContactCreateResponseResData(response);
			return;
		}

		// Checks for DomainCreateResResData
		qName = new QName(ResDataProperties.DOMAIN_URI, ResDataProperties.CREATE_RESP_RES_DATA);
		if (response.getResData().selectChildren(qName).length != 0) {
			responseResData = new DomainCreateResponseResData(response);
			return;
		}

		// Checks for HostCreateResResData
		qName = new QName(ResDataProperties.HOST_URI, ResDataProperties.CREATE_RESP_RES_DATA);
		if (response.getResData().selectChildren(qName).length != 0) {
			responseResData = new HostCreateResponseResData(response);
			return;
		}

		// Checks for DomainRenewResponseResData
		qName = new QName(ResDataProperties.DOMAIN_URI, ResDataProperties.RENEW_RESP_RES_DATA);
		if (response.getResData().selectChildren(qName).length != 0) {
			responseResData = new DomainRenewResponseResData(response);
			return;
		}

		// Checks for ContactTransferResponseResData
		qName = new QName(ResDataProperties.CONTACT_URI, ResDataProperties.TRANSFER_RESP_RES_DATA);
		if (response.getResData().selectChildren(qName).length != 0) {
			responseResData = new ContactTransferResponseResData(response);
			return;
		}

		// Checks for PollingResponseResData or DomainTransferResponseResData
		qName = new QName(ResDataProperties.DOMAIN_URI, ResDataProperties.TRANSFER_RESP_RES_DATA);
		if (response.getResData().selectChildren(qName).length != 0) {
			// Domain trnData also shows up in poll messages, so 1301 selects the polling wrapper
			// over the transfer wrapper.
			if (getResultCode() == 1301)
				responseResData = new PollingResponseResData(response);
			else
				responseResData = new DomainTransferResponseResData(response);
			return;
		}

	}

	/**
	 * Returns a <code>ResultType</code> of this <code>CommandResponse</code>.
	 */
	private ResultType getResult() {
		// Only the first result is used. This throws when the response has no result element, as
		// with the default constructor.
		return response.getResultArray(0);
	}

	/**
	 * Returns <code>TRUE</code> if this <code>CommandResponse</code> was a
	 * success.
	 * 
	 * <code>
	 * if (response.isSuccessfully()) {
	 * 	// ...
	 * }
	 * else
	 * 	System.out.println("Error code: " + response.getResultCode());
	 *  System.out.println("Error message : " + response.getResultMsgText());
	 * </code>
	 */
	public boolean isSuccessfully() {
		// Codes 1000 to 1999 count as success; for example 1301 / 1000 gives 1, while 2303 / 1000
		// gives 2.
		return getResult().getCode() / 1000 == 1;
	}

	/**
	 * Returns the result code of this <code>CommandResponse</code>.
	 * 
	 * Result code indicates the status of processing the command.
	 */
	public int getResultCode() {
		return getResult().getCode();
	}

	/**
	 * Returns the language in which the result message of this response was
	 * encoded.
	 */
	public String getResultMsgLang() {
		return getResult().getMsg().getLang();
	}

	/**
	 * Returns the message of the result code of this response.
	 */
	public String getResultMsgText() {
		return getResult().getMsg().getStringValue();
	}

	/**
	 * Returns the <code>ErrValueType</code> array of this
	 * <code>CommandResponse</code> if any.
	 */
	private ErrValueType[] getErrValues() {
		return getResult().getValueArray();
	}

	/**
	 * Returns the size of the <code>ErrValue</code> array of this
	 * <code>CommandResponse</code>.
	 */
	public int getErrValuesSize() {
		if (getErrValues() == null)
			return 0;
		return getErrValues().length;
	}

	/**
	 * Returns the ErrValue.tagName for this <code>CommandResponse</code> at
	 * the specified position.
	 * 
	 * @param i
	 *            the position that is being queried
	 * @return if the <code>CommandResponse</code> has a non-null
	 *         <code>ErrValueType</code> at the <code>i</code> position or
	 *         <code>null</code> if not.
	 */
	public String getErrValueTagName(int i) {

		// Extracts the text between the element tags by searching the serialized XML, so it
		// depends on the literal extepp prefix. If the tags are absent, indexOf returns -1 and
		// substring throws. A negative i is not caught by this check.
		if (getErrValues() != null && i < getErrValues().length)
			return getErrValues()[i].xmlText().substring(
					getErrValues()[i].xmlText()
							.indexOf("<extepp:element>") +
							"<extepp:element>".length(),
					getErrValues()[i].xmlText().indexOf("</extepp:element>"));
		return null;
	}

	/**
	 * Returns the ErrValue.tagNamespace for this <code>CommandResponse</code>
	 * at the specified position.
	 * 
	 * @param i
	 *            the position that is being queried
	 * @return if the <code>CommandResponse</code> has a non-null
	 *         <code>ErrValueType</code> at the <code>i</code> position or
	 *         <code>null</code> if not.
	 */
	public String getErrValueTagNamespace(int i) {
		if (getErrValues() != null && i < getErrValues().length)
			return getErrValues()[i].xmlText().substring(
					getErrValues()[i].xmlText().indexOf(
							"<extepp:namespace>") +
							"<extepp:namespace>".length(),
					getErrValues()[i].xmlText().indexOf(
							"</extepp:namespace>"));
		return null;
	}

	/**
	 * Returns the ErrValue.tagValue for this <code>CommandResponse</code> at
	 * the specified position.
	 * 
	 * @param i
	 *            the position that is being queried
	 * @return if the <code>CommandResponse</code> has a non-null
	 *         <code>ErrValueType</code> at the <code>i</code> position or
	 *         <code>null</code> if not.
	 */
	public String getErrValueTagValue(int i) {

		if (getErrValues() != null && i < getErrValues().length) {

			// Checked after the bounds test, yet the two methods above dereference the element
			// without this check.
			if (getErrValues()[i] == null)
				return null;

			// An empty value element would make the substring below wrong or throwing, so both
			// spellings of an empty element return an empty string. The test is > 0, which cannot
			// match at position 0.
			if (getErrValues()[i].xmlText().indexOf("<extepp:value/>") > 0)
				return "";

			if (getErrValues()[i].xmlText().indexOf(
					"<extepp:value></extepp:value>") > 0)
				return "";

			return getErrValues()[i].xmlText().substring(
					getErrValues()[i].xmlText().indexOf(
							"<extepp:value>") +
							"<extepp:value>".length(),
					getErrValues()[i].xmlText().indexOf("</extepp:value>"));
		}
		return null;
	}

	/**
	 * Returns a <code>ExtErrValueType</code> array of this
	 * <code>CommandResponse</code> if any.
	 */
	private ExtErrValueType[] getReasons() {
		return getResult().getExtValueArray();
	}

	/**
	 * Returns the size of the reason array of this <code>CommandResponse</code>.
	 */
	public int getReasonSize() {
		if (getReasons() == null)
			return 0;
		return getReasons().length;
	}

	/**
	 * Returns the Reason for this <code>CommandResponse</code> at the specified
	 * position.
	 * 
	 * @param i
	 *            the position that is being queried
	 * @return if the <code>CommandResponse</code> has a non-null <code>Reason</code> 
	 * at the <code>i</code> position or <code>null</code> if not.
	 */
	private ExtErrValueType getReason(int i) {
		// check is this is a valid array element
		if (i >= getResult().sizeOfExtValueArray())
			return null;
		return getResult().getExtValueArray(i);
	}

	/**
	 * Returns a <code>ExtErrValueType</code> array of this
	 * <code>CommandResponse</code> if any.
	 */
	private ExtErrValueType[] getExtValues() {
		// Returns the same array as getReasons; both read extValue.
		return getResult().getExtValueArray();
	}

	/**
	 * Returns the size of the <code>ExtValue</code> array of this
	 * <code>CommandResponse</code>.
	 */
	public int getExtValuesSize() {
		if (getExtValues() == null)
			return 0;
		return getExtValues().length;
	}

	/**
	 * Returns the ExtValue.tagName for this <code>CommandResponse</code> at the
	 * specified position.
	 * 
	 * @param i
	 *            the position that is being queried
	 * @return if the <code>CommandResponse</code> has a non-null 
	 * <code>ExtValueType</code> at the <code>i</code> position or <code>null</code> if not.
	 */
	public String getExtValueTagName(int i) {

		if (getExtValues() != null && i < getExtValues().length) {
			// Unlike the errValue form, this reads the value child of each extValue before
			// searching for the tags.
			return getExtValues()[i].getValue().xmlText().substring(
					getExtValues()[i].getValue().xmlText().indexOf(
							"<extepp:element>") +
							"<extepp:element>".length(),
					getExtValues()[i].getValue().xmlText().indexOf(
							"</extepp:element>"));
		}
		return null;
	}

	/**
	 * Returns the ExtValue.tagNamespace for this <code>CommandResponse</code>
	 * at the specified position.
	 * 
	 * @param i
	 *            the position that is being queried
	 * @return if the <code>CommandResponse</code> has a non-null <code>ExtValueType</code>
	 * at the <code>i</code> position or <code>null</code> if not.
	 */
	public String getExtValueTagNamespace(int i) {

		if (getExtValues() != null && i < getExtValues().length) {
			return getExtValues()[i].getValue().xmlText().substring(
					getExtValues()[i].getValue().xmlText().indexOf(
							"<extepp:namespace>") +
							"<extepp:namespace>".length(),
					getExtValues()[i].getValue().xmlText().indexOf(
							"</extepp:namespace>"));
		}
		return null;
	}

	/**
	 * Returns the ExtValue.tagValue for this <code>CommandResponse</code>
	 * at the specified position.
	 * 
	 * @param i
	 *            the position that is being queried
	 * @return if the <code>CommandResponse</code> has a non-null 
	 * <code>ExtValueType</code> at the <code>i</code> position or <code>null</code> if not.
	 */
	public String getExtValueTagValue(int i) {

		if (getExtValues() != null && i < getExtValues().length) {

			if (getExtValues()[i] == null)
				return null;

			if (getExtValues()[i].getValue().xmlText().indexOf("<extepp:value/>") > 0)
				return "";

			if (getExtValues()[i].getValue().xmlText().indexOf("<extepp:value></extepp:value>") > 0)
				return "";

			return getExtValues()[i].getValue().xmlText().substring(
					getExtValues()[i].getValue().xmlText().indexOf("<extepp:value>") +
							"<extepp:value>".length(),
					getExtValues()[i].getValue().xmlText().indexOf("</extepp:value>"));
		}
		return null;
	}

	/**
	 * Returns the Reason Code of this <code>CommandResponse</code>.
	 */
	public int getReasonCode() {
		if (getReasons() == null)
			return 0;
		if (getReasons().length == 0)
			return 0;

		// Takes the text between the first '>' and the last '<' of the first extValue's value. For
		// example, "<x>123</x>" gives 123. A value that is not a number throws
		// NumberFormatException.
		return Integer.parseInt(getReason(0).getValue().xmlText().substring(
				getReason(0).getValue().xmlText().indexOf('>') + 1,
				getReason(0).getValue().xmlText().lastIndexOf('<')));
	}

	/**
	 * Returns the Reason Msg language of this <code>CommandResponse</code>.
	 */
	public String getReasonMsgLang() {
		if (getReasons() == null)
			return null;
		if (getReasons().length == 0)
			return null;

		return getReason(0).getReason().getLang();
	}

	/**
	 * Returns the Reason Msg of this <code>CommandResponse</code>.
	 */
	public String getReasonMsgText() {
		if (getReasons() == null)
			return null;
		if (getReasons().length == 0)
			return null;

		return getReason(0).getReason().getStringValue();
	}

	/**
	 * Returns the Reason.Code for this <code>CommandResponse</code> at the
	 * specified position.
	 * 
	 * @param i
	 *            the position that is being queried
	 * @return the reason code at the <code>i</code> position, or <code>0</code>
	 *         if there is none.
	 */
	public int getReasonCode(int i) {
		if (getReasons() == null)
			return 0;
		// check is this is a valid array element
		if (i >= getReasons().length)
			return 0;

		// The tag name runs from the first '<' to the first space, so the serialized element must
		// carry an attribute or namespace declaration. Without one, indexOf(' ') returns -1 and
		// substring throws.
		String tagName = getReason(i).getValue().xmlText().substring(
				getReason(i).getValue().xmlText().indexOf('<') + 1,
				getReason(i).getValue().xmlText().indexOf(' '));

		// Only a reasonCode element gives a number; any other extValue gives 0.
		if (!tagName.equals("reasonCode"))
			return 0;

		return Integer.parseInt(getReason(i).getValue().xmlText().substring(
				getReason(i).getValue().xmlText().indexOf('>') + 1,
				getReason(i).getValue().xmlText().lastIndexOf('<')));
	}

	/**
	 * Returns the Reason.Msg lang for this <code>CommandResponse</code> at the
	 * specified position.
	 * 
	 * @param i
	 *            the position that is being queried
	 * @return if the <code>CommandResponse</code> has a non-null <code>Reason lang</code>
	 * at the <code>i</code> position or <code>null</code> if not.
	 */
	public String getReasonMsgLang(int i) {
		if (getReasons() == null)
			return null;
		// check is this is a valid array element
		if (i >= getReasons().length)
			return null;
		return getReason(i).getReason().getLang();
	}

	/**
	 * Returns the Reason.Msg for this <code>CommandResponse</code> at the
	 * specified position.
	 * 
	 * @param i
	 *            the position that is being queried
	 * @return if the <code>CommandResponse</code> has a non-null <code>Reason</code>
	 * at the <code>i</code> position or <code>null</code> if not.
	 */
	public String getReasonMsgText(int i) {
		if (getReasons() == null)
			return null;
		// check is this is a valid array element
		if (i >= getReasons().length)
			return null;
		return getReason(i).getReason().getStringValue();
	}

	/**
	 * Returns the client transaction identifier of the <code>CommandResponse</code>.
	 */
	public String getClTRID() {
		// Throws when the response has no trID element.
		return response.getTrID().getClTRID();
	}

	/**
	 * Returns the server transaction identifier of the <code>CommandResponse</code>.
	 */
	public String getSvTRID() {
		return response.getTrID().getSvTRID();
	}

	/**
	 * Returns a <code>MsgQType</code> of the <code>CommandResponse</code>.
	 */
	private MsgQType getMsgQ() {
		return response.getMsgQ();
	}

	/**
	 * Returns the count of the <code>MsgQ</code> of the <code>CommandResponse</code>.
	 */
	public int getMsgQCount() {

		if (getMsgQ() == null)
			return 0;
		// Returns 0 when there is no message queue; count is a big integer, narrowed to int here.
		return getMsgQ().getCount().intValue();
	}

	/**
	 * Returns the date of the <code>MsgQ</code> of the <code>CommandResponse</code>.
	 */
	public Calendar getMsgQDate() {

		if (getMsgQ() == null)
			return null;
		return getMsgQ().getQDate();
	}

	/**
	 * Returns the id of the <code>MsgQ</code> of the <code>CommandResponse</code>.
	 */
	public String getMsgQId() {

		if (getMsgQ() == null)
			return null;
		return getMsgQ().getId();
	}

	/**
	 * Returns the message language of the <code>MsgQ</code> of the <code>CommandResponse</code>.
	 */
	public String getMsgQLang() {

		if (getMsgQ() == null)
			return null;
		return getMsgQ().getMsg().getLang();
	}

	/**
	 * Returns the message text of the <code>MsgQ</code> of the <code>CommandResponse</code>.
	 */
	public String getMsgQText() {

		if (getMsgQ() == null)
			return null;
		// Returns the inner XML of msg, markup included, between the first '>' and the last '<'.
		// This differs from getMsgQLang, which reads the attribute directly.
		return getMsgQ().getMsg().xmlText().substring(
				getMsgQ().getMsg().xmlText().indexOf('>') + 1,
				getMsgQ().getMsg().xmlText().lastIndexOf('<'));
	}

	/**
	 * Returns the <code>ResponseExtension</code> of the
	 * <code>CommandResponse</code>.
	 */
	public ResponseExt getResponseExtension() {
		return responseExtension;
	}

	/**
	 * Returns the <code>ResponseResData</code> of the
	 * <code>CommandResponse</code>.
	 */
	public ResponseResData getResponseResData() {
		return responseResData;
	}
}
