package it.nic.epp.client.commands.transform;

import it.nic.epp.client.commands.BaseCommand;
import it.nic.epp.client.commands.interfaces.IEppRequest;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

import x0.ietfParamsXmlNsEpp1.ExtAnyType;
import x0.ietfParamsXmlNsEpp1.TransferOpType;
import x0.ietfParamsXmlNsEpp1.TransferType;

/**
 * Abstract Class of commands equal to transfer template.
 * 
 * This class is an extension of the class BaseCommand.
 * 
 */
public abstract class TransferCommand extends BaseCommand implements
		IEppRequest {

	/**
	 * the element <transfer></>
	 */
	protected TransferType transfer;
	/**
	 * operation type reprensentations (right order)
	 */
	public final static TransferOpType.Enum APPROVE = TransferOpType.APPROVE;
	/**
	 * These are aliases of the schema constants, so comparisons with either form are equal.
	 */
	public final static TransferOpType.Enum CANCEL = TransferOpType.CANCEL;
	public final static TransferOpType.Enum QUERY = TransferOpType.QUERY;
	public final static TransferOpType.Enum REJECT = TransferOpType.REJECT;
	public final static TransferOpType.Enum REQUEST = TransferOpType.REQUEST;
	/**
	 * command extension reference
	 */
	protected ExtAnyType extension;

	/**
	 * Set of the transfer command on the base of the child
	 * 
	 * @param childObj
	 *            Child object
	 * @param childContainer
	 *            Child container name
	 * @return Xml Object
	 */
	protected XmlObject mergedXmlObject(XmlObject childObj, QName childContainer) {
		// Fixes the EPP <transfer> element as the parent of the merge.
		return mergedXmlObject(transfer, childObj, childContainer);
	}

	/**
	 * Constructor
	 */
	public TransferCommand() {
		super();

		// Adds <transfer> at construction, so every instance holds exactly one. Its op stays unset
		// until a setter in a subclass chooses it.
		transfer = command.addNewTransfer();
	}

	/**
	 * Getting the operation type from the transfer element
	 * 
	 * @return Operation type
	 */
	public TransferOpType.Enum getOp() {
		// Returns null while no op has been set.
		return transfer.getOp();
	}

	/**
	 * Getting the operation type from the transfer element
	 * 
	 * @return Operation type
	 */
	public TransferOpType.Enum getTransferOpType() {
		return transfer.getOp();
	}

	/**
	 * Checking the operation type
	 * 
	 * @return transfer query true
	 */
	public boolean isQuery() {
		// The op must be set before calling this or any other is* check, because the op value is
		// read directly.
		return ((transfer.getOp()).equals(QUERY));
	}

	/**
	 * Checking the operation type
	 * 
	 * @return transfer request true
	 */
	public boolean isRequest() {
		return ((transfer.getOp()).equals(REQUEST));
	}

	/**
	 * Checking the operation type
	 * 
	 * @return transfer cancel true
	 */
	public boolean isCancel() {
		return ((transfer.getOp()).equals(CANCEL));
	}

	/**
	 * Checking the operation type
	 * 
	 * @return transfer approve true
	 */
	public boolean isApprove() {
		return ((transfer.getOp()).equals(APPROVE));
	}

	/**
	 * Checking the operation type
	 * 
	 * @return transfer reject true
	 */
	public boolean isReject() {
		return ((transfer.getOp()).equals(REJECT));
	}
}
