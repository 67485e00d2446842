package it.nic.epp.client.commands.transform;

import it.nic.epp.client.Properties;
import it.nic.epp.client.commands.interfaces.IEppRequest;
import it.nic.epp.client.exceptions.EppSchemaException;
import it.nic.itnicEPP.extdom20.AuthInfoTradeType;
import it.nic.itnicEPP.extdom20.TradeType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

import x0.ietfParamsXmlNsDomain1.PUnitType;
import x0.ietfParamsXmlNsDomain1.PeriodType;
import x0.ietfParamsXmlNsDomain1.TransferType;
import x0.ietfParamsXmlNsEpp1.EppDocument;
import x0.ietfParamsXmlNsEpp1.TransferOpType;
import x0.ietfParamsXmlNsEppcom1.PwAuthInfoType;

/**
 * This class builds the domain transfer request and response xml documents. The
 * request could be built in this manner:
 * 
 * DomainTransfer domainTransferRequest=new DomainTransfer("domain1.it");
 * domainTransferRequest.setAuthInfo("pw1");
 * 
 * EppSession eppSession=new EppSession();
 * 
 * DomainTransfer domainTransferResponse=
 * 		(DomainTransfer)eppSession.execute(domainTransferRequest);
 * 
 * After the request, the domainTransferResponse object could be set with a
 * precise status. Crawling these status (When the domain transfer query command
 * is choosen)the code could get the domainTransferResponse object's name in
 * this manner:
 * 
 * String name=domainTransferResponse.getName();
 * 
 * This class is an extension of the class TransferCommand.
 * 
 */
public class DomainTransfer extends TransferCommand implements IEppRequest {

	/**
	 * It contains the main elements of the domain trasnfer command (according
	 * to EPP4IT domini standard
	 */
	private TransferType domainTransfer;

	/**
	 * It contains some proprieties to execute a trade command (according to
	 * EPP4IT domini standard. It is not a standard element.
	 */
	private TradeType extdomTrade;

	/**
	 * Flag that initializes/checks the presence of a trade command
	 */
	private boolean isTrade = false;

	/*
	 * Instantiate all EPP commands specific to the domain transfer command
	 */
	public DomainTransfer() {
		// The parent constructor runs first and creates the EPP-level <transfer> element, which is
		// where the op is stored. The domain objects below are separate from it.
		super();

		// The trade object is always created, but xmlText writes it only once setExtTransferTrade
		// has set isTrade.
		extdomTrade = TradeType.Factory.newInstance();
		domainTransfer = TransferType.Factory.newInstance();
	}

	/**
	 * Overwrite the <name> domain element
	 * 
	 * @param name
	 *            name of domain to transfer
	 */
	public DomainTransfer(String name) {
		this();

		// The name goes on the standalone domain transfer object. It reaches the EPP document only
		// when xmlText merges the two.
		domainTransfer.setName(name);
	}

	/**
	 * This method sets the name
	 * 
	 * @param name
	 */
	public void setName(String name) {
		domainTransfer.setName(name);
	}

	/*
	 * overwrite the <op> element, this method used by others setting methods
	 * such as setTransferRequest
	 */
	private void setTransferOpType(TransferOpType.Enum transferOperationType) {
		// The op is written on the EPP-level <transfer> inherited from TransferCommand, not on the
		// domain object. isQuery and isRequest read this value, so set the op before calling
		// setPeriod or setExtTransferTrade.
		transfer.setOp(transferOperationType);
	}

	/*
	 * the following setting methods overwrite the standard <op> elements
	 * 
	 * @see #setTransferOpType
	 */

	/**
	 * Set the transfer request <op> element
	 */
	public void setTransferRequest() {
		setTransferOpType(TransferOpType.REQUEST);
	}

	/**
	 * Set the transfer cancel <op> element
	 */
	public void setTransferCancel() {
		setTransferOpType(TransferOpType.CANCEL);
	}

	/**
	 * Set the transfer reject <op> element
	 */
	public void setTransferReject() {
		setTransferOpType(TransferOpType.REJECT);
	}

	/**
	 * Set the transfer approve <op> element
	 */
	public void setTransferApprove() {
		setTransferOpType(TransferOpType.APPROVE);
	}

	/**
	 * Set the transfer query <op> element
	 */
	public void setTransferQuery() {
		setTransferOpType(TransferOpType.QUERY);
	}

	/*
	 * Set the <authInfo> element, this method is used by setAuthInfo methods.
	 */
	private void addAuthInfo() {

		/*
		 * the first call of addNewAuthInfo, will be the sequence order of
		 * elements written in the domain transfer command
		 */
		domainTransfer.addNewAuthInfo().addNewPw();
	}

	/**
	 * Set the transfer <authInfo> element selecting this method of use <pw>
	 * 
	 * @param pw
	 *            The pw element value.
	 */
	public void setAuthInfo(String pw) {

		// <authInfo> with an empty <pw> is created only on the first call. Later calls overwrite
		// the same <pw> instead of adding a second <authInfo>.
		if (!domainTransfer.isSetAuthInfo())
			addAuthInfo();

		domainTransfer.getAuthInfo().getPw().setStringValue(pw);
	}

	/**
	 * Sets the <authInfo> selecting this method of use <pw>
	 * 
	 * @param pw
	 *            the <pw> value
	 * @param roid
	 *            the <pw> roid attribute
	 */
	public void setAuthInfo(String pw, String roid) {

		if (!domainTransfer.isSetAuthInfo())
			addAuthInfo();

		domainTransfer.getAuthInfo().getPw().setStringValue(pw);
		// The roid goes on the same <pw> element. A later call to the one-argument form changes
		// only the text and keeps this roid.
		domainTransfer.getAuthInfo().getPw().setRoid(roid);
	}

	/*
	 * Sets the <period> element
	 * 
	 * @param periodUnit Period unit type
	 * 
	 * @param pLimit Period limit (duration)
	 * 
	 * @throws EppSchemaException if the transfer is of type query
	 */
	private void setPeriod(PUnitType.Enum periodUnit, int pLimit)
			throws EppSchemaException {

		/*
		 * test query type transfer
		 */
		if (isQuery()) {
			// Only a query op is refused here. The check reads the op, so the op has to be chosen
			// before any period is set.
			throw new EppSchemaException(
					"Domain period could not be present in a transfer of type \"query\"");
		}

		// sequence order of elements respect; a second call replaces the first period
		PeriodType period = domainTransfer.isSetPeriod() ? domainTransfer.getPeriod()
				: domainTransfer.addNewPeriod();
		// The unit and the value are stored together. For example, setPeriodInYears(2) writes unit
		// Y with value 2.
		period.setUnit(periodUnit);
		period.setIntValue(pLimit);
	}

	/**
	 * Sets the <period> element in months
	 * 
	 * @param pLimit
	 *            Period limit
	 */
	public void setPeriodInMonths(int pLimit) throws EppSchemaException {
		setPeriod(PUnitType.M, pLimit);
	}

	/**
	 * Sets the <period> element in years
	 * 
	 * @param pLimit
	 *            Period limit
	 */
	public void setPeriodInYears(int pLimit) throws EppSchemaException {
		setPeriod(PUnitType.Y, pLimit);
	}

	/**
	 * This method return the <name>
	 * 
	 * @return name
	 */
	public String getName() {
		return domainTransfer.getName();
	}

	/**
	 * Gets the <pw> value
	 * 
	 * @return the value of <pw>
	 */
	public String getAuthInfoPw() {
		// Returns null instead of reading an <authInfo> that was never created.
		if (!domainTransfer.isSetAuthInfo())
			return null;

		return domainTransfer.getAuthInfo().getPw().getStringValue();
	}

	/**
	 * Gets the <pw> roid attribute
	 * 
	 * @return the roid attribute
	 */
	public String getAuthInfoRoid() {
		// Returns null when no <authInfo> exists. When it does exist but only the one-argument
		// setter was used, the result is whatever the <pw> roid holds.
		if (!domainTransfer.isSetAuthInfo())
			return null;

		return domainTransfer.getAuthInfo().getPw().getRoid();
	}

	private PeriodType getPeriod() {
		// Returns null when no <period> is present, and both public getters turn that into 0.
		if (!domainTransfer.isSetPeriod())
			return null;

		return domainTransfer.getPeriod();
	}

	/**
	 * Gets the <period> element in years
	 * 
	 * @return the <period> in years
	 */
	public int getPeriodInYears() {

		PeriodType period = getPeriod();

		if (period == null)
			return 0;

		// No conversion between units is done. A period stored as 12 months returns 0 here, not 1.
		if (!(period.getUnit() == PUnitType.Y))
			return 0;

		return period.getIntValue();

	}

	/**
	 * Gets the <period> element in months
	 * 
	 * @return the <period> in months
	 */
	public int getPeriodInMonths() {

		PeriodType period = getPeriod();

		if (period == null)
			return 0;

		// A period stored as 2 years returns 0 here, not 24. It returns 0 also when no period is
		// set.
		if (!(period.getUnit() == PUnitType.M))
			return 0;

		return period.getIntValue();
	}

	/*
	 * From here, the content of methods are:
	 * 
	 * - routines that test if the extern object exists or not
	 * 
	 * - setting methods of attributes and elements of the extenal command
	 * bilders
	 */
	/**
	 * Sets the elements (<newRegistrant> and <newAuthInfo>) of the extdom
	 * extension
	 * 
	 * @param newRegistrantId
	 *            the id to put in the <newRegistrant> element
	 * @param newAuthInfoPw
	 *            the new password to put in the <newAuthInfo> element
	 * @throws EppSchemaException
	 *             if the transfer is not of type request
	 */
	public void setExtTransferTrade(String newRegistrantId,
			String newAuthInfoPw) throws EppSchemaException {

		// The trade extension is accepted only for a request, so setTransferRequest must be called
		// before this method.
		if (!isRequest()) {
			throw new EppSchemaException(
					"Domain trade extension should be present only in a transfer of type \"request\"");
		}

		// Adds an <extension> element to the EPP command on the first call. xmlText later replaces
		// its content with the merged <extdom:trade>.
		if (extension == null)
			extension = command.addNewExtension();

		AuthInfoTradeType authInfo = AuthInfoTradeType.Factory.newInstance();

		PwAuthInfoType pwAuthInfo = PwAuthInfoType.Factory.newInstance();
		pwAuthInfo.setStringValue(newAuthInfoPw);

		authInfo.setPw(pwAuthInfo);

		// sequence order of child element respected; a second call replaces the first trade
		if (!isTrade)
			extdomTrade.addNewTransferTrade();
		extdomTrade.getTransferTrade().setNewAuthInfo(authInfo);

		// The new registrant and the new password are stored in the same <transferTrade> child.
		extdomTrade.getTransferTrade().setNewRegistrant(newRegistrantId);
		// isTrade gates both trade getters and the merge in xmlText.
		isTrade = true;
	}

	/**
	 * Gets the value of <newAuthInfo> element of the <extdom:trade> element
	 * 
	 * @return the new auth info password, or null if no trade is set
	 */
	public String getTradeNewAuthInfo() {
		// Without isTrade the <transferTrade> child may not exist, so the getter returns null
		// instead of descending into it.
		if (isTrade)
			return extdomTrade.getTransferTrade().getNewAuthInfo().getPw()
					.getStringValue();
		else
			return null;
	}

	/**
	 * Gets the value of <newRegistrant> elements of the <extdom:trade> element
	 * 
	 * @return the new registrant, or null if no trade is set
	 */
	public String getTradeNewRegistrant() {
		if (isTrade)
			return extdomTrade.getTransferTrade().getNewRegistrant();
		else
			return null;
	}

	/**
	 * Returns the xml text of the EPP domain transfer command process the fake
	 * xmlObject returned with the methods mergedXmlObject of the original
	 * domainTransfer command
	 */
	@Override
	public String xmlText() {

		// Works on a copy, so the stored document is never altered by the merge and xmlText can be
		// called any number of times.
		EppDocument eppDocCopy = (EppDocument) eppDoc.copy();

		// The domain namespace is fixed here, while the extdom namespace below comes from the
		// properties file.
		XmlObject mergedOb = mergedXmlObject(domainTransfer, new QName(
				"urn:ietf:params:xml:ns:domain-1.0", "transfer", "domain"));

		eppDocCopy.getEpp().getCommand().getTransfer().set(mergedOb);

		// The extension content is replaced only when a trade was set.
		if (isTrade) {
			XmlObject mergedExtension = mergedXmlObject(extension, extdomTrade,
					new QName(Properties.getString("EPPClient.uri-extdom-2.0"),
							"trade", "extdom"));
			eppDocCopy.getEpp().getCommand().getExtension()
					.set(mergedExtension);
		}

		return xmlText(eppDocCopy);
	}

	public boolean validate() {
		// Checks the EPP document, the EPP-level <transfer> and the separate domain object.
		return eppDoc.validate() && transfer.validate() && domainTransfer.validate();
	}
}
