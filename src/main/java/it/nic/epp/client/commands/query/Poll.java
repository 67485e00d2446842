package it.nic.epp.client.commands.query;

import it.nic.epp.client.commands.BaseCommand;
import it.nic.epp.client.exceptions.EppSchemaException;

import x0.ietfParamsXmlNsEpp1.PollOpType;
import x0.ietfParamsXmlNsEpp1.PollType;

/**
 * 
 * Poll
 *
 */
public class Poll extends BaseCommand {
	
	/**
	 * PollType
	 */
	private PollType poll;
	
	/**
	 * Instantiates a new poll.
	 */
	public Poll() {
		super();
		// The poll element has no op until setReq or setAck is called, so isReq and isAck are both
		// false before that.
		poll = command.addNewPoll();
	}
	
	/**
	 * Sets the req.
	 * 
	 * @throws EppSchemaException
	 *             the epp schema exception
	 */
	public void setReq() throws EppSchemaException {
		poll.setOp(PollOpType.REQ);
		
		// A message id belongs only with ack, so switching to req drops any earlier one.
		if (poll.isSetMsgID())
			poll.unsetMsgID();	
	}
	
	/**
	 * Sets the ack.
	 */
	public void setAck() {
		poll.setOp(PollOpType.ACK);
		
		// setAck also clears any earlier message id, so a plain ack carries none until setMsgID is
		// called.
		if (poll.isSetMsgID())
			poll.unsetMsgID();	
	}
	
	/**
	 * Sets the ack.
	 * 
	 * @param msgID
	 *            a msgID
	 * @throws EppSchemaException
	 *             the epp schema exception
	 */
	public void setAck(String msgID) throws EppSchemaException {
		// The order matters: setMsgID throws unless the op is already ack.
		setAck();
		setMsgID(msgID);
	}
	
	/**
	 * Sets the msg id.
	 * 
	 * @param msgID
	 *            a msgID
	 * @throws EppSchemaException
	 *             the epp schema exception
	 */
	public void setMsgID(String msgID) throws EppSchemaException {
		if (!isAck())
			throw new EppSchemaException("in order to set a msgID before is mandatory to set the option Ack");
		else
			poll.setMsgID(msgID);
	}
	
	/**
	 * Checks if is req.
	 * 
	 * @return true, if is req
	 */
	public boolean isReq() {
		return (poll.getOp() == PollOpType.REQ);
	}
	
	/**
	 * Checks if is ack.
	 * 
	 * @return true, if is ack
	 */
	public boolean isAck() {
		return (poll.getOp() == PollOpType.ACK);
	}
	
	/**
	 * Gets the msg id.
	 * 
	 * @return the msg id
	 */
	public String getMsgID() {
		return poll.getMsgID();
	}
	
	/**
	 * Checks if the xml file can be validated.
	 * 
	 * @return true, if successful. True if the validation was successful, false otherwise.
	 */
	@Override
	public boolean validate() {
		return (eppDoc.validate() && poll.validate());
	}
}
