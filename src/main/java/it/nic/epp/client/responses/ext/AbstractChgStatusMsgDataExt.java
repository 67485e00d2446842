/*
 * Reads the status-change payload from the extension block of an EPP response and returns its
 * domain name and its target own, rgp and plain status values as strings. The constructor stores
 * the response's extension once. Each getter searches that stored extension again on every call.
 * getChgStatusMsgData first looks for a payload nested in a DNS-warning element and otherwise
 * falls back to a top-level chgStatusMsgData element. The size and index getters rebuild the whole
 * string array each time, and they turn a missing payload into 0 or null.
 */
package it.nic.epp.client.responses.ext;

import it.nic.itnicEPP.extdom20.ChgStatusMsgDataType;
import it.nic.itnicEPP.extdom20.DnsWarningValidationMsgDataType;
import it.nic.itnicEPP.extdom20.OwnStatusType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

import x0.ietfParamsXmlNsEpp1.ResponseType;

/**
 * Abstract class for extension
 * <br /><br />
 * 
 *
 */
public abstract class AbstractChgStatusMsgDataExt extends AbstractResponseExt implements ResponseExt{
	
	/**
	 * Constructor
	 * @param response
	 */
	public AbstractChgStatusMsgDataExt(ResponseType response){
		// The extension has to be stored before any getter runs, because each one searches
		// responseExtension with selectChildren.
		setResponseExtension(response);
	}
	
	/**
	 * Gets dnsWarningMsgData
	 * @return
	 */
	protected DnsWarningValidationMsgDataType getDnsWarningMsgData(){
		// A child matches only when both the domain-extension namespace and the dnsWarningMsgData
		// local name are equal, and only direct children of the extension are searched.
		QName qName = new QName(ExtProperties.DOMAIN_EXT_URI,ExtProperties.POLLING_RESP_DNS_WARNING_MSG_EXT_DATA);
		// A missing element is reported as null; if several elements match, only the first is
		// used.
		if(responseExtension.selectChildren(qName).length == 0){
			return null;
		}
		// The cast relies on XmlBeans returning the typed schema class for a child selected by its
		// QName.
		DnsWarningValidationMsgDataType dnsWarningMsgData = (DnsWarningValidationMsgDataType) responseExtension.selectChildren(qName)[0];
		return dnsWarningMsgData;
	}
	
	/**
	 * Gets chgStatusMsgData
	 * @return
	 */
	protected ChgStatusMsgDataType getChgStatusMsgData(){
		// The DNS-warning wrapper is checked first, so if both it and a top-level chgStatusMsgData
		// are present, the nested one is returned.
		DnsWarningValidationMsgDataType dnsWarningMsgData = this.getDnsWarningMsgData();
		if(dnsWarningMsgData != null){
			return dnsWarningMsgData.getChgStatusMsgData();
		}
		
		// This is the fallback: a chgStatusMsgData element placed directly under the extension.
		QName qName = new QName(ExtProperties.DOMAIN_EXT_URI,ExtProperties.DOMAIN_TRANSFORM_CMD_RESP_EXT_DATA);
		if(responseExtension.selectChildren(qName).length == 0){
			return null;
		}
		ChgStatusMsgDataType chgStatusMsgData = (ChgStatusMsgDataType)responseExtension.selectChildren(qName)[0];
		return chgStatusMsgData;
	}
	
	/**
	 * Gets chgStatusMsgData/@name attribute
	 * @return
	 */
	public String getChgStatusMsgName(){
		// getChgStatusMsgData runs twice here, and each run searches the same stored extension, so
		// both calls find the same element.
		if(this.getChgStatusMsgData() == null){
			return null;
		}
		return this.getChgStatusMsgData().getName();
	}
	
	/**
	 * Gets chgStatusMsgData/targetStatus/ownStatus values
	 * @return
	 */
	public String [] getChgStatusMsgOwnStatuses(){
		if(this.getChgStatusMsgData() == null){
			return null;
		}
		// Only a null array is rejected; a zero-length array passes through and gives an empty
		// result.
		if(this.getChgStatusMsgData().getTargetStatus().getOwnStatusArray() == null){
			return null;
		}
		OwnStatusType [] ownStatusTypes = this.getChgStatusMsgData().getTargetStatus().getOwnStatusArray();
		String [] ownStatuses = new String[ownStatusTypes.length];
		
		int i = 0;
		for(OwnStatusType ownStatusType:ownStatusTypes){
			// Each own status is taken from its s value in string form, in document order.
			ownStatuses[i++] = ownStatusType.getS().toString();
		}
		return ownStatuses;
	}
	
	/**
	 * Gets chgStatusMsgData/targetStatus/ownStatus list size
	 * @return
	 */
	public int getChgStatusMsgOwnStatusSize(){
		// Returns 0 both when no payload exists and when the list is empty, so a caller can't tell
		// these cases apart by size.
		String [] ownStatuses = this.getChgStatusMsgOwnStatuses();
		if(ownStatuses == null){
			return 0;
		}
		return ownStatuses.length;
	}
	
	/**
	 * Gets chgStatusMsgData/targetStatus/ownStatus value
	 * @param index
	 * @return
	 */
	public String getChgStatusMsgOwnStatus(int index){
		String [] ownStatuses = this.getChgStatusMsgOwnStatuses();
		if(ownStatuses == null){
			return null;
		}
		// Only the upper bound is checked; for example, with two statuses, index 2 returns null.
		if(index >= ownStatuses.length){
			return null;
		}
		return ownStatuses[index];
	}	
	
	
	/**
	 * Gets chgStatusMsgData/targetStatus/rgpStatus values
	 * @return
	 */
	public String [] getChgStatusMsgRgpStatuses(){
		if(this.getChgStatusMsgData() == null){
			return null;
		}
		// The typed rgpStatus array serves only as a null guard. The values and their count come
		// from the QName query in the rgp namespace.
		if(this.getChgStatusMsgData().getTargetStatus().getRgpStatusArray() == null){
			return null;
		}
		QName qName = new QName(ExtProperties.RGP_EXT_URI,"rgpStatus");
		XmlObject [] statusTypes = this.getChgStatusMsgData().getTargetStatus().selectChildren(qName);
		String [] rgpStatuses = new String[statusTypes.length];
		int i = 0;
		for(XmlObject statusType:statusTypes){
			// Keeps the text between the first '>' and the last '<' of the s attribute's XML
			// rendering, so for a rendering such as <xml-fragment>x</xml-fragment> the result is
			// x.
			rgpStatuses[i++] = statusType.selectAttribute("","s").toString().
					substring(statusType.selectAttribute("","s").toString().indexOf('>')+1,
							statusType.selectAttribute("","s").toString().lastIndexOf('<'));
		}		
		return rgpStatuses;				
	}
	
	/**
	 * Gets chgStatusMsgData/targetStatus/rgpStatus list size
	 * @return
	 */
	public int getChgStatusMsgRgpStatusSize(){
		// Returns 0 both when no payload is present and when no rgpStatus children are found.
		String [] rgpStatuses = this.getChgStatusMsgRgpStatuses();
		if(rgpStatuses == null){
			return 0;
		}
		return rgpStatuses.length;
	}
	
	/**
	 * Gets chgStatusMsgData/targetStatus/rgpStatus value
	 * @param index
	 * @return
	 */
	public String getChgStatusMsgRgpStatus(int index){
		// With three rgp statuses, indexes 0 to 2 return values and 3 or higher returns null.
		String [] rgpStatuses = this.getChgStatusMsgRgpStatuses();
		if(rgpStatuses == null){
			return null;
		}
		if(index >= rgpStatuses.length){
			return null;
		}
		return rgpStatuses[index];
	}
	
	/**
	 * Gets chgStatusMsgData/targetStatus/status values
	 * @return
	 */
	public String [] getChgStatusMsgStatuses(){
		if(this.getChgStatusMsgData() == null){
			return null;
		}
		if(this.getChgStatusMsgData().getTargetStatus().getStatusArray() == null){
			return null;
		}
		// Same extraction as for rgp statuses, but the children are matched under the core EPP
		// domain namespace.
		QName qName = new QName("urn:ietf:params:xml:ns:domain-1.0","status");
		XmlObject [] statusTypes = this.getChgStatusMsgData().getTargetStatus().selectChildren(qName);
		String [] statuses = new String[statusTypes.length];
		int i = 0;
		for(XmlObject statusType:statusTypes){
			// The s attribute's XML text is trimmed to its inner value with the same '>'/'<' rule
			// used for rgp statuses.
			statuses[i++] = statusType.selectAttribute("","s").toString().
					substring(statusType.selectAttribute("","s").toString().indexOf('>')+1,
							statusType.selectAttribute("","s").toString().lastIndexOf('<'));
		}		
		return statuses;				
	}
	
	/**
	 * Gets chgStatusMsgData/targetStatus/status list size
	 * @return
	 */
	public int getChgStatusMsgStatusSize(){
		// Rebuilds the full status array just to count it.
		String [] statuses = this.getChgStatusMsgStatuses();
		if(statuses == null){
			return 0;
		}
		return statuses.length;
	}
	
	/**
	 * Gets chgStatusMsgData/targetStatus/status value
	 * @param index
	 * @return
	 */
	public String getChgStatusMsgStatus(int index){
		// The index is checked against the array rebuilt on this call.
		String [] statuses = this.getChgStatusMsgStatuses();
		if(statuses == null){
			return null;
		}
		if(index >= statuses.length){
			return null;
		}
		return statuses[index];
	}
	
	/**
	 * Gets chgStatusMsgData/targetStatus/status element as xml text
	 * @param index
	 * @return
	 */
	public String getChgStatusMsgStatusMsg(int index){
		// Unlike getChgStatusMsgStatus, this returns the whole status element as XML text,
		// including its attributes and content, not only the s value.
		if(this.getChgStatusMsgData() == null){
			return null;
		}
		if(this.getChgStatusMsgData().getTargetStatus().getStatusArray() == null){
			return null;
		}
		QName qName = new QName("urn:ietf:params:xml:ns:domain-1.0","status");
		XmlObject [] statusTypes = this.getChgStatusMsgData().getTargetStatus().selectChildren(qName);
		// For example, with three status children, index 3 returns null.
		if(index >= statusTypes.length){
			return null;
		}
		return statusTypes[index].toString();
	}
}
