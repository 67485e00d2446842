package it.nic.epp.client.responses.ext;

/**
 * Extension constants
 * <br /><br />
 * 
 *
 */
public class ExtProperties {
	
	/*
	 * Namespace 
	 */
	
	/**
	 * XML Namespace for Domains extension
	 */
	public static final String DOMAIN_EXT_URI = "http://www.nic.it/ITNIC-EPP/extdom-2.0";
	
	/**
	 * XML Namespace for Contacts extension
	 */
	public static final String CONTACT_EXT_URI = "http://www.nic.it/ITNIC-EPP/extcon-1.0";
	
	/**
	 * XML Namespace for Domains status extension
	 */
	public static final String RGP_EXT_URI = "urn:ietf:params:xml:ns:rgp-1.0";
	
	/**
	 * XML Namespace for login / logout extension
	 */
	public static final String EPP_EXT_URI = "http://www.nic.it/ITNIC-EPP/extepp-2.0";	
	
	/*
	 * Responses 
	 */
	
	/**
	 * Extension of login xml response
	 */
	public static final String LOGIN_RESP_EXT_DATA = "creditMsgData";
	
	/**
	 * Extension of Contact info xml response
	 */
	public static final String CONTACT_INFO_RESP_EXT_DATA = "infData";
	
	/**
	 * Extension of domain info status xml response
	 */
	public static final String DOMAIN_INFO_RESP_EXT_STATUS_DATA = "infData";
	
	/**
	 * Extension of Domain info nsToValidate  xml response
	 */
	public static final String DOMAIN_INFO_RESP_EXT_NS_TO_VALIDATE_DATA = "infNsToValidateData";
	
	/**
	 * Extension of Domain transform xml response
	 */
	public static final String DOMAIN_TRANSFORM_CMD_RESP_EXT_DATA = "chgStatusMsgData";
	
	/**
	 * Extension of Domain trade xml response
	 */
	public static final String DOMAIN_TRANSFER_TRADE_EXT_DATA = "trade";
	
	/*
	 * Responses to poll
	 */
	
	/**
	 * Extension of delegation messages
	 */
	public static final String POLLING_RESP_DELEGATION_MSG_EXT_DATA = "dlgMsgData";

	/**
	 * Extension of delayed debit and refund messages
	 */
	public static final String POLLING_RESP_DELAYED_DEBIT_AND_REFUND_MSG_EXT_DATA = "delayedDebitAndRefundMsgData";
	
	/**
	 * Extension of refund renews for bulktransfer messages
	 */
	public static final String POLLING_RESP_REFUND_RENEWS_FOR_BULK_TRANSFER_MSG_EXT_DATA = "refundRenewsForBulkTransferMsgData";
	
	/**
	 * Extension of simple messages
	 */
	public static final String POLLING_RESP_SIMPLE_MSG_EXT_DATA = "simpleMsgData";
	
	/**
	 * Extension of dns error messages
	 */
	public static final String POLLING_RESP_DNS_ERROR_MSG_EXT_DATA = "dnsErrorMsgData";
	
	/**
	 * Extension of dns warning messages
	 */
	public static final String POLLING_RESP_DNS_WARNING_MSG_EXT_DATA = "dnsWarningMsgData";
	
	/**
	 * Extension of reminder messages
	 */
	public static final String POLLING_RESP_PASSWD_REMINDER_MSG_EXT_DATA = "passwdReminder";
	
	/**
	 * Extension of reminder messages regarding namespaces
	 */
	public static final String POLLING_RESP_WRONG_NAMESPACE_REMINDER_MSG_EXT_DATA = "wrongNamespaceReminder";			
	
}
