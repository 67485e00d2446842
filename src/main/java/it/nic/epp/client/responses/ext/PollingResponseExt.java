/*
 * Reads the extension part of an EPP poll response and exposes each registry message kind through
 * flat getters that return plain Java values. Every private lookup builds a qualified element
 * name, asks the inherited responseExtension for children with that name, and casts the first
 * match to its generated type. Public getters repeat that lookup on every call, so nothing is
 * cached and the response is only read, never changed. Absence is reported as null for objects, 0
 * for counts and false for the is* checks, so a caller can test a type helper, read a size, then
 * loop over indices. The DNS error and DNS warning getters share one data source, which prefers
 * the warning extension when it is present.
 */
package it.nic.epp.client.responses.ext;

import it.nic.itnicEPP.extdom20.DelayedDebitAndRefundMsgDataType;
import it.nic.itnicEPP.extdom20.DlgMsgDataType;
import it.nic.itnicEPP.extdom20.DnsValidatorResult;
import it.nic.itnicEPP.extdom20.DnsWarningValidationMsgDataType;
import it.nic.itnicEPP.extdom20.RefundRenewsForBulkTransferMsgDataType;
import it.nic.itnicEPP.extdom20.SimpleMsgDataType;
import it.nic.itnicEPP.extdom20.TradeType;
import it.nic.itnicEPP.extepp20.CreditMsgDataType;
import it.nic.itnicEPP.extepp20.PasswdReminderType;
import it.nic.itnicEPP.extepp20.WrongNamespaceReminderType;

import java.math.BigDecimal;
import java.util.Calendar;

import javax.xml.namespace.QName;

import x0.ietfParamsXmlNsEpp1.ResponseType;

public class PollingResponseExt extends AbstractChgStatusMsgDataExt {

	/**
	 * The responseExtension field searched by every lookup below is inherited rather than declared
	 * here, and this class only reads it.
	 */
	public PollingResponseExt(ResponseType responseXmlBean) {
		super(responseXmlBean);
	}

	// extepp
	private PasswdReminderType getPasswdReminder() {
		// The reminder is sought in the generic EPP extension namespace, and if several elements
		// match, only the first one is used.
		QName qName = new QName(ExtProperties.EPP_EXT_URI, ExtProperties.POLLING_RESP_PASSWD_REMINDER_MSG_EXT_DATA);

		// selectChildren returns an empty array, not null, when nothing matches, so a length of 0
		// means this message kind is absent from the response.
		if (responseExtension.selectChildren(qName).length == 0) {
			return null;
		}

		// The search runs a second time here instead of reusing the first array. The cast assumes
		// the matched element is bound to PasswdReminderType, and any other binding would throw
		// ClassCastException.
		PasswdReminderType passwdReminder = (PasswdReminderType) responseExtension.selectChildren(qName)[0];

		return passwdReminder;
	}

	public Calendar getPasswdReminderMsgExDate() {
		// Each call to getPasswdReminder repeats the search, so this method searches twice when
		// the reminder exists and once when it does not.
		if (getPasswdReminder() == null) {
			return null;
		}
		
		return getPasswdReminder().getExDate();
	}


	// extepp
	private WrongNamespaceReminderType getWrongNamespaceReminder() {
		// This follows the same lookup pattern as getPasswdReminder, in the EPP extension
		// namespace, and takes the first match only.
		QName qName = new QName(ExtProperties.EPP_EXT_URI, ExtProperties.POLLING_RESP_WRONG_NAMESPACE_REMINDER_MSG_EXT_DATA);

		if (responseExtension.selectChildren(qName).length == 0) {
			return null;
		}

		WrongNamespaceReminderType wrongNamespaceReminder = (WrongNamespaceReminderType) responseExtension.selectChildren(qName)[0];

		return wrongNamespaceReminder;
	}


	public int getWrongNamespaceInfosSize() {
		// This counts the wrong/right namespace pairs. A missing reminder and a reminder with no
		// entries both give 0, so callers can loop from 0 up to this value without a separate null
		// check.
		if (getWrongNamespaceReminder() == null) {
			return 0;	
		}
		
		return getWrongNamespaceReminder().getWrongNamespaceInfoArray().length;
	}


	public String getWrongNamespaceInfoWrongNamespace(int pos) {
		// pos must not be negative, because only the upper bound is checked. For example, pos 3
		// with 3 entries returns null, while pos -1 reaches the array index and throws
		// ArrayIndexOutOfBoundsException.
		if (pos >= this.getWrongNamespaceInfosSize()) {
			return null;
		}

		// The reminder is fetched again here, so the size check and this read each run their own
		// search of the same unchanged extension.
		return getWrongNamespaceReminder()
				.getWrongNamespaceInfoArray()[pos]
				.getWrongNamespace();
	}


	public String getWrongNamespaceInfoRightNamespace(int pos) {
		// The index rule matches getWrongNamespaceInfoWrongNamespace, and both methods read the
		// same entry, so one pos gives a matching wrong and right namespace.
		if (pos >= this.getWrongNamespaceInfosSize()) {
			return null;
		}

		return getWrongNamespaceReminder()
				.getWrongNamespaceInfoArray()[pos]
				.getRightNamespace();
	}


	// extepp
	private CreditMsgDataType getCreditMsgData() {
		// The credit message is found in the EPP extension namespace under the element name held
		// in LOGIN_RESP_EXT_DATA.
		QName qName = new QName(ExtProperties.EPP_EXT_URI, ExtProperties.LOGIN_RESP_EXT_DATA);

		if (responseExtension.selectChildren(qName).length == 0) {
			return null;
		}

		CreditMsgDataType creditMsgData = (CreditMsgDataType) responseExtension.selectChildren(qName)[0];

		return creditMsgData;
	}


	public BigDecimal getCreditMsgCredit() {
		// The null guard stops before the BigDecimal constructor, which would throw
		// NullPointerException if given null.
		if (getCreditMsgData() == null) {
			return null;
		}
		
		// A new BigDecimal is built from the credit value on each call, so every caller receives
		// its own object.
		return new BigDecimal(getCreditMsgData().getCredit());
	}


	public Calendar getCreditMsgUntilDate() {
		if (getCreditMsgData() == null) {
			return null;
		}
		
		return getCreditMsgData().getUntilDate();
	}


	public BigDecimal getCreditMsgCreditNeeded() {
		if (getCreditMsgData() == null) {
			return null;
		}

		// creditNeeded is optional within the credit message. A missing value gives null here
		// instead of reaching the BigDecimal constructor.
		if (getCreditMsgData().getCreditNeeded() == null) {
			return null;	
		}

		return new BigDecimal(getCreditMsgData().getCreditNeeded());
	}


	// extdom
	private SimpleMsgDataType getSimpleMsgData() {
		// The simple message is looked up in the domain extension namespace and is read below only
		// for its array of names.
		QName qName = new QName(ExtProperties.DOMAIN_EXT_URI, ExtProperties.POLLING_RESP_SIMPLE_MSG_EXT_DATA);

		if (responseExtension.selectChildren(qName).length == 0) {
			return null;
		}

		SimpleMsgDataType simpleMsgData = (SimpleMsgDataType) responseExtension.selectChildren(qName)[0];

		return simpleMsgData;
	}

	
	public String[] getSimpleMsgDomains() {
		if (getSimpleMsgData() == null) {
			return null;
		}
		
		return getSimpleMsgData().getNameArray();
	}


	public int getSimpleMsgDomainSize() {
		// This is derived from getSimpleMsgDomains, so a missing message and an empty name list
		// both give 0.
		String tmpDomains[] = getSimpleMsgDomains();

		if (tmpDomains == null) {
			return 0;
		}

		return tmpDomains.length;
	}


	public String getSimpleMsgDataDomain(int pos) {
		String tmpDomains[] = getSimpleMsgDomains();

		if (tmpDomains == null) {
			return null;
		}

		// For example, pos 2 with two names returns null. A negative pos is not checked and
		// reaches the array index.
		if (pos >= tmpDomains.length) {
			return null;
		}

		return tmpDomains[pos];
	}


	// extdom
	private DlgMsgDataType getDlgMsgData() {
		// This looks up the delegation message in the domain namespace. The same element supplies
		// both the ns value and the domain names read below.
		QName qName = new QName(ExtProperties.DOMAIN_EXT_URI, ExtProperties.POLLING_RESP_DELEGATION_MSG_EXT_DATA);

		if (responseExtension.selectChildren(qName).length == 0) {
			return null;
		}

		DlgMsgDataType dlgMsgData = (DlgMsgDataType) responseExtension.selectChildren(qName)[0];

		return dlgMsgData;
	}


	public String getDelegationMsgNs() {
		if (getDlgMsgData() == null) {
			return null;
		}

		return getDlgMsgData().getNs();
	}


	public String[] getDelegationMsgDomains() {
		if (getDlgMsgData() == null) {
			return null;
		}

		return getDlgMsgData().getNameArray();
	}


	public int getDelegationMsgDomainSize() {
		// This applies the same null-to-zero rule as getSimpleMsgDomainSize to the delegation
		// names.
		String tmpDomains[] = getDelegationMsgDomains();

		if (tmpDomains == null) {
			return 0;
		}

		return tmpDomains.length;
	}

	public String getDelegationMsgDomain(int pos) {
		String tmpDomains[] = getDelegationMsgDomains();

		if (tmpDomains == null) {
			return null;
		}

		// Only the upper bound is checked, as in getSimpleMsgDataDomain, so pos must not be
		// negative.
		if (pos >= tmpDomains.length) {
			return null;
		}

		return tmpDomains[pos];
	}


	// extdom
	private DelayedDebitAndRefundMsgDataType getDelayedDebitAndRefundMsgData() {
		// The delayed debit and refund message is looked up in the domain namespace, and only the
		// first match is used.
		QName qName = new QName(ExtProperties.DOMAIN_EXT_URI, ExtProperties.POLLING_RESP_DELAYED_DEBIT_AND_REFUND_MSG_EXT_DATA);

		if (responseExtension.selectChildren(qName).length == 0) {
			return null;
		}

		DelayedDebitAndRefundMsgDataType delayedDebitAndRefundMsgData = (DelayedDebitAndRefundMsgDataType) responseExtension.selectChildren(qName)[0];

		return delayedDebitAndRefundMsgData;
	}


	public String getDelayedDebitAndRefundMsgName() {
		// The this. prefix changes nothing. Each getter here runs the lookup once for the check
		// and once more for the read.
		if (this.getDelayedDebitAndRefundMsgData() == null) {
			return null;
		}

		return this.getDelayedDebitAndRefundMsgData().getName();
	}


	public Calendar getDelayedDebitAndRefundMsgDebitDate() {
		if (this.getDelayedDebitAndRefundMsgData() == null) {
			return null;
		}

		return this.getDelayedDebitAndRefundMsgData().getDebitDate();
	}


	public BigDecimal getDelayedDebitAndRefundMsgAmount() {
		if (this.getDelayedDebitAndRefundMsgData() == null) {
			return null;
		}

		// The amount is wrapped in a new BigDecimal only after the presence check, so an absent
		// message gives null rather than an exception.
		return new BigDecimal(this.getDelayedDebitAndRefundMsgData().getAmount());
	}


	// extdom
	private RefundRenewsForBulkTransferMsgDataType getRefundRenewsForBulkTransferMsgData() {
		// The bulk transfer refund message is looked up in the domain namespace, and only the
		// first match is used.
		QName qName = new QName(ExtProperties.DOMAIN_EXT_URI, ExtProperties.POLLING_RESP_REFUND_RENEWS_FOR_BULK_TRANSFER_MSG_EXT_DATA);

		if (responseExtension.selectChildren(qName).length == 0) {
			return null;
		}

		RefundRenewsForBulkTransferMsgDataType refundRenewsForBulkTransferMsgData = (RefundRenewsForBulkTransferMsgDataType) responseExtension.selectChildren(qName)[0];

		return refundRenewsForBulkTransferMsgData;
	}


	public Long getRefundRenewsForBulkTransferMsgDomainsNum() {
		if (this.getRefundRenewsForBulkTransferMsgData() == null) {
			return null;
		}

		// The domain count is boxed into a Long so that a missing message can be reported as null
		// instead of 0.
		return new Long(this.getRefundRenewsForBulkTransferMsgData().getDomainsNum());
	}


	public BigDecimal getRefundRenewsForBulkTransferMsgAmount() {
		if (this.getRefundRenewsForBulkTransferMsgData() == null) {
			return null;
		}

		// As with the delayed debit amount, a new BigDecimal is built on every call once the
		// message is known to exist.
		return new BigDecimal(this.getRefundRenewsForBulkTransferMsgData().getAmount());
	}


	public String getRefundRenewsForBulkTransferMsgBulkTransferId() {
		if (this.getRefundRenewsForBulkTransferMsgData() == null) {
			return null;
		}

		return this.getRefundRenewsForBulkTransferMsgData().getBulkTransferId();
	}




	// extdom
	// TODO cambiare nome in getDnsValidatorWarningData
	private DnsValidatorResult getDnsErrorMsgData() {
		// provo con l'estenzione di ITNIC
		DnsWarningValidationMsgDataType dnsWarningMsgData = getDnsWarningMsgData();
		// The warning extension, read through the inherited getDnsWarningMsgData, takes priority.
		// When it is present, its nested validator result is returned and the error element below
		// is never searched, even if that nested result is null.
		if (dnsWarningMsgData!=null) {
			return dnsWarningMsgData.getDnsWarningData();
		}else {
			
			// altrimenti ricevo il namespace base
			QName qName = new QName(ExtProperties.DOMAIN_EXT_URI, ExtProperties.POLLING_RESP_DNS_ERROR_MSG_EXT_DATA);


			// This is the fallback path. With no warning message, the DNS error element in the
			// domain namespace is searched, and its absence gives null.
			if (responseExtension.selectChildren(qName).length == 0) {
				return null;
			}

			// The cast assumes the matched error element is bound to DnsValidatorResult.
			DnsValidatorResult dnsErrorMsgData = (DnsValidatorResult) responseExtension.selectChildren(qName)[0];

			return dnsErrorMsgData;
		}
		
	}


	// TODO cambiare nome in getDnsValidatorErrorMsgDomain
	public String getDnsErrorMsgDomain() {
		// getDnsErrorMsgData can run up to three times in this method, and each run repeats the
		// warning-then-error search.
		if (getDnsErrorMsgData() == null) {
			return null;	
		}

		if (getDnsErrorMsgData().getDomain() == null) {
			return null;
		}

		return getDnsErrorMsgData().getDomain();
	}


	// TODO cambiare nome in getDnsValidatorErrorMsgValidationId
	public String getDnsErrorMsgValidationId() {
		if (getDnsErrorMsgData() == null) {
			return null;
		}

		return getDnsErrorMsgData().getValidationId();
	}


	// TODO cambiare nome in getDnsValidatorErrorMsgValidationDate
	public Calendar getDnsErrorMsgValidationDate() {
		if (getDnsErrorMsgData() == null) {
			return null;
		}

		return getDnsErrorMsgData().getValidationDate();
	}


	// TODO cambiare nome in getDnsValidatorErrorMsgStatus
	public String getDnsErrorMsgStatus() {
		if (getDnsErrorMsgData() == null) {
			return null;	
		}

		// The status is checked before toString is called, so a result without a status gives null
		// instead of a NullPointerException.
		if (getDnsErrorMsgData().getStatus() == null) {
			return null;
		}

		return getDnsErrorMsgData().getStatus().toString();
	}


	// TODO cambiare nome in getDnsValidatorErrorMsgNameserversSize
	public int getDnsErrorMsgNameserversSize() {
		if (getDnsErrorMsgData() == null) {
			return 0;
		}

		// nameservers is an optional container, so both a missing result and a result without that
		// container count as 0 nameservers.
		if (getDnsErrorMsgData().getNameservers() == null) {
			return 0;
		}

		return getDnsErrorMsgData().getNameservers().sizeOfNameserverArray();
	}


	// TODO cambiare nome in getDnsValidatorErrorMsgNameserverName
	public String getDnsErrorMsgNameserverName(int posValue) {
		// A nonzero size proves that the result and its nameservers container exist, so the
		// dereferences below are reached only when both are non-null.
		if (getDnsErrorMsgNameserversSize() == 0) {
			return null;	
		}

		// For example, with 2 nameservers, posValue 2 returns null and posValue 1 reads the second
		// one. Negative values are not checked.
		if (posValue >= getDnsErrorMsgData().getNameservers().sizeOfNameserverArray()) {
			return null;
		}

		return getDnsErrorMsgData().getNameservers().getNameserverArray(posValue).getName();
	}


	public int getDnsErrorMsgNameserverIpSize(int posValue) {
		// This returns the address count of one nameserver. It gives 0 when there are no
		// nameservers or posValue is past the end, which lets the per-address getters rely on a
		// single zero check.
		if (getDnsErrorMsgNameserversSize() == 0) {
			return 0;
		}

		if (posValue >= getDnsErrorMsgData().getNameservers().sizeOfNameserverArray()) {
			return 0;
		}

		return getDnsErrorMsgData().getNameservers().getNameserverArray(posValue).sizeOfAddressArray();
	}


	public String getDnsErrorMsgNameserverIpType(int posName, int posIp) {
		// A zero from getDnsErrorMsgNameserverIpSize covers three cases: a missing result, a
		// posName past the end, and a nameserver without addresses.
		if (getDnsErrorMsgNameserverIpSize(posName) == 0) {
			return null;
		}

		// posIp is checked against the addresses of nameserver posName only. For example, index 1
		// on a nameserver with one address gives null.
		if (posIp >= getDnsErrorMsgData().getNameservers().getNameserverArray(posName).sizeOfAddressArray()) {
			return null;	
		}

		// The address type is turned into text with toString, while
		// getDnsErrorMsgNameserverIpAddress reads the address itself from the same entry.
		return getDnsErrorMsgData().getNameservers().getNameserverArray(posName).getAddressArray(posIp).getType().toString();
	}


	public String getDnsErrorMsgNameserverIpAddress(int posName, int posIp) {
		if (getDnsErrorMsgNameserverIpSize(posName) == 0) {
			return null;
		}

		if (posIp >= getDnsErrorMsgData().getNameservers().getNameserverArray(posName).sizeOfAddressArray()) {
			return null;	
		}

		// getStringValue returns the text content of the address element.
		return getDnsErrorMsgData().getNameservers().getNameserverArray(posName).getAddressArray(posIp).getStringValue();
	}


	// TODO cambiare nome in getDnsValidatorErrorMsgTestsSize
	public int getDnsErrorMsgTestsSize() {
		if (getDnsErrorMsgData() == null) {
			return 0;
		}

		// tests is optional in the same way as nameservers, so a missing result or a missing
		// container gives 0.
		if (getDnsErrorMsgData().getTests() == null) {
			return 0;	
		}

		return getDnsErrorMsgData().getTests().sizeOfTestArray();
	}


	// TODO cambiare nome in getDnsValidatorErrorMsgTestName
	public String getDnsErrorMsgTestName(int posTest) {
		// A nonzero test count guarantees that getTests is non-null for the reads below.
		if (getDnsErrorMsgTestsSize() == 0) {
			return null;
		}

		// posTest is bounded by the number of tests, and a negative index is not checked.
		if (posTest >= getDnsErrorMsgData().getTests().sizeOfTestArray()) {
			return null;
		}

		return getDnsErrorMsgData().getTests().getTestArray(posTest).getName();
	}


	// TODO cambiare nome in getDnsValidatorErrorMsgTestStatus
	public String getDnsErrorMsgTestStatus(int posTest) {
		if (getDnsErrorMsgTestsSize() == 0) {
			return null;
		}

		if (posTest >= getDnsErrorMsgData().getTests().sizeOfTestArray()) {
			return null;
		}

		return getDnsErrorMsgData().getTests().getTestArray(posTest).getStatus().toString();
	}


	// TODO cambiare nome in getDnsValidatorErrorMsgTestSkipped
	public Boolean getDnsErrorMsgTestSkipped(int posTest) {
		// Returns null when the test does not exist.
		if (getDnsErrorMsgTestsSize() == 0) {
			return null;
		}

		if (posTest >= getDnsErrorMsgData().getTests().sizeOfTestArray()) {
			return null;	
		}

		// The skipped flag is returned as a Boolean because null is reserved for an absent test.
		// Callers must check for null before unboxing it.
		return getDnsErrorMsgData().getTests().getTestArray(posTest).getSkipped();
	}


	// TODO cambiare nome in getDnsValidatorErrorMsgTestNameserverSize
	public int getDnsErrorMsgTestNameserverSize(int posTest) {
		// This counts the nameservers checked by one test, giving 0 when there are no tests or
		// posTest is past the last test.
		if (getDnsErrorMsgTestsSize() == 0) {
			return 0;
		}

		if (posTest >= getDnsErrorMsgData().getTests().sizeOfTestArray()) {
			return 0;
		}

		return getDnsErrorMsgData().getTests().getTestArray(posTest).sizeOfNameserverArray();
	}


	// TODO cambiare nome in getDnsValidatorErrorMsgTestNameserverName
	public String getDnsErrorMsgTestNameserverName(int posTest,	int posNs) {
		// The guard uses the per-test nameserver count, so a zero covers a missing result, a bad
		// posTest and a test with no nameservers.
		if (getDnsErrorMsgTestNameserverSize(posTest) == 0) {
			return null;	
		}

		// posNs is checked only against the nameservers of test posTest, not against the top-level
		// nameserver list.
		if (posNs >= getDnsErrorMsgData().getTests().getTestArray(posTest).sizeOfNameserverArray()) {
			return null;
		}

		return getDnsErrorMsgData().getTests().getTestArray(posTest).getNameserverArray(posNs).getName();
	}


	// TODO cambiare nome in getDnsValidatorErrorMsgTestNameserverStatus
	public String getDnsErrorMsgTestNameserverStatus(int posTest, int posNs) {
		if (getDnsErrorMsgTestNameserverSize(posTest) == 0) {
			return null;	
		}

		if (posNs >= getDnsErrorMsgData().getTests().getTestArray(posTest).sizeOfNameserverArray()) {
			return null;
		}

		return getDnsErrorMsgData().getTests().getTestArray(posTest).getNameserverArray(posNs).getStatus().toString();
	}


	// TODO cambiare nome in getDnsValidatorErrorMsgTestNameserverDetailsSize
	public int getDnsErrorMsgTestNameserverDetailsSize(int posTest,	int posNs) {
		// This counts the details of nameserver posNs in test posTest. Each level of the tree is
		// bounds-checked by the size method one level up.
		if (getDnsErrorMsgTestNameserverSize(posTest) == 0) {
			return 0;
		}

		if (posNs >= getDnsErrorMsgData().getTests().getTestArray(posTest).sizeOfNameserverArray()) {
			return 0;
		}

		return getDnsErrorMsgData().getTests().getTestArray(posTest).getNameserverArray(posNs).sizeOfDetailArray();
	}


	// TODO cambiare nome in getDnsValidatorErrorMsgTestNameserverDetailName
	public String getDnsErrorMsgTestNameserverDetailName(int posTest, int posNs, int posPP) {
		// The index has three levels: posTest picks a test, posNs a nameserver within it, and
		// posPP a detail within that. For example, (0, 1, 2) reads the third detail of the second
		// nameserver of the first test.
		if (getDnsErrorMsgTestNameserverDetailsSize(posTest, posNs) == 0) {
			return null;
		}

		if (posPP >= getDnsErrorMsgData().getTests().getTestArray(posTest).getNameserverArray(posNs).sizeOfDetailArray()) {
			return null;
		}

		return getDnsErrorMsgData().getTests().getTestArray(posTest).getNameserverArray(posNs).getDetailArray(posPP).getName();
	}


	// TODO cambiare nome in getDnsValidatorErrorMsgTestNameserverDetailStatus
	public String getDnsErrorMsgTestNameserverDetailStatus(int posTest,	int posNs, int posPP) {
		if (getDnsErrorMsgTestNameserverDetailsSize(posTest, posNs) == 0) {
			return null;	
		}

		if (posPP >= getDnsErrorMsgData().getTests().getTestArray(posTest).getNameserverArray(posNs).sizeOfDetailArray()) {
			return null;
		}

		// Detail status is optional, so a missing status gives null rather than a
		// NullPointerException from toString.
		if (getDnsErrorMsgData().getTests().getTestArray(posTest).getNameserverArray(posNs).getDetailArray(posPP).getStatus() == null) {
			return null;	
		}

		return getDnsErrorMsgData().getTests().getTestArray(posTest).getNameserverArray(posNs).getDetailArray(posPP).getStatus().toString();
	}


	// TODO cambiare nome in getDnsValidatorErrorMsgTestNameserverDetailQueryId
	public int getDnsErrorMsgTestNameserverDetailQueryId(int posTest, int posNs, int posPP) {
		// 0 is returned for an absent detail, so a real query id of 0 cannot be told apart from a
		// miss. Check getDnsErrorMsgTestNameserverDetailsSize first.
		if (getDnsErrorMsgTestNameserverDetailsSize(posTest, posNs) == 0) {
			return 0;	
		}

		if (posPP >= getDnsErrorMsgData().getTests().getTestArray(posTest).getNameserverArray(posNs).sizeOfDetailArray()) {
			return 0;
		}

		return getDnsErrorMsgData().getTests().getTestArray(posTest).getNameserverArray(posNs).getDetailArray(posPP).getQueryId();
	}


	// TODO cambiare nome in getDnsValidatorErrorMsgTestNameserverDetailResult
	public String getDnsErrorMsgTestNameserverDetailResult(int posTest,	int posNs, int posPP) {
		if (getDnsErrorMsgTestNameserverDetailsSize(posTest, posNs) == 0) {
			return null;	
		}

		if (posPP >= getDnsErrorMsgData().getTests().getTestArray(posTest).getNameserverArray(posNs).sizeOfDetailArray()) {
			return null;
		}

		// The detail's own text content, read with getStringValue, is returned as its result.
		return getDnsErrorMsgData().getTests().getTestArray(posTest).getNameserverArray(posNs).getDetailArray(posPP).getStringValue();
	}


	// TODO cambiare nome in getDnsValidatorErrorMsgQueriesSize
	public int getDnsErrorMsgQueriesSize() {
		if (getDnsErrorMsgData() == null) {
			return 0;	
		}

		// queries is the third optional container of the result and is handled like nameservers
		// and tests.
		if (getDnsErrorMsgData().getQueries() == null) {
			return 0;
		}

		return getDnsErrorMsgData().getQueries().sizeOfQueryArray();
	}


	// TODO cambiare nome in getDnsValidatorErrorMsgQueryId
	public int getDnsErrorMsgQueryId(int posValue) {
		// As with the detail query id, 0 also means absent. Use getDnsErrorMsgQueriesSize to tell
		// a real 0 from a missing query.
		if (getDnsErrorMsgQueriesSize() == 0) {
			return 0;
		}

		if (posValue >= getDnsErrorMsgData().getQueries().sizeOfQueryArray()) {
			return 0;
		}

		return getDnsErrorMsgData().getQueries().getQueryArray(posValue).getId();
	}


	// TODO cambiare nome in getDnsValidatorErrorMsgQueryType
	public String getDnsErrorMsgQueryType(int posValue) {
		if (getDnsErrorMsgQueriesSize() == 0) {
			return null;	
		}

		if (posValue >= getDnsErrorMsgData().getQueries().sizeOfQueryArray()) {
			return null;	
		}

		// The query type is converted to text with toString, in the same way as the nameserver
		// address type.
		return getDnsErrorMsgData().getQueries().getQueryArray(posValue).getType().toString();
	}


	// TODO cambiare nome in getDnsValidatorErrorMsgQueryFor
	public String getDnsErrorMsgQueryFor(int posValue) {
		if (getDnsErrorMsgQueriesSize() == 0) {
			return null;	
		}

		if (posValue >= getDnsErrorMsgData().getQueries().sizeOfQueryArray()) {
			return null;	
		}

		return getDnsErrorMsgData().getQueries().getQueryArray(posValue).getQueryFor();
	}


	// TODO cambiare nome in getDnsValidatorErrorMsgQueryDestination
	public String getDnsErrorMsgQueryDestination(int posValue) {
		if (getDnsErrorMsgQueriesSize() == 0) {
			return null;	
		}

		if (posValue >= getDnsErrorMsgData().getQueries().sizeOfQueryArray()) {
			return null;	
		}

		return getDnsErrorMsgData().getQueries().getQueryArray(posValue).getDestination();
	}


	// TODO cambiare nome in getDnsValidatorErrorMsgQueryResult
	public String getDnsErrorMsgQueryResult(int posValue) {
		if (getDnsErrorMsgQueriesSize() == 0) {
			return null;	
		}

		if (posValue >= getDnsErrorMsgData().getQueries().sizeOfQueryArray()) {
			return null;	
		}

		return getDnsErrorMsgData().getQueries().getQueryArray(posValue).getResult();
	}


	public String getDnsWarningMsgDomain() {
		// The warning getters read the same result as the error getters. After the warning-first
		// choice in getDnsErrorMsgData, each warning method returns the same value as its error
		// counterpart.
		return getDnsErrorMsgDomain();
	}


	public String getDnsWarningMsgValidationId() {
		return getDnsErrorMsgValidationId();
	}


	public Calendar getDnsWarningMsgValidationDate() {
		return getDnsErrorMsgValidationDate();
	}


	public String getDnsWarningMsgStatus() {
		return getDnsErrorMsgStatus();
	}


	public int getDnsWarningMsgNameserversSize() {
		// This repeats the body of getDnsErrorMsgNameserversSize instead of calling it, so a
		// change to one should be copied to the other.
		if (getDnsErrorMsgData() == null) {
			return 0;	
		}

		if (getDnsErrorMsgData().getNameservers() == null) {
			return 0;
		}

		return getDnsErrorMsgData().getNameservers().sizeOfNameserverArray();
	}


	public String getDnsWarningMsgNameserverName(int posValue) {
		// The guards call the error-side size methods, so the warning and error views always count
		// the same data.
		if (getDnsErrorMsgNameserversSize() == 0) {
			return null;	
		}

		if (posValue >= getDnsErrorMsgData().getNameservers().sizeOfNameserverArray()) {
			return null;
		}

		return getDnsErrorMsgData().getNameservers().getNameserverArray(posValue).getName();
	}


	public int getDnsWarningMsgNameserverIpSize(int posValue) {
		if (getDnsErrorMsgNameserversSize() == 0) {
			return 0;
		}

		if (posValue >= getDnsErrorMsgData().getNameservers().sizeOfNameserverArray()) {
			return 0;
		}

		return getDnsErrorMsgData().getNameservers().getNameserverArray(posValue).sizeOfAddressArray();
	}


	public String getDnsWarningMsgNameserverIpType(int posName,	int posIp) {
		// A zero address count covers a missing result, a bad posName and a nameserver without
		// addresses, as on the error side.
		if (getDnsErrorMsgNameserverIpSize(posName) == 0) {
			return null;
		}

		if (posIp >= getDnsErrorMsgData().getNameservers().getNameserverArray(posName).sizeOfAddressArray()) {
			return null;	
		}

		return getDnsErrorMsgData().getNameservers().getNameserverArray(posName).getAddressArray(posIp).getType().toString();
	}


	public String getDnsWarningMsgNameserverIpAddress(int posName, int posIp) {
		if (getDnsErrorMsgNameserverIpSize(posName) == 0) {
			return null;
		}

		if (posIp >= getDnsErrorMsgData().getNameservers().getNameserverArray(posName).sizeOfAddressArray()) {
			return null;	
		}

		return getDnsErrorMsgData().getNameservers().getNameserverArray(posName).getAddressArray(posIp).getStringValue();
	}


	public int getDnsWarningMsgTestsSize() {
		// This repeats getDnsErrorMsgTestsSize rather than delegating to it, and it returns the
		// same count.
		if (getDnsErrorMsgData() == null) {
			return 0;
		}

		if (getDnsErrorMsgData().getTests() == null) {
			return 0;	
		}

		return getDnsErrorMsgData().getTests().sizeOfTestArray();
	}


	public String getDnsWarningMsgTestName(int posTest) {
		// The guard uses getDnsErrorMsgTestsSize, which counts the same tests that this method
		// then indexes.
		if (getDnsErrorMsgTestsSize() == 0) {
			return null;
		}

		if (posTest >= getDnsErrorMsgData().getTests().sizeOfTestArray()) {
			return null;
		}

		return getDnsErrorMsgData().getTests().getTestArray(posTest).getName();
	}


	public String getDnsWarningMsgTestStatus(int posTest) {
		if (getDnsErrorMsgTestsSize() == 0) {
			return null;
		}

		if (posTest >= getDnsErrorMsgData().getTests().sizeOfTestArray()) {
			return null;
		}

		return getDnsErrorMsgData().getTests().getTestArray(posTest).getStatus().toString();
	}


	public Boolean getDnsWarningMsgTestSkipped(int posTest) {
		// null means there is no such test, matching getDnsErrorMsgTestSkipped.
		if (getDnsErrorMsgTestsSize() == 0) {
			return null;
		}

		if (posTest >= getDnsErrorMsgData().getTests().sizeOfTestArray()) {
			return null;	
		}

		return getDnsErrorMsgData().getTests().getTestArray(posTest).getSkipped();
	}


	public int getDnsWarningMsgTestNameserverSize(int posTest) {
		if (getDnsErrorMsgTestsSize() == 0) {
			return 0;
		}

		if (posTest >= getDnsErrorMsgData().getTests().sizeOfTestArray()) {
			return 0;
		}

		return getDnsErrorMsgData().getTests().getTestArray(posTest).sizeOfNameserverArray();
	}


	public String getDnsWarningMsgTestNameserverName(int posTest, int posNs) {
		// The guard is the error-side per-test nameserver count, so the same bounds apply to
		// posTest and posNs.
		if (getDnsErrorMsgTestNameserverSize(posTest) == 0) {
			return null;	
		}

		if (posNs >= getDnsErrorMsgData().getTests().getTestArray(posTest).sizeOfNameserverArray()) {
			return null;
		}

		return getDnsErrorMsgData().getTests().getTestArray(posTest).getNameserverArray(posNs).getName();
	}


	public String getDnsWarningMsgTestNameserverStatus(int posTest,	int posNs) {
		if (getDnsErrorMsgTestNameserverSize(posTest) == 0) {
			return null;	
		}

		if (posNs >= getDnsErrorMsgData().getTests().getTestArray(posTest).sizeOfNameserverArray()) {
			return null;
		}

		return getDnsErrorMsgData().getTests().getTestArray(posTest).getNameserverArray(posNs).getStatus().toString();
	}


	public int getDnsWarningMsgTestNameserverDetailsSize(int posTest, int posNs) {
		if (getDnsErrorMsgTestNameserverSize(posTest) == 0) {
			return 0;
		}

		if (posNs >= getDnsErrorMsgData().getTests().getTestArray(posTest).sizeOfNameserverArray()) {
			return 0;
		}

		return getDnsErrorMsgData().getTests().getTestArray(posTest).getNameserverArray(posNs).sizeOfDetailArray();
	}


	public String getDnsWarningMsgTestNameserverDetailName(int posTest,	int posNs, int posPP) {
		if (getDnsErrorMsgTestNameserverDetailsSize(posTest, posNs) == 0) {
			return null;
		}

		if (posPP >= getDnsErrorMsgData().getTests().getTestArray(posTest).getNameserverArray(posNs).sizeOfDetailArray()) {
			return null;
		}

		return getDnsErrorMsgData().getTests().getTestArray(posTest).getNameserverArray(posNs).getDetailArray(posPP).getName();
	}


	public String getDnsWarningMsgTestNameserverDetailStatus(int posTest, int posNs, int posPP) {
		if (getDnsErrorMsgTestNameserverDetailsSize(posTest, posNs) == 0) {
			return null;	
		}

		if (posPP >= getDnsErrorMsgData().getTests().getTestArray(posTest).getNameserverArray(posNs).sizeOfDetailArray()) {
			return null;
		}

		// A missing detail status gives null, as on the error side.
		if (getDnsErrorMsgData().getTests().getTestArray(posTest).getNameserverArray(posNs).getDetailArray(posPP).getStatus() == null) {
			return null;	
		}

		return getDnsErrorMsgData().getTests().getTestArray(posTest).getNameserverArray(posNs).getDetailArray(posPP).getStatus().toString();
	}


	public int getDnsWarningMsgTestNameserverDetailQueryId(int posTest,	int posNs, int posPP) {
		// As in getDnsErrorMsgTestNameserverDetailQueryId, 0 also stands for a missing detail.
		if (getDnsErrorMsgTestNameserverDetailsSize(posTest, posNs) == 0) {
			return 0;	
		}

		if (posPP >= getDnsErrorMsgData().getTests().getTestArray(posTest).getNameserverArray(posNs).sizeOfDetailArray()) {
			return 0;
		}

		return getDnsErrorMsgData().getTests().getTestArray(posTest).getNameserverArray(posNs).getDetailArray(posPP).getQueryId();
	}


	public String getDnsWarningMsgTestNameserverDetailResult(int posTest, int posNs, int posPP) {
		if (getDnsErrorMsgTestNameserverDetailsSize(posTest, posNs) == 0) {
			return null;	
		}

		if (posPP >= getDnsErrorMsgData().getTests().getTestArray(posTest).getNameserverArray(posNs).sizeOfDetailArray()) {
			return null;
		}

		return getDnsErrorMsgData().getTests().getTestArray(posTest).getNameserverArray(posNs).getDetailArray(posPP).getStringValue();
	}


	public int getDnsWarningMsgQueriesSize() {
		// This repeats getDnsErrorMsgQueriesSize and returns the same count.
		if (getDnsErrorMsgData() == null) {
			return 0;	
		}

		if (getDnsErrorMsgData().getQueries() == null) {
			return 0;
		}

		return getDnsErrorMsgData().getQueries().sizeOfQueryArray();
	}


	public int getDnsWarningMsgQueryId(int posValue) {
		// A zero here may mean either a missing query or a real id of 0. Check the size first to
		// tell them apart.
		if (getDnsErrorMsgQueriesSize() == 0) {
			return 0;
		}

		if (posValue >= getDnsErrorMsgData().getQueries().sizeOfQueryArray()) {
			return 0;
		}

		return getDnsErrorMsgData().getQueries().getQueryArray(posValue).getId();
	}


	public String getDnsWarningMsgQueryType(int posValue) {
		if (getDnsErrorMsgQueriesSize() == 0) {
			return null;	
		}

		if (posValue >= getDnsErrorMsgData().getQueries().sizeOfQueryArray()) {
			return null;	
		}

		return getDnsErrorMsgData().getQueries().getQueryArray(posValue).getType().toString();
	}


	public String getDnsWarningMsgQueryFor(int posValue) {
		if (getDnsErrorMsgQueriesSize() == 0) {
			return null;	
		}

		if (posValue >= getDnsErrorMsgData().getQueries().sizeOfQueryArray()) {
			return null;	
		}

		return getDnsErrorMsgData().getQueries().getQueryArray(posValue).getQueryFor();
	}


	public String getDnsWarningMsgQueryDestination(int posValue) {
		if (getDnsErrorMsgQueriesSize() == 0) {
			return null;	
		}

		if (posValue >= getDnsErrorMsgData().getQueries().sizeOfQueryArray()) {
			return null;	
		}

		return getDnsErrorMsgData().getQueries().getQueryArray(posValue).getDestination();
	}


	public String getDnsWarningMsgQueryResult(int posValue) {
		if (getDnsErrorMsgQueriesSize() == 0) {
			return null;	
		}

		if (posValue >= getDnsErrorMsgData().getQueries().sizeOfQueryArray()) {
			return null;	
		}

		return getDnsErrorMsgData().getQueries().getQueryArray(posValue).getResult();
	}






	// extdom
	protected TradeType getTrade() {
		// The trade data is sought in the domain namespace under the transfer-trade element name.
		// The method is protected, so subclasses can read it too.
		QName qName = new QName(ExtProperties.DOMAIN_EXT_URI, ExtProperties.DOMAIN_TRANSFER_TRADE_EXT_DATA);
		if (responseExtension.selectChildren(qName).length == 0) {
			return null;
		}

		// The cast assumes the matched element is bound to TradeType.
		TradeType trade
		= (TradeType) responseExtension.selectChildren(qName)[0];
		return trade;
	}

	public String getNewRegistrant() {
		// The short-circuit || checks the trade element and then its transferTrade child before
		// reading newRegistrant. Each getTrade call repeats the search.
		if (getTrade() == null || getTrade().getTransferTrade() == null) {
			return null;	
		}
		return getTrade().getTransferTrade().getNewRegistrant();
	}


	public String getNewAuthInfo() {
		// newAuthInfo is optional, so the chain stops with null before any attempt to read the
		// password.
		if (getTrade() == null || getTrade().getTransferTrade() == null
				|| getTrade().getTransferTrade().getNewAuthInfo() == null) {
			return null;
		}
		// Goes through newAuthInfo and pw to reach the password string.
		return getTrade().getTransferTrade().getNewAuthInfo().getPw().getStringValue();
	}


	//
	// TYPE HELPERS
	//
	
	public boolean isChgStatusMsg() {
		// This checks the inherited getChgStatusMsgData. Like every is* helper, it is true exactly
		// when its lookup finds an element, and several helpers can be true for one response.
		if (getChgStatusMsgData() == null) {
			return false;
		}

		return true;
	}


	public boolean isDelegationMsg() {
		// This is true when the delegation element is present, even if it carries no names.
		if (getDlgMsgData() == null) {
			return false;
		}

		return true;
	}


	public boolean isDelayedDebitAndRefundMsg() {
		// This is true when the delayed debit and refund element is present.
		if (getDelayedDebitAndRefundMsgData() == null) {
			return false;
		}

		return true;
	}


	public boolean isRefundRenewsForBulkTransferMsg() {
		// This is true when the bulk transfer refund element is present.
		if (getRefundRenewsForBulkTransferMsgData() == null) {
			return false;
		}

		return true;
	}


	public boolean isSimpleMsg() {
		// This is true when the simple message element is present, even with an empty name list.
		if (getSimpleMsgData() == null) {
			return false;	
		}

		return true;
	}


	public boolean isDnsErrorMsg() {
		// This is true when a warning extension carries a validator result or when the error
		// element is present, because getDnsErrorMsgData reads the warning first. Use
		// isDnsWarningMsg to tell the two cases apart.
		if (getDnsErrorMsgData() == null) {
			return false;	
		}

		return true;
	}


	public boolean isDnsWarningMsg() {
		// This is true whenever the warning extension is present, even without a validator result.
		// In that case the getDnsWarningMsg* getters still return null or 0.
		if (getDnsWarningMsgData() == null) {
			return false;	
		}

		return true;
	}


	public boolean isTradeMsg() {
		// Only the trade element is checked here. Its transferTrade child may still be absent,
		// which getNewRegistrant and getNewAuthInfo handle.
		if (getTrade() == null) {
			return false;	
		}

		return true;
	}


	public boolean isPasswordReminderMsg() {
		// This is true when the password reminder element is present in the EPP extension
		// namespace.
		if (getPasswdReminder() == null) {
			return false;	
		}
		
		return true;		
	}


	public boolean isWrongNamespaceReminderMsg() {
		// This is true when the wrong namespace reminder is present, even if it lists no entries.
		if (getWrongNamespaceReminder() == null) {
			return false;	
		}
		
		return true;		
	}
	
	public boolean isCreditMsg() {
		// This uses the same element name as getCreditMsgData, the one held in
		// LOGIN_RESP_EXT_DATA.
		if (getCreditMsgData() == null) {
			return false;	
		}
		
		return true;		
	}
}
